/*
 * Holds the current user in one static UserInfo and mirrors it to the "appconfig"
 * SharedPreferences. saveUser and loadUser use the same keys, so a save followed by a load
 * restores those fields. The MV flags and the login way are not among those keys and stay in
 * memory only. getCurrentUser creates the UserInfo on first use, so accessors work before
 * loadUser. saveUser and saveRingName return without writing until something has created it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.iflytek.application.WoApplication;

/**
 * 用户数据管理
 */
public final class UserSession {
	private static String prefName = "appconfig";
	private static UserInfo currentUser;
	/**
	 * These static flags live in memory only; saveUser and loadUser never touch them, so they
	 * return to these values each time the process starts.
	 */
	public static boolean splashEnabled = true;
	public static boolean wapEnabled = true;
	
	public static boolean loginPromptShown = false;
	// The non-wifi traffic toast before an MV shows once per run.
	public static boolean showTrafficTip = true;

	public static void saveRingName(Context context) {
		if (currentUser == null) {
			return;
		}

		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Writes only the ring name key and leaves the other stored fields as they are.
		editor.putString("ringname", currentUser.getCurrentCbrt());
		editor.commit();
	}

	public static void saveUser(Context context, boolean notifyLogin) {
		if (currentUser == null) {
			return;
		}

		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("username", currentUser.getNickname());
		editor.putString("userid", currentUser.getUserid());
		editor.putString("ringname", currentUser.getCurrentCbrt());
		editor.putString("msisdn", currentUser.getMsisdn());
		editor.putString("headpicurl", currentUser.getIcon());
		editor.putInt("usernettype", currentUser.getUsernettype());
		editor.putInt("ringstatus", currentUser.getRingstatus());
		editor.putInt("productstatus", currentUser.getProductstatus());
		editor.putInt("vipstatus", currentUser.getVipstatus());
		editor.putBoolean("crbtpassword", currentUser.isCrbtPassword());
		editor.putBoolean("firstrun", currentUser.isFirstRun());
		editor.putString("userstype", currentUser.getUserType());
		editor.putBoolean("diyopen", currentUser.isDiyOpen());
		editor.putBoolean("allusersupport", currentUser.isAllUserSupport());
		editor.putBoolean("splashadssupport", currentUser.isSplashAdsSupport());
		editor.putBoolean("Wapflushswitchs", currentUser.isWapFlushSwitch());
		editor.putBoolean("autologin", currentUser.isAutoLogin());
		editor.commit();
		// The msisdn is passed to StringHistory after every save, whether or not a user is logged
		// in.
		StringHistory.getInstance().update(true, currentUser.getMsisdn());

		if (notifyLogin) {
			// A logged-out save finishes order and award activities when
			// isNeedFinishMyOrderActivity is set, then clears that flag so it happens once.
			if (!isLoggedIn() && currentUser.isNeedFinishMyOrderActivity()) {
				ActivityStack.finishOrderActivities();
				ActivityStack.finishAwardActivities();
				currentUser.setNeedFinishMyOrderActivity(false);
			}
			if (isLoggedIn()) {
				ActivityStack.finishLoginActivities();
			}
			// The "otherlogin" broadcast goes out on every notifying save, for login and logout
			// alike.
			context.sendBroadcast(new Intent("otherlogin"));
		}
	}

	public static boolean isLoggedIn() {
		// Both values must be non-blank; e.g. a stored userid with an empty msisdn counts as
		// logged out.
		return !CommonUtils.isBlank(getCurrentUser().getUserid())
				&& !CommonUtils.isBlank(getCurrentUser().getMsisdn());
	}

