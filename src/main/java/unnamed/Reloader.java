/*
 * Lets the user pick a playback quality for a song and reload it. play stores the song and
 * requests its download info. ReloaderRequestCallback stores the lossless, HD and standard
 * entries, then either builds the quality dialog or, after a resume, plays the earlier selection
 * directly. playSelectedQuality applies quality 3, 2 or 1 to PlayerController; for lossless
 * without a logged-in VIP user it shows a confirm dialog leading to login or the order screen.
 * Listeners registered there return through resumeDownload or enablePrompt.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

public final class Reloader {
	/**
	 * Any constructor call replaces the shared instance, not only the call inside getInstance.
	 */
	private static Reloader instance = null;
	
	/**
	 * Set by play; openLogin, openOrder and the dialogs all use it, so play must run before them.
	 */
	Context context;
	PlayerBinding playerBinding = null;
	private MusicItem musicItem;
	
	DownloadQualityDialog qualityDialog;
	LoadingDialog2 loadingDialog;
	ConfirmDialog confirmDialog;
	
	/**
	 * Filled by setSongInfo; kept from the previous song when a response is null.
	 */
	SongDownloadInfoResult.SongDownloadInfo losslessInfo;
	SongDownloadInfoResult.SongDownloadInfo hdInfo;
	SongDownloadInfoResult.SongDownloadInfo standardInfo;
	
	/**
	 * Set true once a quality is applied or the lossless prompt replaces the dialog; read through
	 * isQualityHandled.
	 */
	boolean qualityHandled = false;
	/**
	 * False while the lossless prompt is up; enablePrompt sets it back.
	 */
	boolean promptEnabled = true;
	/**
	 * Set by resumeDownload and cleared by play. It is also cleared by the next response with a
	 * usable URL, which then plays the earlier selection instead of building a new dialog.
	 */
	boolean pendingPlay = false;
	
	public Reloader(){
		instance = this;
	}
	
	public static Reloader getInstance(){
		if(instance == null){
			instance = new Reloader();
		}
		return instance;
	}
	
	/**
	 * Dismisses any dialog left from an earlier song before the new request. A null song shows a
	 * toast and sends nothing.
	 */
	public final void play(Context context, MusicItem song){
		this.context = context;
		this.musicItem = song;
		this.pendingPlay = false;
		if(qualityDialog != null){
			qualityDialog.dismissDialog();
		}
		if(song == null){
			ToastHelper.show(context, context.getString(R.string.without_song_resource));
		}
		else{
			requestDownloadInfo();
		}
	}
	
	public final void setPlayerBinding(PlayerBinding playerBinding){
		this.playerBinding = playerBinding;
	}
	
	/**
	 * The response plays the existing dialog's current selection, so showQualityDialog must have
	 * run on an earlier response.
	 */
	public final void resumeDownload(){
		this.pendingPlay = true;
		requestDownloadInfo();
	}
	
	/**
	 * Brings the existing quality dialog back after the lossless prompt is cancelled or the order
	 * flow ends without VIP.
	 */
	public final void enablePrompt(){
		promptEnabled = true;
		if(qualityDialog != null){
			qualityDialog.showDialog();
		}
	}
	
	/**
	 * Both the menu listener and the ActionGuard are registered before login opens. The listener
	 * resumes for a VIP user or opens the order screen when isCucc is true.
	 */
	public final void openLogin(){
		MenuManager.getInstance().configure(new ReloaderMenuItemListener(this), MenuItem2.PlayLossless, null);
		MenuManager.getInstance().guard = new ActionGuard(this);
		Intent intent = new Intent(context, LoginActivity.class);
		// NEW_TASK lets startActivity work when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public final void openOrder(){
		// ReloaderActionListener later resumes for a VIP user or re-shows the quality prompt
		// otherwise.
		CallbackDispatcher.getInstance().setListener(new ReloaderActionListener(this));
		Intent intent = new Intent(context, MyOrderActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * The loading dialog is built once, with the context of the first call, and reused afterwards.
	 * Each call sends a fresh request through its own controller. The ids fall back to "" when no
	 * song is set.
	 */
	private void requestDownloadInfo(){
		if(loadingDialog == null){
			loadingDialog = new LoadingDialog2(context);
			loadingDialog.setTitle(context.getString(R.string.tip));
			loadingDialog.setMessage(context.getString(R.string.waiting));
			loadingDialog.dialog.setWindowType(getWindowType());
		}
		loadingDialog.dialog.show();
		RequestController requestController = new RequestController(new ReloaderRequestCallback(this));
		String id = musicItem == null ? "" : musicItem.getId();
		String contentId = musicItem == null ? "" : musicItem.getContentId();
		SongDownloadInfoRequest songInfoRequest = new SongDownloadInfoRequest(id, contentId, "1,2,3", 1);
		if(musicItem != null){
			songInfoRequest.includeUserType = musicItem.isOtherResource();
		}
		requestController.execute(songInfoRequest);
	}
	
	/**
	 * Used for both the loading dialog and the lossless confirm dialog: TYPE_TOAST from API level
	 * 18 up, TYPE_SYSTEM_ALERT below.
	 */
	static int getWindowType() {
		return Build.VERSION.SDK_INT >= 18 ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	}
	
	/**
	 * Sets the quality on the controller, reapplies the source when a binding exists, then closes
	 * the dialog. qualityDialog must already exist.
	 */
	private void applyQuality(int quality) {
		PlayerController.getInstance(this.context).setQuality(quality);
		if(this.playerBinding != null){
			this.playerBinding.applySource();
		}
		this.qualityHandled = true;
		this.qualityDialog.dismissDialog();
	}
	
	/**
	 * The second arguments "3", "2" and "1" pair with the values applyQuality receives for
	 * lossless, HD and standard. A null result leaves all three fields unchanged.
	 */
	static void setSongInfo(Reloader reloader, SongDownloadInfoResult result) {
		if (result != null) {
			reloader.losslessInfo = result.getSongDownloadInfo("1", "3");
			reloader.hdInfo = result.getSongDownloadInfo("1", "2");
			reloader.standardInfo = result.getSongDownloadInfo("1", "1");
		}
	}
	
	/**
	 * Clears pendingPlay and returns false whatever the argument.
	 */
	static boolean clearPendingPlay(Reloader reloader, boolean value) {
		reloader.pendingPlay = false;
		return false;
	}
	
	static void dismissLoading(Reloader reloader) {
		if (reloader.loadingDialog != null) {
			reloader.loadingDialog.dismiss();
		}
	}
	
	/**
	 * Lossless with a URL gives quality 3 for a logged-in VIP and the membership prompt otherwise.
	 * HD with a URL gives 2, and standard with a URL gives 1. Anything else, including a chosen
	 * quality that has no URL, resumes playback and shows a toast.
	 */
	static void playSelectedQuality(Reloader reloader) {
		AudioQuality quality = reloader.qualityDialog.getSelectedQuality();
		if (quality == AudioQuality.LOSSLESS
				&& reloader.losslessInfo != null
				&& !CommonUtils.isBlank(reloader.losslessInfo.fileurl)) {
			if (UserSession.isLoggedIn() && UserSession.isVip()) {
				reloader.applyQuality(3);
			} else {
				// 开通引导
				reloader.promptEnabled = false;
				reloader.qualityHandled = true;
				reloader.qualityDialog.dismissDialog();
				reloader.confirmDialog = new ConfirmDialog(reloader.context);
				reloader.confirmDialog.setMessageText("无损音乐为会员用户尊享权益，请开通会员并登录使用。");
				reloader.confirmDialog.setNegativeText("取消");
				reloader.confirmDialog.setWindowType(getWindowType());
				// The label matches ReloaderDialogListener: logged in leads to the order path,
				// otherwise to login.
				if (UserSession.isLoggedIn()) {
					reloader.confirmDialog.setPositiveText("马上开通");
				} else {
					reloader.confirmDialog.setPositiveText("立即登录");
				}
				reloader.confirmDialog.setListener(new ReloaderDialogListener(reloader));
				reloader.confirmDialog.show();
			}
		} else if (quality == AudioQuality.HD && reloader.hdInfo != null
				&& !CommonUtils.isBlank(reloader.hdInfo.fileurl)) {
			reloader.applyQuality(2);
		} else if (quality == AudioQuality.STANDARD
				&& reloader.standardInfo != null
				&& !CommonUtils.isBlank(reloader.standardInfo.fileurl)) {
			reloader.applyQuality(1);
		} else {
			if(reloader.playerBinding != null){
				reloader.playerBinding.startPlayback();
			}
			ToastHelper.show(reloader.context, "对不起，歌曲资源不存在");
		}
	}
	
	/**
	 * Builds and fills a new dialog on each response but does not call show here.
	 */
	static void showQualityDialog(Reloader reloader) {
		reloader.qualityDialog = new DownloadQualityDialog(reloader.context, false, "确认");
		reloader.qualityDialog.setListener(new ReloaderQualityListener(reloader));
		reloader.qualityDialog.setDismissListener(new QualityDismissHandler(reloader));
		reloader.qualityDialog.setSongInfo(reloader.losslessInfo, 
                reloader.hdInfo, reloader.standardInfo);
	}
	
	public static PlayerBinding getPlayerBinding(Reloader reloader) {
		return reloader.playerBinding;
	}
	
	public static boolean isQualityHandled(Reloader reloader) {
		return reloader.qualityHandled;
	}
	
	public static boolean isPromptEnabled(Reloader reloader) {
		return reloader.promptEnabled;
	}
	
}
