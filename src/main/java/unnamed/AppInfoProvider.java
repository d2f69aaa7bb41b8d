package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * What the statistics requests say about the app and the device.
 */
public final class AppInfoProvider {

	/**
	 * The channel is the app id taken from the manifest at start.
	 */
	public static String getChannel(Context context) {
		return ApiCredentials.appId;
	}

	public static String getAppKey(Context context) {
		return ApiCredentials.appId;
	}

	public static String getCustomUserId(Context context) {
		return UserSession.getCurrentUser().getUserid();
	}

	/**
	 * The machine id: SHA-1 (40 hex digits) of the device's Android id.
	 */
	public static String getMid(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
			byte[] digest = sha1.digest((androidId == null ? "" : androidId).getBytes("utf-8"));
			StringBuilder sb = new StringBuilder(40);
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
