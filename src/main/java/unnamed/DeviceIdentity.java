package unnamed;

import org.json.JSONObject;

/**
 * The device identity the statistics SDK keeps in several places: its uuid, the device id and
 * MAC address, and when it was written (ms). Stored as the text of toString.
 */
public final class DeviceIdentity {

	public String uuid;
	public String deviceId;
	public String macAddress;
	public long timestamp;

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		JsonHelper.putString(json, "ui", uuid);
		JsonHelper.putString(json, "di", deviceId);
		JsonHelper.putString(json, "mc", macAddress);
		try {
			json.put("ts", timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Null when the text is not a stored identity.
	 */
	public static DeviceIdentity parse(String text) {
		try {
			JSONObject json = new JSONObject(text);
			DeviceIdentity identity = new DeviceIdentity();
			identity.uuid = json.optString("ui", null);
			identity.deviceId = json.optString("di", null);
			identity.macAddress = json.optString("mc", null);
			identity.timestamp = json.optLong("ts", 0);
			return identity;
		} catch (Exception e) {
			return null;
		}
	}
}
