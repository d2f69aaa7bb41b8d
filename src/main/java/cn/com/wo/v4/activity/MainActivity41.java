/*
 * Runs the app's main screen. onCreate puts a MainFrameworkFragment into R.id.content and adds it
 * as a PlayerController listener, starts the download and background services, handles push extras
 * on the launch intent, and starts a version check through a RequestController. Number
 * verification through startConfigLoad starts at once when the user's config is already loaded;
 * otherwise it waits until ConfigReceiver gets "act_config_complete". handleUpdateAction turns an
 * action code into an optional or forced update dialog or a notification, using the versionResult
 * stored through the static setter. onDestroy undoes the registrations, clears the static instance
 * used by finishMain and calls exitApp.
 */
package cn.com.wo.v4.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.com.wo.activity.BaseViewActivity;
import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.activity.SplashActivity;
import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.activity.VersionUpdateActivity;
import cn.com.wo.http.result.SubjectBanner;
import cn.com.wo.http.result.VersionResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.pushmessage.BackGroundService;
import com.iflytek.womusicclient.R;

import unnamed.ActivityHolder;
import unnamed.AppSettings;
import unnamed.CommonDialog;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.ExitConfirmListener;
import unnamed.ExitDialog;
import unnamed.LoginRedirectListener;
import unnamed.LoginTask;
import unnamed.MainFrameworkFragment;
import unnamed.MainMenuItemListener;
import unnamed.MenuItem2;
import unnamed.MenuItemListener;
import unnamed.MenuManager;
import unnamed.MsisdnPoster;
import unnamed.MsisdnVerifier;
import unnamed.MusicLibrary;
import unnamed.OrderPackageConfirmListener;
import unnamed.OrderPackageDialogListener;
import unnamed.PosterRunnable;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestParams;
import unnamed.UpdateConfirmListener;
import unnamed.UploadPreferences;
import unnamed.UserSession;
import unnamed.VersionCheckCallback2;
import unnamed.VersionRequest;
import unnamed.VersionUploadDialog;

public class MainActivity41 extends WoBaseFragmentActivity {

    private MainFrameworkFragment contentFragment;
    private FragmentTransaction fragmentTransaction;
    private MsisdnVerifier subscriptionHelper = null;
    /**
     * Set in onCreate and cleared in onDestroy, so finishMain does nothing while no main screen
     * exists.
     */
    private static MainActivity41 instance = null;
    private Context context;
    /**
     * True only when onCreate registered configReceiver. onDestroy checks it because unregistering
     * a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    /**
     * Built together with versionRequest, which carries the installed version code, and uses
     * requestListener as its callback.
     */
    private RequestController controller;
    private RequestParams versionRequest;

    private VersionUploadDialog updateDialog;
    private ExitDialog exitDialog;

    /**
     * Stays null until setVersionResult stores a result. showUpdateDialog, createUpdateIntent and
     * handleUpdateAction read it, so it must be set before they run.
     */
    private VersionResult versionResult;

	private RequestCallback requestListener = new VersionCheckCallback2(this);

	private ConfirmDialog dialog = null;

	/**
	 * openPage uses it directly for logged-in users, and requestLogin hands it to MenuManager.
	 */
	private MenuItemListener loginListener = new MainMenuItemListener(this);

    private BroadcastReceiver configReceiver = new MainActivity41$ConfigReceiver(this);

    /**
     * These static accessors let code outside this class reach the private fields.
     * setVersionResult returns the value it stored.
     */
    public static VersionResult getVersionResult(MainActivity41 activity) {
        return activity.versionResult;
    }

    public static VersionResult setVersionResult(MainActivity41 activity, VersionResult versionResult) {
        activity.versionResult = versionResult;
        return versionResult;
    }

    public static VersionUploadDialog getUpdateDialog(MainActivity41 activity) {
        return activity.updateDialog;
    }

    public static MenuItemListener getLoginListener(MainActivity41 activity) {
        return activity.loginListener;
    }

