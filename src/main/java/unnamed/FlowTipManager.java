/*
 * Keeps one process-wide record, in the "flowtip" SharedPreferences, of which data-usage and
 * membership tips are marked shown. Each show method tests its key, builds the matching dialog
 * wrapper, saves the dialog's initial state under that key and then shows it. The wrapper's
 * listener later overwrites the key on confirm, cancel or check change. Access goes through
 * getInstance, and show3gTip also keeps in-memory flags so it acts at most once per instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

public class FlowTipManager {

	private SharedPreferences preferences = null;
	private static final String TIP_KEY_1 = "tip1";
	private static final String TIP_KEY_2_LOGIN = "tip2_login";
	private static final String TIP_KEY_2_UNLOGIN = "tip2_unlogin";
	private static final String TIP_KEY_3 = "tip3";
	private static final String TIP_KEY_4 = "tip4";
	private static final String TIP_KEY_5 = "tip5";
	private static final String TIP_KEY_FIRST = "tip_first";

	/**
	 * Toasts only when the networkEnvironment setting is on and the user is either logged out or
	 * has product status 0.
	 */
	public static void showWifiSwitchToast(Context context, boolean isWifi) {
		if ((!UserSession.isLoggedIn() || (UserSession.isLoggedIn() && UserSession
				.getCurrentUser().getProductstatus() == 0))
				&& AppSettings.getInstance().networkEnvironment) {
			if (isWifi) {
				ToastHelper.show(context, "您已切换到WIFI网络，可尽情畅听");
			} else {
				ToastHelper.show(context, "您已切换到3G网络，请留意流量");
			}
		}
	}

	private FlowTipManager(Context context) {
		preferences = context.getSharedPreferences("flowtip", Context.MODE_PRIVATE);
	}
	
	private static FlowTipManager instance;
	
	/**
	 * The first caller's context opens the preferences; contexts passed in later calls are
	 * ignored.
	 */
	public static FlowTipManager getInstance(Context context) {
		if (instance == null) {
			synchronized (FlowTipManager.class) {
				if (instance == null) instance = new FlowTipManager(context);
			}
		}
		return instance;
	}
	
	public final void setTipShown(String tipKey, boolean checked) {
		if (preferences != null && tipKey != null) {
			// commit writes synchronously, so a following isTipShown sees the new value.
			preferences.edit().putBoolean(tipKey, checked).commit();
		}
	}
	
	public final boolean isTipShown(String tipKey) {
		// A key never written reads as false, so every tip is shown until its key is first stored
		// as true.
		return preferences.getBoolean(tipKey, false);
	}
	
	public final void showLoginTip(Context context) {
		if (!isTipShown(TIP_KEY_1)) {
			LoginTipDialog tipDialog = new LoginTipDialog(context);
			
			String mobile = UserSession.getCurrentUser().getMsisdnFromAll();
			String tip = "您好！您的手机号码" + "<font color=\"blue\">" + mobile + "</font>" + "已开通会员业务。登录后即可享受试听、下载流量全包服务，海量音乐随意畅听！";
			tipDialog.dialog.setContentText(Html.fromHtml(tip));
			
			// Saving before showDialog records the initial tipEnabled value even if the user
			// closes the dialog without any callback firing.
			tipDialog.saveShownState(tipDialog.dialog.tipEnabled);
			
			tipDialog.dialog.showDialog();
		}
	}
	
	public final void showOpenMemberTip(Context context) {
		boolean loggedIn = UserSession.isLoggedIn();
		// The key depends on login state at call time; OpenMemberTipDialog.saveTip picks its key
		// the same way.
		if (loggedIn ? !isTipShown(TIP_KEY_2_LOGIN) : !isTipShown(TIP_KEY_2_UNLOGIN)) {
			OpenMemberTipDialog tipDialog = new OpenMemberTipDialog(context);			
			boolean checked = tipDialog.dialog.tipEnabled;
			tipDialog.saveTip(checked);
			
			tipDialog.dialog.showDialog();
		}
	}
	
	public final void showLoginReminder(Context context) {
		if (!isTipShown(TIP_KEY_3)) {
			LoginReminderDialog tipDialog = new LoginReminderDialog(context);
			tipDialog.saveShownState(tipDialog.dialog.tipEnabled);
			
			tipDialog.dialog.showDialog();
		}
	}
	
	/**
	 * These flags live in memory only, so unlike the preference keys they reset when the process
	 * restarts.
	 */
	private boolean tip5Shown = false;
	private boolean tip5Notified = false;
	
	public final void showVipWelcome(Context context) {
		if (!isTipShown(TIP_KEY_4)) {
			// The application context is used here because VipWelcomeDialog gives its window the
			// system-alert type, which does not need an activity.
			VipWelcomeDialog tipDialog = new VipWelcomeDialog(context.getApplicationContext());
			tipDialog.saveShownState(tipDialog.dialog.checked);
			
			tipDialog.dialog.show();
		}
	}
	
	public final void showFirstVipTip(Context context) {
		if (!isTipShown(TIP_KEY_FIRST)) {
			// Unlike the other tips, nothing is stored before showing; "tip_first" is written only
			// by FirstVipTipListener.
			FirstVipTipDialog fv = new FirstVipTipDialog(context.getApplicationContext());
			fv.dialog.show();
		}
	}
	
	// 显示3G流量提示
	public final void show3gTip(Context context) {
		if (UserSession.isLoggedIn()
				&& UserSession.isCucc()
				&& UserSession.getCurrentUser().getProductstatus() == 0
				&& !tip5Shown
				&& !CommonUtils.getNetworkType(context)
						.equalsIgnoreCase("wifi")) {
			// Set before branching, so even a toast-only outcome blocks later calls on this
			// instance.
			tip5Shown = true;
			// Once "tip5" is stored true, a toast replaces the dialog. The toast appears at most
			// once, and only when networkEnvironment is on.
			if (isTipShown(TIP_KEY_5)) {
				if (isTipShown(TIP_KEY_5) && !tip5Notified
						&& AppSettings.getInstance().networkEnvironment) {
					String toastMessage = "您好！您当前正处于3G网络下，在线试听下载将使用您的流量。立即开通会员，在线听歌下载流量全包，海量音乐随意畅听！";
					ToastHelper.show(context, toastMessage);
					tip5Notified = true;
				}
			} else {
				Data3gTipDialog tipDialog = new Data3gTipDialog(context);
				tipDialog.saveShownState(tipDialog.dialog.tipEnabled);
				tipDialog.dialog.showDialog();
			}
		}
	}
}
