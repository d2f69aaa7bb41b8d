/*
 * Activity that plays one music-video item in a BDVideoView with a VideoController. onCreate reads
 * the item and a board id from the intent, may record view history, and pauses the music player.
 * It then either plays the item's own URL or sends a download-info request whose callback is built
 * with this activity. loadAndPlay starts any path, and static accessors expose URLs, the path and
 * flags to other classes. onPause and onResume pause and resume through the view's PlaybackControl
 * methods and remember whether playback was on. onDestroy stops the view and resets the
 * controller's progress display.
 */
package cn.com.wo.v45.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.com.wo.v4.player.PlayerController;

import com.baidu.cyberplayer.core.BVideoView;
import com.iflytek.womusicclient.R;

import unnamed.MusicItem;
import unnamed.CommonUtils;
import unnamed.UserSession;
import unnamed.ActivityStack;
import unnamed.ToastHelper;
import unnamed.RequestController;
import unnamed.ViewHistoryRecordRequest;
import unnamed.SongDownloadInfoRequest;
import unnamed.VideoController;
import unnamed.QualitySwitcher;
import unnamed.VideoViewHandler;
import unnamed.VideoCompletionListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoErrorListener;
import unnamed.VideoDownloadCallback;
import unnamed.RequestCallback;

public class VideoViewActivity extends Activity{
	private static  String logTag  = "VideoViewActivity";
	  //需要申请并填入AK，SK
	private String accessKey = "YOUR_ACCESS_KEY";
	private String secretKey = "YOUR_SECRET_KEY";

	private BDVideoView videoView = null;
	public VideoController mediaController;
	private String videoPath = null;
	private Context context;
	private Handler uiHandler;
	/**
	 * Set when onPause paused a requested playback, so onResume resumes only in that case.
	 */
	private boolean wasPlaying = false;
	private RequestController requestManager;
	private MusicItem mvInfo;
	/**
	 * When set, onResume reloads videoPath before its resume step.
	 */
	private boolean needReload = false;
	private String hdVideoUrl;
	private String sdVideoUrl;
	private String liVideoUrl;
	private boolean canPlay = false;
    private RequestCallback requestCallback= new VideoDownloadCallback(this);

	public static String getLogTag() {
		return logTag;
	}

	public static String getLiVideoUrl(VideoViewActivity videoViewActivity) {
		return videoViewActivity.liVideoUrl;
	}

	public static void playVideoPath(VideoViewActivity videoViewActivity, String videoPath) {
		videoViewActivity.loadAndPlay(videoPath);
	}

	/**
	 * Does nothing without a view. If a video is already loaded, it is stopped and the calling
	 * thread sleeps 800 ms. setVideoPath then clears the view's play request and saved position,
	 * seekTo2(0) either seeks or stores 0, and startPlaying begins playback.
	 */
	private void loadAndPlay(String path) {
		if(videoView != null) {
		    if(videoView.videoLoaded) {
		        videoView.stopPlayback();
		        try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
		    }
			videoView.setVideoPath(path);
			videoView.requestFocus();
			videoView.seekTo2(0);
			videoView.startPlaying();
			// uiHandler is created in onCreate whenever the view is found, which is also the only
			// case in which this branch runs.
			uiHandler.sendEmptyMessage(2);
		}
	}

	public static boolean setCanPlay(VideoViewActivity videoViewActivity, boolean canPlay) {
		return (videoViewActivity.canPlay = canPlay);
	}

	public static BDVideoView getVideoView(VideoViewActivity videoViewActivity) {
		return videoViewActivity.videoView;
	}

	public static String setLiVideoUrl(VideoViewActivity videoViewActivity, String liVideoUrl) {
		return (videoViewActivity.liVideoUrl = liVideoUrl);
	}

	public static boolean setNeedReload(VideoViewActivity videoViewActivity, boolean needReload) {
		return (videoViewActivity.needReload = true);
	}

	public static String getHdVideoUrl(VideoViewActivity videoViewActivity) {
		return videoViewActivity.hdVideoUrl;
	}

	public static String setHdVideoUrl(VideoViewActivity videoViewActivity, String hdVideoUrl) {
		return (videoViewActivity.hdVideoUrl = hdVideoUrl);
	}

	public static String getSdVideoUrl(VideoViewActivity videoViewActivity) {
		return videoViewActivity.sdVideoUrl;
	}

	public static String setSdVideoUrl(VideoViewActivity videoViewActivity, String sdVideoUrl) {
		return (videoViewActivity.sdVideoUrl = sdVideoUrl);
	}

	public static String setVideoPath(VideoViewActivity videoViewActivity, String videoPath) {
		return (videoViewActivity.videoPath = videoPath);
	}

	public static boolean isCanPlay(VideoViewActivity videoViewActivity) {
		return videoViewActivity.canPlay;
	}

	public static Handler getUiHandler(VideoViewActivity videoViewActivity) {
		return videoViewActivity.uiHandler;
	}

	public static Context getContext(VideoViewActivity videoViewActivity) {
		return videoViewActivity.context;
	}

