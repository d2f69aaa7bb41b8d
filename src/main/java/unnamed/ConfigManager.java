package unnamed;

import android.content.Context;

/**
 * Shared holder for the config request, its requester and the listener told when config is
 * applied.
 */
public final class ConfigManager {
	private static ConfigManager instance = null;
	private String key;
	public RequestController requester;
	public ConfigRequest request;
	Context context;
	public OnCompleteListener listener;
	private RequestCallback callback;

	private ConfigManager(Context context, String key) {
		super();
		this.key = key;
		this.context = context;
		callback = new ConfigCallback2(this);
		requester = new RequestController(callback);
		request = new ConfigRequest(key);
	}

	public static ConfigManager getInstance(Context context, String key) {
		if (instance == null) {
			instance = new ConfigManager(context, key);
		}
		// Later calls replace the key and rebuild the ConfigRequest when the key changes. The
		// context from the first call stays.
		if (instance.key == null ? key != null : !instance.key.equals(key)) {
			instance.key = key;
			instance.request = new ConfigRequest(key);
		}
		return instance;
	}
}
