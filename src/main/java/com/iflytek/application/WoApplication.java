/*
 * Application singleton that sets up process-wide state at launch and tears it down on exit.
 * onCreate publishes the instance for getInstance, reads channel credentials from manifest
 * metadata, decodes the banner and menu icon, loads the current user, starts a config request,
 * normalizes the SIM phone number and installs a crash handler. Image loaders and the startup
 * helpers are built lazily on first request and reused afterwards, with one grid loader behind
 * three getters. exitApp saves state, stops playback and the download and traffic services,
 * finishes every activity and ends the process, while onLowMemory and onTerminate drop cached
 * resources and close the main screen.
 */
package com.iflytek.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;

import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.download.DownloadMgrService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.http.networktraffic.NetWorkTrafficService;
import com.iflytek.upgrade.DownloadService;
import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.ApiCredentials;
import unnamed.AppConfig;
import unnamed.AppNotificationManager;
import unnamed.AppSettings;
import unnamed.CommonUtils;
import unnamed.ConfigManager;
import unnamed.CrashHandler2;
import unnamed.DeviceInfo;
import unnamed.ImageCacheConfig;
import unnamed.ImageLoader;
import unnamed.ManagerRegistry;
import unnamed.MusicLibrary;
import unnamed.PlayerHolder;
import unnamed.ReportManager;
import unnamed.StartupHelper;
import unnamed.UserSession;