	/**
	 * Synchronized on the class. It fills the existing UserInfo in place, so references held
	 * elsewhere see the loaded values.
	 */
	public static synchronized UserInfo loadUser(Context context) {

		UserInfo user = getCurrentUser();
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		user.setNickname(prefs.getString("username", ""));
		user.setUserid(prefs.getString("userid", ""));
		user.setCurrentCbrt(prefs.getString("ringname", ""));
		user.setMsisdn(prefs.getString("msisdn", ""));
		user.setIcon(prefs.getString("headpicurl", ""));
		user.setUsernettype(prefs.getInt("usernettype", 0));
		user.setRingstatus(prefs.getInt("ringstatus", 0));
		user.setProductstatus(prefs.getInt("productstatus", 0));
		user.setVipstatus(prefs.getInt("vipstatus", 0));
		user.setCrbtPassword(prefs.getBoolean("crbtpassword", false));
		// Defaults for a fresh install: firstrun true, type CUCC and diyopen true; every other
		// flag false, every number 0 and every string empty.
		user.setFirstRun(prefs.getBoolean("firstrun", true));
		user.setUserType(prefs.getString("userstype", "CUCC"));
		user.setDiyOpen(prefs.getBoolean("diyopen", true));
		user.setAllUserSupport(prefs.getBoolean("allusersupport", false));
		user.setSplashAdsSupport(prefs.getBoolean("splashadssupport", false));
		user.setWapFlushSwitch(prefs.getBoolean("Wapflushswitchs", false));
		user.setAutoLogin(prefs.getBoolean("autologin", false));
		user.setUsernettype(prefs.getInt("usernettype", 0));

		// Login way 3 marks a session restored from preferences.
		if (isLoggedIn()) {
			getCurrentUser().setLoginWay(3);
		}

		return user;
	}

	/**
	 * 是否VIP用户
	 */
	public static boolean isVip() {
		// Any non-zero vipstatus counts as VIP, e.g. 2 as well as 1.
		return getCurrentUser().getVipstatus() != 0;
	}

	/**
	 * Whether the user's data package makes traffic free: any non-zero productstatus.
	 */
	public static boolean isFlowFree() {
		return getCurrentUser().getProductstatus() != 0;
	}

	/**
	 * 是否开启彩铃DIY功能
	 */
	public static boolean isDiyOpen() {
		return getCurrentUser().isDiyOpen();
	}

	/**
	 * 是否开启了所有用户显示和功能控制
	 */
	public static boolean isAllUserSupport() {
		return getCurrentUser().isAllUserSupport();
	}

	/**
	 * 是否为CUCC用户
	 */
	public static boolean isCucc() {
		return "CUCC".equals(getCurrentUser().getUserType());
	}

	/**
	 * 是否开启开机启动广告
	 */
	public static boolean isSplashAdsSupport() {
		return getCurrentUser().isSplashAdsSupport();
	}

	public static boolean isCrbtPassword() {
		return getCurrentUser().isCrbtPassword();
	}

	public static boolean isMVShowAll() {
		return getCurrentUser().isMVShowAll();
	}

	public static boolean isMVShowMore() {
		return getCurrentUser().isMVShowMore();
	}

	/**
	 * 是否设置彩铃
	 */
	public static boolean hasRing() {
		// Any non-zero ringstatus counts as having a ring set.
		return getCurrentUser().getRingstatus() != 0;
	}

	/**
	 * Resets the identity and status fields and sets the type to CUCC. Feature switches, firstrun
	 * and autologin are left unchanged.
	 */
	public static void clearUser() {
		getCurrentUser().setMsisdn("");
		getCurrentUser().setIcon("");
		getCurrentUser().setNickname("");
		getCurrentUser().setUserid("");
		getCurrentUser().setUsernettype(0);
		getCurrentUser().setCurrentCbrt("");
		getCurrentUser().setRingstatus(0);
		getCurrentUser().setProductstatus(0);
		getCurrentUser().setVipstatus(0);
		getCurrentUser().setCrbtPassword(false);
		getCurrentUser().setUserType("CUCC");

		// The user is now logged out, so this notifying save takes the logged-out branch: it may
		// finish order and award activities, and it broadcasts "otherlogin".
		UserSession.saveUser(WoApplication
				.getInstance().getApplicationContext(), true);
		// The application's user type is synced after the save, so it now holds CUCC.
		WoApplication.getInstance().setUserType(UserSession.getCurrentUser().getUserType());
	}

	public static UserInfo getCurrentUser() {
		if (currentUser == null) {
			currentUser = new UserInfo();
		}
		return currentUser;
	}
}
