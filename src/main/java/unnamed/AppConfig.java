package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network connection: its access point type and its APN entry (name, proxy host and
 * port). Read when first asked for and again on refresh, after a network change.
 */
public final class AppConfig {

	private static AppConfig instance = null;

	private final Context context;
	private ApnType apnType = ApnType.NET;
	private TrackInfo apnInfo;

	private AppConfig(Context context) {
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
		refresh();
	}

	public static synchronized AppConfig getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfig(context);
		}
		return instance;
	}

	public static void init(Context context) {
		getInstance(context);
	}

	/**
	 * Reads the active connection: wifi gives title "wifi"; a mobile APN gives its name in lower
	 * case, WAP or 3G WAP by that name, with the system proxy as url and size (port). No
	 * connection leaves the title null.
	 */
	@SuppressWarnings("deprecation")
	public synchronized void refresh() {
		TrackInfo info = new TrackInfo(this);
		info.size = -1;
		ApnType type = ApnType.NET;
		ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
		if (active != null) {
			if (active.getType() == ConnectivityManager.TYPE_WIFI) {
				type = ApnType.WIFI;
				info.title = "wifi";
			} else {
				String apn = active.getExtraInfo();
				info.title = String.valueOf(apn == null ? active.getTypeName() : apn).toLowerCase();
				if (info.title.contains("3gwap")) {
					type = ApnType._3GWAP;
				} else if (info.title.contains("wap")) {
					type = ApnType.WAP;
				}
				if (type != ApnType.NET) {
					info.url = android.net.Proxy.getDefaultHost();
					info.size = android.net.Proxy.getDefaultPort();
				}
			}
		}
		this.apnType = type;
		this.apnInfo = info;
	}

	public synchronized ApnType getApnType() {
		return this.apnType;
	}

	public synchronized TrackInfo getApnInfo() {
		return this.apnInfo;
	}
}
