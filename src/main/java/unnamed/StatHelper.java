package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

/**
 * Helpers of the statistics requests; their counters live in the "stat" preferences.
 */
public final class StatHelper {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("stat", Context.MODE_PRIVATE);
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	/**
	 * 1, 2, 3, ... across runs.
	 */
	public static synchronized int nextRequestIndex(Context context) {
		int index = prefs(context).getInt("index", 0) + 1;
		prefs(context).edit().putInt("index", index).commit();
		return index;
	}

	/**
	 * 1 for a fresh install, 0 once the app was updated over an older one.
	 */
	public static int getInstallFlag(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.firstInstallTime == info.lastUpdateTime ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Seconds since the last stamp; update stamps now.
	 */
	public static long getTimestampDelta(Context context, boolean update) {
		long now = System.currentTimeMillis() / 1000;
		long last = prefs(context).getLong("stamp", now);
		if (update) {
			prefs(context).edit().putLong("stamp", now).commit();
		}
		return now - last;
	}

	/**
	 * True the first time it is asked on this install.
	 */
	public static synchronized boolean isNewClient(Context context) {
		boolean isNew = !prefs(context).getBoolean("client", false);
		if (isNew) {
			prefs(context).edit().putBoolean("client", true).commit();
		}
		return isNew;
	}

	public static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getNetworkOperatorName();
	}
}