public class WoApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null until then.
	 */
	private static WoApplication instance;
	/**
	 * True when the activity has no application context or is finishing, so callers can skip UI
	 * work on a screen that is going away.
	 */
	public static boolean isActivityDead(Activity activity) {
		return activity.getApplicationContext() == null || activity.isFinishing();
	}
	public static WoApplication getInstance() {
		return instance;
	}
	public static void prepare(){
	}
	private boolean running = false;
	private boolean ready = false;
	private Bitmap banner = null;
	private Bitmap menuIcon = null;
	private ImageLoader gridImages;
	private ImageLoader menuImages;
	private ImageLoader userImage;
	private ImageLoader singerImage;
	private StartupHelper manager;
	private StartupHelper tempManager;
	private int appMode;
	private Resources resources;
	private String userType;
	private ConfigManager sessionTracker = null;
	public final Bitmap getMenuIcon() {
		return menuIcon;
	}
	/**
	 * Decodes a raw resource into a bitmap and closes the stream even when decoding throws,
	 * ignoring errors from close; BitmapFactory yields null for data it cannot decode.
	 */
	public final Bitmap decodeRaw(int id) {
		InputStream in = this.getAppResources().openRawResource(id);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
	/**
	 * Built on the first call with that call's context, a "User" cache using 10% of memory, a
	 * 196x196 image size and the menu icon as default bitmap; later calls return the same loader
	 * and their context is not used.
	 */
	public final ImageLoader getUserImage(Context context) {
		if(userImage == null){
			ImageCacheConfig config = new ImageCacheConfig(this,"User");
			config.setMemCacheSizePercent(0.1F);
			userImage = new ImageLoader(context,196);
			userImage.defaultBitmaps = new Bitmap[]{getMenuIcon()};
			userImage.setCacheConfig(config);
			userImage.setImageSize(196, 196);
		}
		return userImage;
	}
	public final void setAppMode(int mode) {
		appMode = mode;
	}
	public final void initManager(final PlayerHolder holder) {
		if (tempManager == null) {
			tempManager = new StartupHelper(this);
			ManagerRegistry.getInstance(tempManager.context).init();
			tempManager.initialize();
			tempManager.updateNetworkMode();
		}
	}
	public final void setRunning(boolean state) {
		running = state;
	}
	/**
	 * A blank value, or one equal to the current type, returns false with no side effects. On a
	 * change every activity is finished and playback paused before the new type is stored, so no
	 * screen keeps running under the old type; true is then returned.
	 */
	public final boolean setUserType(String userType) {
		boolean modified = false;
		if (!CommonUtils.isBlank(userType)) {
			if (!userType.equals(this.userType)) {
				ActivityStack.finishAll();
				PlayerController.getInstance(getApplicationContext())
						.pausePlayback();
				this.userType = userType;
				modified = true;
			}
		}
		return modified;
	}
    public final ImageLoader getSingerImage(Context context){
    	if(singerImage == null){
    		ImageCacheConfig config = new ImageCacheConfig(this,"Singer");
    		config.setMemCacheSizePercent(0.1F);
    		singerImage = new ImageLoader(context,0);
    		singerImage.defaultBitmaps = new Bitmap[]{
    				this.decodeRaw(R.drawable.v41_default_singer_head_pic)
    		};
    		singerImage.setCacheConfig(config);
    	}
    	return singerImage;
    }
	public final boolean isDebug() {
		return false;
	}
	/**
	 * Settings and music folders are saved first because System.exit at the end stops the process
	 * with no further callbacks.
	 */
	public final void exitApp() {
		AppSettings.save();
		WoApplication mApp = WoApplication.getInstance();
		MusicLibrary.getInstance(mApp, null).saveFolders();
		mApp.setRunning(false);
		PlayerController.getInstance(mApp).pausePlayback();
		PlayerController.getInstance(mApp).destroy();
		Intent intent = new Intent(mApp, DownloadService.class);
		mApp.stopService(intent);
		intent = new Intent(mApp, DownloadMgrService.class);
		mApp.stopService(intent);
		intent = new Intent(mApp, DownloadMvMgrService.class);
		mApp.stopService(intent);
		// On API 8 and later the traffic service first receives the stop_traffic_service action
		// through startService, and only then is stopped.
		if (Build.VERSION.SDK_INT >= 8) {
			intent = new Intent(mApp, NetWorkTrafficService.class);
			intent.setAction("stop_traffic_service");
			mApp.startService(intent);
			intent = new Intent(mApp, NetWorkTrafficService.class);
			mApp.stopService(intent);
		}

		AppNotificationManager.getInstance().cancelAll();
		ActivityStack.finishAll();
		ActivityStack.clear();
		// Each bitmap is recycled only if present and not already recycled; the grid loader's
		// default array holds the same banner reference.
		if (banner != null && !banner.isRecycled()) {
			banner.recycle();
		}
		if (menuIcon != null && !menuIcon.isRecycled()) {
			menuIcon.recycle();
		}
		System.exit(0);

	}
	/**
	 * Caches getResources() lazily under a lock on the class; onLowMemory and onTerminate reset it
	 * to null so the next call fetches it again.
	 */
	public final Resources getAppResources() {
        if (resources == null) {
            synchronized (WoApplication.class) {
                if (resources == null) {
                    resources = getResources();
                }
            }
        }
        return resources;
    }
	public final Bitmap getBanner() {
		return banner;
	}
	public final boolean isRunning() {
		return running;
	}
	/**
	 * Drops the temporary helper from initManager and builds the lasting one that getManager
	 * returns, so getManager is null until this has run. The helper is built only once; later
	 * calls just clear tempManager.
	 */
	public final void resetManager() {
		if (tempManager != null) {
			tempManager = null;
		}
		if (manager == null) {
			manager = new StartupHelper(this);
			ManagerRegistry.getInstance(manager.context).init();
			manager.initialize();
			manager.updateNetworkMode();
		}
	}
	public final StartupHelper getManager() {
		return manager;
	}
	/**
	 * Shared by getDefaultImages, getCoverImages and getIconImages. Built once with 20% of memory
	 * and quality-90 compression; its defaults are four decoded drawables plus the banner from
	 * onCreate at index 2, which is null if this runs before onCreate.
	 */
	public final ImageLoader getGridImages(){
		if(gridImages == null){
			ImageCacheConfig config = new ImageCacheConfig(this,"Singer");
			config.setMemCacheSizePercent(0.2F);
			config.compressQuality = 90;
			gridImages = new ImageLoader(this,0);
            gridImages.defaultBitmaps = new Bitmap[]{
                this.decodeRaw(R.drawable.v3_default_grid_pic),
                this.decodeRaw(R.drawable.v3_default_color_pic),
                getBanner(),
                this.decodeRaw(R.drawable.v4_menu_icon),
                this.decodeRaw(R.drawable.v46_mv_image_default)
            };
            gridImages.setCacheConfig(config);
		}
		return gridImages;
	}
	public final ImageLoader getDefaultImages(){
		return getGridImages();
	}
	public final ImageLoader getCoverImages(){
		return getGridImages();
	}
	public final ImageLoader getIconImages(){
		return getGridImages();
	}
	/**
	 * Same memory share and quality as the grid loader, but with its own "Menu" cache and the menu
	 * ad drawable as its only default.
	 */
	public final ImageLoader getMenuImages(){
		if(menuImages == null){
			ImageCacheConfig config = new ImageCacheConfig(this,"Menu");
			config.setMemCacheSizePercent(0.2F);
			config.compressQuality = 90;
			menuImages = new ImageLoader(this,0);
			menuImages.defaultBitmaps = new Bitmap[]{
	                this.decodeRaw(R.drawable.v4_menu_ads)
			};
            menuImages.setCacheConfig(config);
		}
		return menuImages;
	}
	/**
	 * onCreate sets appMode to 1, so this stays true until setAppMode stores another value.
	 */
	public final boolean isSingerMode() {
		return appMode == 1;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Published first so the code called further down, and any later caller, can reach the
		// application through getInstance.
		instance = this;
        try {
            // The metadata value is expected as two parts joined by '@', e.g. "a@b" gives appId
            // "a" and appSecret "b"; a missing value, any other number of parts or a failed lookup
            // leaves the credentials as they were.
            String channel = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            String[] channels = channel == null? null : channel.split("@");
            if(channels != null && channels.length == 2) {
                ApiCredentials.appId = channels[0];
                ApiCredentials.appSecret = channels[1];
            }
        } catch (Exception e) {
        }
		this.appMode = 1;
		ReportManager.getInstance();
		ImageLoader.round = false;
		this.banner = this.decodeRaw(R.drawable.banner);
		this.menuIcon = this.decodeRaw(R.drawable.v4_menu_icon);
		DeviceInfo.networkType = AppConfig.getInstance(getApplicationContext()).getApnInfo().title;
		new DeviceInfo(getApplicationContext());
		// The user must be loaded here, before getCurrentUser is used for the config request, the
		// SIM number and userType.
		UserSession.loadUser(getApplicationContext());
		sessionTracker = ConfigManager.getInstance(this, UserSession.getCurrentUser().getMsisdn());
		sessionTracker.requester.execute(sessionTracker.request);
		TelephonyManager telephonymanager = null;
		String phoneNo = null;
		Context context = this;
		if(context != null){
			telephonymanager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			if(telephonymanager != null){
				phoneNo = telephonymanager.getLine1Number();
			}
		}
		// keep only an 11-digit mainland number without the country code
		if(phoneNo != null) {
			// Example: "+86" followed by 11 digits starting with 1 keeps those 11 digits, while a
			// 10-digit string becomes "". A null number from the telephony service is passed on as
			// null.
			if(phoneNo.startsWith("+86"))
				phoneNo = phoneNo.replace("+86", "");
			if(phoneNo.startsWith("1") && phoneNo.length() == 11) {
			} else {
				phoneNo = "";
			}
		}
		UserSession.getCurrentUser().setSimMsisdn(phoneNo);
		AppNotificationManager notificationmanager = AppNotificationManager.getInstance();
		notificationmanager.init(this, R.drawable.icon, (String) getText(R.string.app_name),
					R.string.app_name);
		notificationmanager.setCheckTopActivity(false);
		// Seeded from the loaded user, so a later setUserType with the same value reports no
		// change.
		userType = UserSession.getCurrentUser().getUserType();
        // Installed last, so failures earlier in onCreate reach whatever default handler was set
        // before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(this));
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Clearing the cache makes getAppResources fetch resources again on its next call.
		resources = null;
		MainActivity41.finishMain();
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		resources = null;
		MainActivity41.finishMain();
	}
}
