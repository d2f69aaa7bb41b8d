package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

/**
 * A list of key/value maps that prints itself as a JSON array of objects, the form in which a
 * caller group member edit sends its members.
 */
public class MapList extends ArrayList<Map<String, Object>> {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return new JSONArray(this).toString();
	}
}
