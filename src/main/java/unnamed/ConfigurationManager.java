package unnamed;

import com.iflytek.application.WoApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * Extra key/values of custom statistics events, from the asset "stat/&lt;event id&gt;.properties".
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
}
