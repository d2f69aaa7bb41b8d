package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Keeps the device identity in the system settings, where it outlives a reinstall of the app.
 * Needs android.permission.WRITE_SETTINGS.
 */
final class SystemDataStorage extends SourceStorage {

	private static final String KEY = "stat_mid";

	SystemDataStorage(Context context) {
		super(context);
	}

	@Override
	protected void write(String value) {
		try {
			Settings.System.putString(context.getContentResolver(), KEY, value);
		} catch (Exception e) {
			Log.w("MID", "write system settings error " + e);
		}
	}

	@Override
	protected boolean isEnabled() {
		return CommonUtils.hasPermission(context, "android.permission.WRITE_SETTINGS");
	}

	/**
	 * The stored value, null when none.
	 */
	@Override
	protected String getKey() {
		try {
			return Settings.System.getString(context.getContentResolver(), KEY);
		} catch (Exception e) {
			return null;
		}
	}
}