	public static String getVideoPath(VideoViewActivity videoViewActivity) {
		return videoViewActivity.videoPath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserSession.loginPromptShown = true;
		context = this;
		ActivityStack.pushActivity(this);
		setContentView(R.layout.v46_video_view_layout);

        // The key pair is registered with the player library before any video is opened.
        BVideoView.setAKSK(accessKey, secretKey);

		// The intent must carry extras, and mv_info may be absent; a null item ends the activity
		// after the history step below.
		mvInfo = (MusicItem) getIntent().getExtras().getSerializable( "mv_info");
		String boardId = getIntent().getExtras().getString("boardid" );
		if (!CommonUtils.isBlank(boardId)){
			// History is recorded only for board ids ending in 11, for a logged-in user with an
			// item, through a request controller built without a callback.
			if (boardId.endsWith("11")){
				if (UserSession.isLoggedIn() && mvInfo != null){
					RequestController historyLoader = new RequestController(null);
					ViewHistoryRecordRequest historyRequest = new ViewHistoryRecordRequest(boardId, mvInfo.getContentId(),1);
					historyLoader.execute(historyRequest);
				}
			}
		}
		if (mvInfo == null) {
			ToastHelper.show(context, "资源无效");
			finish();
			return;
		}

		videoView = (BDVideoView) findViewById(R.id.video1);

		mediaController = new VideoController(this, findViewById(R.id.video_controll ), mvInfo);
		if (videoView != null) {
            // The controller is attached both through setMediaController and directly. uiHandler
            // and the quality switcher are created only when the view is found.
            videoView.setMediaController(mediaController );
            videoView.showCacheInfo(true);
       		mediaController.setMediaPlayer(videoView);
            uiHandler = new VideoViewHandler(this);
            mediaController.qualitySwitcher = new QualitySwitcher(this );

            videoView.setOnCompletionWithParamListener(new VideoCompletionListener(this));
            videoView.setOnPreparedListener(new VideoPreparedListener( this ));
            videoView.setOnErrorListener(new VideoErrorListener( this ));


			PlayerController playerController = PlayerController.getInstance(context);
			// Pauses the music player before video playback begins.
			playerController.pausePlayback();

			// An item with neither a content id nor an id is played straight from its URL.
			// Otherwise the download-info request is sent, and this method does not start playback
			// itself.
			if ( mvInfo.getContentId() == null && mvInfo.getId() == null){
				videoPath  = mvInfo.getUrl();
				loadAndPlay(videoPath);

			}else{
				if ( requestManager == null ) {
					requestManager = new RequestController(requestCallback);
				}
				SongDownloadInfoRequest request = new SongDownloadInfoRequest(mvInfo == null ? "" : mvInfo.getId(), mvInfo == null ? "": mvInfo.getContentId(), 0);
				request.includeUserType = mvInfo.isOtherResource();
				this.requestManager.execute(request);
			}

			// disable download and quality selection while playing a video
			VideoController controller = mediaController;
			// The download and quality controls are greyed out and made unclickable, and the
			// quality button is fixed to the standard-definition label.
			if (controller.downloadButton != null) {
				controller.downloadButton.setImageResource(R.drawable.v46_mv_icon_download_disable);
				controller.downloadButton.setBackgroundResource(R.drawable.v46_base_item_btn_diable_black_bk);
				controller.downloadButton.setEnabled(false);
				controller.downloadButton.setClickable(false);
			}
			if (controller.qualityButton != null) {
				controller.qualityButton.setEnabled(false);
				controller.qualityButton.setClickable(false);
				controller.qualityButton.setText("标清");
				controller.qualityButton.setTextColor(Color.parseColor("#616263"));
				controller.qualityButton.setBackgroundResource(R.drawable.v46_base_item_btn_diable_black_bk);
			}
			if (controller.qualityLayout != null) {
				controller.qualityLayout.setVisibility(View.INVISIBLE);
			}
		}
	}


	@Override
	protected void onDestroy() {
		if(videoView != null) {
		    // Seeks to the start before stopping, then drops the view reference so that onPause
		    // and onResume skip it.
		    videoView.seekTo(0.0);
		    videoView.stopPlayback();
		    videoView = null;
		}
		if(mediaController != null)
		{
		    VideoController controller = mediaController;
		    // Resets the controller's progress bar to 0 of 1000 and its time label to
		    // formatTime(0).
		    if (controller.progressBar != null) {
		        controller.progressBar.setMax(1000);
		        controller.progressBar.setProgress(0);
		    }
		    if (controller.currentTimeView != null) {
		        controller.currentTimeView.setText(controller.formatTime(0));
		    }
		    mediaController = null;
		}

		// Clears the flag set in onCreate.
		UserSession.loginPromptShown = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Each volume key calls show(5000) and refreshes the volume bar when pressed; the key is
		// still passed to the superclass.
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mediaController != null) {
				mediaController.show(5000);
				mediaController.updateVolumeBar();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mediaController != null) {
				mediaController.show(5000);
				mediaController.updateVolumeBar();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_MUTE:
			if (mediaController != null) {
				mediaController.show(5000);
				mediaController.updateVolumeBar();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The same refresh runs when the key is released, so the bar is updated again after the
		// press ends.
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mediaController != null) {
				mediaController.show(5000);
				mediaController.updateVolumeBar();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mediaController != null) {
				mediaController.show(5000);
				mediaController.updateVolumeBar();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_MUTE:
			if (mediaController != null) {
				mediaController.show(5000);
				mediaController.updateVolumeBar();
			}
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
	

	@Override
	protected void onPause() {
		// isPlaying2 here is the view's play-request flag. wasPlaying is set whenever that flag is
		// true, even if pause2 found the player not playing.
		if (videoView != null  && videoView.isPlaying2()) {
			videoView.pause2();
			wasPlaying = true;
		}
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		// A pending reload plays videoPath from the start before the resume step below.
		if ( needReload ){
			needReload = false;
			if (videoPath != null && !CommonUtils.isBlank(videoPath)){
				loadAndPlay(videoPath);
			}
		}
		if ( videoView != null ){
			if ( wasPlaying) {
				// start2 resumes the paused player and marks playback as requested again; messages
				// 1 and 2 then go to the UI handler.
				videoView.start2();
				uiHandler.sendEmptyMessage(1);
				uiHandler.sendEmptyMessage(2);
				wasPlaying = false;
			}
		}
		super.onResume();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