    public static Context getContext(MainActivity41 activity) {
        return activity.context;
    }

	/**
	 * Acts on push extras keyed by TYPEID, compared without regard to case. 1003 opens a subject
	 * page, 1002 opens a web page and 1008 leads to orders or the login prompt. 1004 to 1007, any
	 * other value and a missing bundle do nothing. The method is synchronized on the activity.
	 */
	private synchronized void handleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String typeId = bundle.getString("TYPEID");
			bundle.getString("TAGID");
			// 1004-1007 类型的推送不做处理
			if (!"1007".equalsIgnoreCase(typeId) && !"1006".equalsIgnoreCase(typeId)
					&& !"1005".equalsIgnoreCase(typeId) && !"1004".equalsIgnoreCase(typeId)) {
				// For 1003, PROGRAMAID becomes the subject id, PROGRAMATITLE the name and PICURL
				// the image; for example PROGRAMAID "12" gives subject id 12.
				if ("1003".equalsIgnoreCase(typeId)) {
					String programAid = bundle.getString("PROGRAMAID");
					String programATitle = bundle.getString("PROGRAMATITLE");
					String picUrl = bundle.getString("PICURL");
	                Intent intent2 = new Intent(this, SubjectDetailActivity.class);
	                SubjectBanner subject = new SubjectBanner();
	                // PROGRAMAID must be a decimal integer; a missing or non-numeric value makes
	                // parseInt throw NumberFormatException, and then nothing opens.
	                try {
	                    subject.setSubjectid(Integer.parseInt(programAid));
	                } catch (NumberFormatException e) {
	                    return;
	                }
	                subject.setSubjectname(programATitle);
	                subject.setWapimgurl(picUrl);
	                CommonUtils.putSubjectBannerExtras(intent2, subject);
	                startActivity(intent2);
				}else if ("1002".equalsIgnoreCase(typeId)) {
					String title = bundle.getString("TITLE");
					String url = bundle.getString("URL");
	                Intent intent2 = new Intent(this, BaseViewActivity.class);
	                SubjectBanner subjectBanner = new SubjectBanner();
	                // For 1002 the id is fixed at 0, and URL fills both the link url and the
	                // outside wap url.
	                subjectBanner.setSubjectid(0);
	                subjectBanner.setBannername(title);
	                subjectBanner.setLinkurl(url);
	                subjectBanner.setWapoutsideurl(url);
	                CommonUtils.putSubjectBannerExtras(intent2, subjectBanner);
	                startActivity(intent2);
				}else if ("1008".equalsIgnoreCase(typeId)) {
					// For 1008 a logged-out user gets the login prompt for OrderPackage. A
					// logged-in user reaches MyOrderActivity only when isCucc holds; otherwise
					// nothing happens.
					if(!UserSession.isLoggedIn()){
						showLoginDialog(MenuItem2.OrderPackage);
					}else if(UserSession.isCucc()) {
						Intent intent2 = new Intent(this, MyOrderActivity.class);
						startActivity(intent2);
					}
				}
			}
		}
	}

	/**
	 * The dialog is built on the first call and reused after that. The force value of that first
	 * call therefore fixes the no-tip visibility, the listener and the cancel behaviour for every
	 * later show. A forced dialog hides the no-tip option and can't be cancelled with Back or by
	 * touching outside.
	 */
	private void showUpdateDialog(boolean force) {
		if(updateDialog == null) {
			updateDialog = new VersionUploadDialog(this);
			updateDialog.callback = new UpdateConfirmListener(this, force);
			if(force) {
				updateDialog.setNoTipVisible(false);
			}else{
				updateDialog.setNoTipVisible(true);
			}
			updateDialog.setOkText(getString(R.string.upload_now));
			updateDialog.setCancelText(getString(R.string.upload_later));
			updateDialog.setMessage(getString(R.string.upload_tip));
			// The update version is put into the have_update_version format string, so
			// versionResult must not be null here.
			String contentText = String.format(getString(R.string.have_update_version), versionResult.getUpdateversion());
			updateDialog.setContentText(contentText);
			// The cancel flags below are set on updateDialog.dialog, which is checked for null, so
			// they need ensureDialog to have run first.
			updateDialog.ensureDialog();
			if(force) {
				VersionUploadDialog forcedDialog = updateDialog;
				if (forcedDialog.dialog != null) {
					forcedDialog.dialog.setCancelable(false);
					forcedDialog.dialog.setCanceledOnTouchOutside(false);
				}
			}
		}
		updateDialog.show();
	}

	/**
	 * Does something only for isCucc users. It builds a new MsisdnVerifier that points at this
	 * activity and runs its MsisdnPoster task on a new thread, which keeps that work off the main
	 * thread. The ActivityHolder is attached only when the user's msisdn is blank. Each call
	 * replaces subscriptionHelper, which dismissLoginProgress reads later.
	 */
	final void startConfigLoad() {
        if(UserSession.isCucc()) {
            subscriptionHelper = new MsisdnVerifier();
            if (CommonUtils.isBlank(UserSession.getCurrentUser().getMsisdnFromAll())) {
                subscriptionHelper.activity = new ActivityHolder(MainActivity41.this);
            }
            MsisdnVerifier verifier = subscriptionHelper;
            verifier.context = MainActivity41.this;
            verifier.autoLogin = UserSession.getCurrentUser().isAutoLogin();
            // The poster gets the verifier's netListener, and its pendingTask is created here only
            // if it is still null.
            verifier.msisdnPoster = new MsisdnPoster(verifier.netListener);
            MsisdnPoster poster = verifier.msisdnPoster;
            if (poster.pendingTask == null) {
                poster.pendingTask = new PosterRunnable(poster);
            }
            new Thread(poster.pendingTask).start();
        }
	}

    /**
     * Reads this package's versionCode and returns 0 if the package lookup throws
     * NameNotFoundException.
     */
    private int getVersionCode() {
        int versionCode = 0;
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            Log.v("version msg", packageInfo.versionCode + "");
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

	/**
	 * Once the content fragment exists, every result is passed on to it; results of
	 * startActivityForResultOf arrive here too.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(contentFragment != null){
			contentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sm_content_page);
		
		context = this;

        instance = this;

		// Every onCreate makes a new fragment, which replaces whatever R.id.content holds, under
		// the tag "content".
		contentFragment = new MainFrameworkFragment();
		
		fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.content, contentFragment, "content");
		fragmentTransaction.commit();
		
		//将contentFragment加入音乐播放器监听
		PlayerController.getInstance(getApplicationContext()).addStateListener(contentFragment);
		// Marks the app as running; onDestroy ends by calling exitApp.
		WoApplication.getInstance().setRunning(true);
		// With config already loaded, verification starts now. Otherwise the receiver waits for
		// "act_config_complete", and receiverRegistered records that onDestroy must unregister it.
		if (UserSession.getCurrentUser().isConfigLoaded()) {
            startConfigLoad();
        } else {
            IntentFilter intentFilter = new IntentFilter();
            UserSession.getCurrentUser();
            intentFilter.addAction("act_config_complete");
            registerReceiver(configReceiver, intentFilter);
            receiverRegistered = true;
        }
		// 音乐库初始化
		MusicLibrary.initialize(this, "root.xml");
		MusicLibrary lib = MusicLibrary.getInstance(this, null);
		lib.getFavoriteFolder();
		
		// On the first run, "isfirst" in the "isfirstrun" preferences is set to false and written
		// at once with commit.
		if(SplashActivity.isFirstRun){
			SharedPreferences preferences = getSharedPreferences("isfirstrun", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isfirst", false);
			editor.commit();
		}
		
		// 下载管理器启动
		startService(new Intent(MainActivity41.this, DownloadMgrService.class));
		startService(new Intent(MainActivity41.this, DownloadMvMgrService.class));
		
		Intent mqttService = new Intent();
	    mqttService.setClass(this, BackGroundService.class);
	    startService(mqttService);
	    
        // Sends the launch intent through the same push handling that later intents get.
        onNewIntent(getIntent());

        // Controller and request are built if missing, then the version check is executed.
        if (controller == null) {
            controller = new RequestController(requestListener);
            versionRequest = new VersionRequest(getVersionCode());
        }
		controller.execute(versionRequest);
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();

		// Clearing instance first makes finishMain do nothing for this destroyed screen.
		instance = null;

        if (receiverRegistered) {
            unregisterReceiver(configReceiver);
        }

        if (contentFragment != null) {
		    PlayerController.getInstance(getApplicationContext()).removeStateListener(contentFragment);
            contentFragment.destroyCommunityWeb();
        }

		// Destroying the main screen calls exitApp on the application.
		WoApplication.getInstance().exitApp();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Menu is consumed and does nothing. Back never leaves directly; it shows the exit dialog,
		// which is built once with an ExitConfirmListener. All other keys get the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			if(exitDialog == null) {
				exitDialog = new ExitDialog(this);
				exitDialog.ensureDialog();
				exitDialog.listener = new ExitConfirmListener(this);
			}
			exitDialog.show();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A null intent falls back to the activity's current intent, and push extras are handled
		// only if that intent exists.
		if (null == intent) {
			Intent im = getIntent();
			if (null != im) {
				handleIntent(im);
			}
		} else {
			handleIntent(intent);
		}
	}

	/**
	 * Static, so any class can close the current main screen.
	 */
	public static void finishMain() {
		if(instance != null){
			instance.finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MainFrameworkFragment.onHostPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainFrameworkFragment.onHostResume();
		// Calls the fragment's onResume directly and refreshes its title on every return to this
		// screen.
		contentFragment.onResume();
		contentFragment.updateTitle();
	}
	
	
	/**
	 * Closes the login loading dialog only when the verifier, its loginTask and a showing
	 * loadingDialog all exist. The dialog is then set to null and onDialogClosed is called, so a
	 * second call does nothing.
	 */
	public final void dismissLoginProgress(){
		if(subscriptionHelper != null){
			MsisdnVerifier verifier = subscriptionHelper;
			if (verifier.loginTask != null) {
				LoginTask loginTask = verifier.loginTask;
				if (loginTask.loadingDialog != null && loginTask.loadingDialog.dialog.isShowing()) {
					loginTask.loadingDialog.dismiss();
					loginTask.loadingDialog = null;
					loginTask.onDialogClosed();
				}
			}
		}
	}

	public final void startActivityOf(Class<?> activityClass) {
		// A null class is ignored.
		if (activityClass != null) {
			Intent intent = new Intent(this, activityClass);
			startActivity(intent);
		}
	}

	/**
	 * 启动其他Activity
	 * @param activityClass 要启动的Activity
	 */
	public final void startActivityForResultOf(int requestCode, Class<?> activityClass) {
		if (activityClass != null) {
			// Starts through the stored context, which is this activity, always with request code
			// 10021; the result comes back through onActivityResult to the content fragment.
			Intent intent = new Intent(context, activityClass);
			((Activity) context).startActivityForResult(intent, 10021);
		}
	}
	
	/**
	 * 显示登录提示对话框
	 * @param item 需要跳转的item
	 */
	public final void showLoginDialog(MenuItem2 item){
		// Each call builds a new dialog and replaces the field. LoginRedirectListener gets this
		// activity and the item.
		dialog = new ConfirmDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setPositiveText(getString(R.string.v3_mymusic_logintip));
		dialog.setNegativeText(getString(R.string.cancel));
		dialog.setMessageText(getString(R.string.login_propt));
		dialog.applyCancelBehavior();
		dialog.setListener(new LoginRedirectListener(this, item));
		dialog.show();
	}

	/**
	 * 请求登录
	 * @param item 需要跳转的activity
	 */
	public final void requestLogin(MenuItem2 item){
		// Registers the item with MenuManager together with loginListener before LoginActivity
		// opens.
		MenuManager.getInstance().configure(loginListener, item, null);
		startActivityOf(LoginActivity.class);
	}

	/**
	 * Opens the screen for the item, through the login screen when nobody is logged in.
	 */
	public final void openPage(MenuItem2 item) {
		// Logged-in users go straight to loginListener, with a null second argument; it is the
		// same listener requestLogin passes to MenuManager.
		if (UserSession.isLoggedIn()) {
			loginListener.onMenuSelected(item, null);
		} else {
			requestLogin(item);
		}
	}

	public final Intent createUpdateIntent() {
		Intent intent = new Intent(this, VersionUpdateActivity.class);
		Bundle bundle = new Bundle();
		// versionResult is passed to VersionUpdateActivity as a Serializable under
		// "version_result".
		bundle.putSerializable("version_result", versionResult);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * "1" shows the optional dialog unless the "upload" flag is already set for this update
	 * version, and "2" shows the forced dialog. "3" and any unknown code do nothing, and "4" may
	 * post a notification. action must be non-null, and versionResult must be set for codes 1, 2
	 * and 4.
	 */
	public final void handleUpdateAction(String action) {
		if(action.equals("1")) {
            UploadPreferences pref = UploadPreferences.getInstance(WoApplication.getInstance());
            if(!pref.isFlagSet("upload", versionResult.getUpdateversion())){
                showUpdateDialog(false);
            }
		}else if(action.equals("2")) {
			showUpdateDialog(true);
		}else if(action.equals("3")) {
		}else if(action.equals("4")) {
			// For "4", when shouldNotify holds, a notification opens VersionUpdateActivity through
			// a PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of a matching pending
			// intent. The version is then saved with false.
			UploadPreferences pref = UploadPreferences.getInstance(this);
			if(pref.shouldNotify()){
				Intent intent = createUpdateIntent();
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				String message = String.format(getString(R.string.update_notify), versionResult.getUpdateversion());
				String appName = (String) getText(R.string.app_name);
				CommonUtils.showNotification(this, appName, message, pendingIntent);
				UploadPreferences.getInstance(this).saveNotifyVersion(versionResult.getUpdateversion(), false);
			}
		}
	}	
	
	/**
	 * Prompt for a member-only feature. OrderPackageConfirmListener gets both this activity and
	 * the dialog itself.
	 */
	public final void showOpenMemberDialog() {
		ConfirmDialog openMemberDialog = new ConfirmDialog(context);
		openMemberDialog.setTitle("温馨提示");
		openMemberDialog.setPositiveText("立即开通");
		openMemberDialog.setNegativeText("取消");
		openMemberDialog.setMessageText("此功能为会员用户权益，请开通后再试");
		openMemberDialog.applyCancelBehavior();
		openMemberDialog.setListener(new OrderPackageConfirmListener(this, openMemberDialog));
		openMemberDialog.show();
	}

	public final void showColorRingDialog(){
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setCompleteText("立即开通");
		commonDialog.setCancelText("取消");
		commonDialog.setMiddleTextVisibility(View.VISIBLE);
		commonDialog.setTopTextVisibility(View.GONE);
		commonDialog.setEditVisibility(View.GONE);
		commonDialog.setTitle("温馨提示");
		// isCucc users see the 炫铃 wording; everyone else sees the 彩铃 wording.
		if(UserSession.isCucc()){
			commonDialog.setMiddleText("您好，您暂未开通炫铃功能，请开通后再来进行管理。");
		}else{
			commonDialog.setMiddleText("您好，您暂未开通彩铃功能，请开通后再来进行管理。");
		}
		commonDialog.setCallback(new OrderPackageDialogListener(this, commonDialog));
		commonDialog.show();
	}

	/**
	 * Saves the settings, then brings the home screen forward in a new task without finishing this
	 * activity.
	 */
	public final void goHome() {
		AppSettings.getInstance();
		AppSettings.save();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public final MainFrameworkFragment getContentFragment() {
		return contentFragment;
	}
}
