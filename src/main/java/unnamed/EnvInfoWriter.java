package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the device environment to a statistics payload: system version, maker and model, screen,
 * network, and the thread's name when one is given.
 */
public final class EnvInfoWriter {

	private final Context context;

	public EnvInfoWriter(Context context) {
		this.context = context;
	}

	public void write(JSONObject header, Thread thread) throws JSONException {
		header.put("os", "Android " + Build.VERSION.RELEASE);
		JsonHelper.putString(header, "mf", Build.MANUFACTURER);
		JsonHelper.putString(header, "md", Build.MODEL);
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		header.put("sr", dm.widthPixels + "*" + dm.heightPixels);
		JsonHelper.putString(header, "nt", CommonUtils.getNetworkType(this.context));
		if (thread != null) {
			JsonHelper.putString(header, "th", thread.getName());
		}
	}
}
