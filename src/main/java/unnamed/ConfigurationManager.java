package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.application.WoApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * Extra key/values of custom statistics events, from the asset "stat/&lt;event id&gt;.properties";
 * and the counts of event batches sent and failed, in the "stat" preferences.
 */
public final class ConfigurationManager {

	/**
	 * Null when the event has no such asset.
	 */
	public static Properties getCustomProperties(String extId) {
		try {
			InputStream in = WoApplication.getInstance().getAssets().open("stat/" + extId + ".properties");
			try {
				Properties properties = new Properties();
				properties.load(in);
				return properties;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void onSendSucceeded() {
		count("sent");
	}

	public static void onSendFailed() {
		count("failed");
	}

	private static synchronized void count(String key) {
		SharedPreferences prefs = WoApplication.getInstance().getSharedPreferences("stat", Context.MODE_PRIVATE);
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}
}
