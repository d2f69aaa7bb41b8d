package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a text field into a statistics payload; null or empty text is left out.
 */
public final class JsonHelper {

	public static void putString(JSONObject json, String key, String value) {
		if (value == null || value.length() == 0) {
			return;
		}
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
