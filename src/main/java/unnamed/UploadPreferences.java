/*
 * Wraps the "upload_mgr" shared preferences in one process-wide instance, created with
 * double-checked locking, and stores notification flags and version strings in it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class UploadPreferences {

	private static UploadPreferences instance;
	private SharedPreferences prefs = null;

	private UploadPreferences(Context context) {
		prefs = context.getSharedPreferences("upload_mgr", Context.MODE_PRIVATE);
	}

	public static UploadPreferences getInstance(Context context) {
		if (instance == null) {
			synchronized (UploadPreferences.class) {
				if (instance == null) {
					instance = new UploadPreferences(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Writes state under notifyKey and notifyType under the key named by version in one commit; a
	 * null notifyKey writes nothing.
	 */
	public final void saveState(String version, String notifyType, String notifyKey, boolean state) {
		if (prefs != null && notifyKey != null) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean(notifyKey, state);
			edit.putString(version, notifyType);
			edit.commit();
		}
	}

	/**
	 * Turns the tip off and records the version, so shouldNotify returns false afterwards.
	 */
	public final void saveNotifyVersion(String version, boolean notify) {
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("notify_tip", false);
			edit.putString("notify_tip_version", version);
			edit.commit();
		}
	}

	public final boolean shouldNotify() {
		return prefs.getBoolean("notify_tip", true);
	}

	/**
	 * The flag counts only when the stored "version_code" equals versionCode; for example, stored
	 * "12" against "13" gives false whatever the flag holds.
	 */
	public final boolean isFlagSet(String flag, String versionCode) {
		return versionCode.equals(prefs.getString("version_code", "")) ? prefs
				.getBoolean(flag, false) : false;
	}
}
