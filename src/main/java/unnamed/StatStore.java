package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The statistics user record, kept in the "stat" preferences.
 */
public final class StatStore {

	private static StatStore instance = null;

	private StatUserInfo userInfo;

	public static synchronized StatStore getInstance(Context context) {
		if (instance == null) {
			instance = new StatStore();
		}
		return instance;
	}

	public synchronized StatUserInfo getUserInfo(Context context) {
		if (this.userInfo == null) {
			SharedPreferences prefs = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
			StatUserInfo info = new StatUserInfo();
			info.uid = prefs.getString("uid", null);
			info.userType = 1;
			if (info.uid == null) {
				info.uid = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("uid", info.uid).commit();
				info.userType = 0;
			}
			info.mac = CommonUtils.getMacAddress2(context);
			this.userInfo = info;
		}
		return this.userInfo;
	}
}
