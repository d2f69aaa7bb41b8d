/*
 * Drives a music player screen: the constructor pulls each widget out of an id-keyed view map,
 * wires one shared click listener, a seek-bar listener and a lyric touch handler, and registers
 * itself and a lyric handler with the PlayerController singleton. Afterwards callbacks and helpers
 * push state in through updateProgress, setSongInfo, setActionButtonsEnabled and the image
 * callbacks, which update time labels, seek bar, both lyric views, button states and the cover.
 * albumBitmap is the shared cover bitmap; each path recycles the previous one before storing a new
 * one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.ui.PlaySeekBar;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v4.views.LyricView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public final class PlayerView2 implements TipDialogCallback,
		ImageCallback, CancelListener {
	/**
	 * Cast to Activity for runOnUiThread and startActivity calls, so it must be an Activity.
	 */
	public Context context = null;

	public PlayerController playerController = null;

	/**
	 * Side length in pixels of the square cover, read from a dimension resource in the
	 * constructor.
	 */
	private int coverSize = 0;
	
	/**
	 * Running scroll totals for consumeScroll; they are cleared only when a finished gesture was
	 * not mostly vertical.
	 */
	private float accumulatedX;
	private float accumulatedY;
	private HashMap<Integer, View> viewMap = null;

	public LrcParser currentSongInfo = null;

	private PlaySeekBar seekBar;
	ImageView playPauseButton;
	private ImageView singerHeaderView;
	public LyricView lyricView = null;
	LyricView singleLyricView = null;
	
	private ListGestureHandler gestureListener = null;

	ImageView orderButton;
	ImageView shareButton;
	public ImageView addFavButton;
	ImageView downloadButton;
	public ImageView lyricTipView;
	ImageView nextButton;
	ImageView prevButton;

	TextView singerNameView;
	TextView songNameView;
	TextView currentTimeView;
	TextView totalTimeView;

	public ConfirmDialog dialog = null;

	private BitmapDrawable blurDrawable = null;

	private BitmapDrawable defaultDrawable = null;

	private Bitmap cachedBitmap = null;

	/**
	 * Decoded cover currently owned by this view; it is recycled before a new cover replaces it
	 * and by recycleCover.
	 */
	private Bitmap albumBitmap = null;

	public int touchDownY;

	private Bitmap scaledBitmap = null;

	RequestListener downloadCallback = new PlayerDownloadCallback(this);

	MusicItem currentSong = null;

	public SongCallback trackListener = new PlayItemChangeListener(this);
	public SizeChangedListener progressListener = new PlayProgressListener2(this);
	LyricCallback playTimeListener = new LyricCallback(this);
	public PlayerListener stateListener = new PlayStateListener(this);

	public int iconSize;
	private View.OnClickListener clickListener = new PlayerControlClickListener(
			this);
	/**
	 * Replaced with a new helper on every download request from downloadPlayingSong.
	 */
	SongDownloadHelper songDownloader = null;

	public PlayerView2(Context context,
			HashMap<Integer, View> viewMap) {
		new DownloadButtonHandler(this);
		this.context = context;
		this.viewMap = viewMap;
		final ViewConfiguration viewConfiguration = ViewConfiguration
				.get(context);
		float density = context.getResources().getDisplayMetrics().density;
		// 50 dp converted to pixels, e.g. density 2.0 gives 100.
		this.iconSize = (int) (density * 50.0F);
		this.playerController = PlayerController.getInstance(context);
		this.playerController.setResetCallback(this);

		Resources resources = WoApplication.getInstance()
				.getAppResources();
		this.coverSize = resources
				.getDimensionPixelSize(R.dimen.v4_player_pic_height);
		// Each lookup assumes the map holds a view of the cast type under that id; a missing one
		// leaves the field null and the listener calls below throw.
		this.seekBar = ((PlaySeekBar) viewMap
				.get(Integer.valueOf(R.id.progress_show_seekbar)));
		this.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(
				this));
		this.playPauseButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.play_pause)));
		this.singerHeaderView = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.img_singerheader)));
		viewMap.get(Integer.valueOf(R.id.img_layout));
		viewMap.get(Integer.valueOf(R.id.img_singerheader_big));
		// Runs only after singerHeaderView is assigned, because it sets that view's background.
		setDefaultSingerBackground();
		this.lyricView = ((LyricView) viewMap
				.get(Integer.valueOf(R.id.lyricView)));
		this.singleLyricView = ((LyricView) viewMap
				.get(Integer.valueOf(R.id.lyricView_single)));
		
		viewMap.get(Integer.valueOf(R.id.lyricLayout));
		// Touches on the multi-line lyric view go through the gesture handler, which is given a
		// TouchHandler bound to this view.
		this.gestureListener = new ListGestureHandler(this);
		gestureListener.setTouchHandler(new TouchHandler(this));
		this.lyricView.setOnTouchListener(this.gestureListener);
		
		this.orderButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.order)));
		this.shareButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.btn_share)));
		this.addFavButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.btn_addfav)));
		this.downloadButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.download)));
		this.lyricTipView = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.v46_player_lyirc_middle_tip)));
		this.nextButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.next)));
		this.prevButton = ((ImageView) viewMap
				.get(Integer.valueOf(R.id.prev)));
		this.singerNameView = ((TextView) viewMap
				.get(Integer.valueOf(R.id.singer_name)));
		this.songNameView = ((TextView) viewMap
				.get(Integer.valueOf(R.id.song_name)));
		this.currentTimeView = ((TextView) viewMap
				.get(Integer.valueOf(R.id.playeractivity_curtime)));
		this.totalTimeView = ((TextView) viewMap
				.get(Integer.valueOf(R.id.playeractivity_totaltime)));
		this.orderButton.setOnClickListener(this.clickListener);
		this.downloadButton.setOnClickListener(this.clickListener);
		this.nextButton.setOnClickListener(this.clickListener);
		this.prevButton.setOnClickListener(this.clickListener);
		this.playPauseButton.setOnClickListener(this.clickListener);
		this.addFavButton.setOnClickListener(this.clickListener);
		this.shareButton.setOnClickListener(this.clickListener);
		this.playerController.setNotificationListener(this);
		this.playerController.setLyricHandler(new LyricHandler(this));
	}

	/**
	 * Crops to a centred square, scales to coverSize and shows the result behind singerHeaderView,
	 * returning the shown bitmap, or null on failure. Any failure, including OutOfMemoryError,
	 * falls back to the default background.
	 */
	private Bitmap applyCoverBitmap(Bitmap bitmap, boolean paramBoolean) {
		try {
			int left = 0;
			if (bitmap != null) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// crop to a centred square
				if (width != height) {
					int top;
					// Example: 300x400 keeps width 300 and sets top to 50; 400x300 sets left to 50
					// and width to 300, so both cut a 300x300 square from the middle.
					if (height > width) {
						top = (height - width) / 2;
					} else {
						left = (width - height) / 2;
						width = height;
						top = 0;
					}
					Bitmap squareBitmap = Bitmap
							.createBitmap(bitmap, left, top, width, width);
					// The source is recycled once copied, so a caller's reference such as
					// albumBitmap may end up pointing at a recycled bitmap.
					bitmap.recycle();
					System.gc();
					bitmap = squareBitmap;
				}
			}
			int squareHeight = bitmap.getHeight();
			int squareWidth = bitmap.getWidth();
			Bitmap coverBitmap = bitmap;
			// Scaling happens only when the side differs from coverSize. When it already matches,
			// the square bitmap is shown as it is.
			if ((squareHeight < squareWidth ? squareWidth : squareHeight) != this.coverSize) {
				coverBitmap = Bitmap.createScaledBitmap(bitmap,
						this.coverSize, this.coverSize, true);
				bitmap.recycle();
				System.gc();
			}
			if (coverBitmap != null) {
				BitmapDrawable coverDrawable = new BitmapDrawable(
						coverBitmap);
				this.singerHeaderView.setBackgroundDrawable(coverDrawable);
			}
			return coverBitmap;
		} catch (OutOfMemoryError e) {
			setDefaultSingerBackground();
		} catch (Exception e) {
			setDefaultSingerBackground();
		}
		return null;
	}

	static void downloadPlayingSong(PlayerView2 playerView) {
		playerView.currentSong = playerView.playerController.getPlayingItem();
		if (playerView.songDownloader != null) {
			playerView.songDownloader = null;
		}
		// A fresh helper is made for every request; the previous one is simply dropped.
		playerView.songDownloader = new SongDownloadHelper(
				playerView.context, playerView.currentSong);
		playerView.songDownloader.download();
		playerView.songDownloader.listener = new DownloadButtonHandler(
				playerView);
	}

	public static void showSongInfo(PlayerView2 playerView, MusicItem song) {
		TextView singerView = playerView.singerNameView;
		// A null or empty singer both show as empty text.
		String singer;
		if ((song.getSinger() == null)
				|| ("".equals(song.getSinger())))
			singer = "";
		else
			singer = song.getSinger();
		singerView.setText(singer);
		playerView.songNameView.setText(song.getTitle());
	}

	public static String formatTime(int millis) {
		// Partial seconds are truncated; e.g. 125999 ms gives 2 minutes 5 seconds, formatted as
		// "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
		int totalSeconds = millis / 1000;
		int minutes = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		StringBuffer buffer = new StringBuffer();
		if (minutes < 10) {
			buffer.append("0").append(minutes);
		} else {
			buffer.append(minutes);
		}
		buffer.append(":");
		if (seconds < 10) {
			buffer.append("0").append(seconds);
		} else {
			buffer.append(seconds);
		}
		return buffer.toString();
	}

	static void orderRingtone(PlayerView2 playerView) {
		// The login dialog appears only when the user is not logged in and the current user has no
		// msisdn; either one being present lets the order go ahead for the playing song.
		if (!UserSession.isLoggedIn()
				&& CommonUtils.isBlank(UserSession.getCurrentUser().getMsisdnFromAll())) {
			playerView.showLoginDialog(MenuItem2.Cbrt,
					playerView.context.getString(R.string.login_propt),
					playerView.playerController.getPlayingItem());
		} else {
			playerView.currentSong = playerView.playerController.getPlayingItem();
			new OrderFlow(playerView.context)
					.orderColorRing(playerView.currentSong);
		}
	}

	public static int getBellDisabledIcon() {
		if (UserSession.isCucc()) {
		}
		return R.drawable.v46_player_bell_disabled;
	}

	static void runSongAction(PlayerView2 playerView) {
		MusicItem song = playerView.playerController.getPlayingItem();
		// Loads share data for whatever item the controller reports as playing.
		new SharePreparer(playerView.context, song).load();
	}

	public static int getBellIcon() {
		if (UserSession.isCucc()) {
		}
		return R.drawable.v46_player_ringtone;
	}

	/**
	 * If the drawable cannot be set, the background is cleared with resource 0 instead.
	 */
	private void setDefaultSingerBackground() {
		try {
			int i = R.drawable.v46_player_singerbg;
			this.singerHeaderView.setBackgroundResource(i);
		} catch (OutOfMemoryError e) {
			this.singerHeaderView.setBackgroundResource(0);
		} catch (Exception e) {
			this.singerHeaderView.setBackgroundResource(0);
		}
	}

	@Override
	public final void onImageFailed() {
		setDefaultSingerBackground();
		// Besides showing the default art, releases the held cover bitmap.
		recycleCover();
	}

	@Override
	public final void onSelected(int index) {
		// Only index 1 opens the login screen; any other index does nothing here.
		if (index == 1) {
			Intent intent = new Intent(this.context,
					LoginActivity.class);
			Activity activity = (Activity) this.context;
			activity.startActivity(intent);
		}
	}

	/**
	 * Labels use formatTime, and the seek bar and lyric views follow the same position.
	 */
	public final void updateProgress(int position, int duration) {
		this.currentTimeView.setText(formatTime(position));
		this.totalTimeView.setText(formatTime(duration));
		updateSeekBar(position, duration);
	}

	public final void setSongInfo(LrcParser songInfo) {
		this.currentSongInfo = songInfo;
		Activity activity = (Activity) this.context;
		// The work is posted with runOnUiThread, so setSongInfo may be called from a non-UI
		// thread.
		Runnable task = new LyricsLogTask(this);
		activity.runOnUiThread(task);
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap) {
		// Null or already recycled bitmaps are ignored, leaving the current cover in place.
		if ((bitmap == null) || (bitmap.isRecycled())) {
			return;
		}
		// The previous cover is recycled before the new bitmap is taken over, so only one album
		// bitmap is held at a time.
		if ((this.albumBitmap != null) && (!this.albumBitmap.isRecycled())) {
			this.albumBitmap.recycle();
			this.albumBitmap = null;
		}
		this.albumBitmap = bitmap;
		this.playerController.getCurrentItem();
		applyCoverBitmap(this.albumBitmap, true);
	}

	public final void setButtonState(ImageView view,
			boolean enabled, int resId) {
		// Disabling, or any call while isCucc holds, applies enabled and resId as given; the
		// playlist-based rules below only apply to enabling outside that case.
		if ((!enabled) || (UserSession.isCucc())) {
			view.setEnabled(enabled);
			view.setClickable(enabled);
			Drawable drawable = WoApplication.getInstance().getAppResources()
					.getDrawable(resId);
			view.setBackgroundDrawable(drawable);
			return;
		}

		MusicList playingList = PlayerController.getInstance(this.context)
				.getPlayingList();
		// freeSong is true when the playing list's tag is non-blank and starts with "listboard" or
		// "listsearch".
		String dataTag = playingList == null ? null : playingList.getTag();
		boolean freeSong = ((playingList != null)
				&& (!CommonUtils.isBlank(dataTag)) && ((dataTag
					.startsWith("listboard")) || (dataTag.startsWith("listsearch"))));
		boolean clickable = false;
		// The favourite button is always forced to its disabled icon and stays unclickable on this
		// path.
		if (view == addFavButton) {
			resId = R.drawable.v46_player_like_disabled;
			enabled = false;
		}
		// Example: enabling shareButton with a "listsearch..." tag swaps in the disabled share
		// icon and leaves it unclickable; with another tag it becomes clickable, while orderButton
		// would get the disabled bell instead.
		if (freeSong) {
			if (view == shareButton) {
				resId = R.drawable.v46_player_share_disabled;
			}
			else if (view == downloadButton) {
				resId = R.drawable.v46_player_download_disabled;
			} else
				clickable = enabled;

		} else if (view == orderButton) {
			resId = getBellDisabledIcon();
		} else
			clickable = enabled;

		view.setEnabled(clickable);
		view.setClickable(clickable);
		Drawable drawable = WoApplication.getInstance().getAppResources()
				.getDrawable(resId);
		view.setBackgroundDrawable(drawable);
	}

	public final void showLoginDialog(MenuItem2 menu, String content, MusicItem item) {
		// The dialog's choices go to a LoginGateAction, which receives the menu entry and item
		// that triggered the prompt.
		this.dialog = new ConfirmDialog(this.context);
		this.dialog.setTitle("温馨提示");
		this.dialog.setPositiveText("立即登录");
		this.dialog.setNegativeText("取消");
		this.dialog.setMessageText(content);
		this.dialog.applyCancelBehavior();
		this.dialog.setListener(new LoginGateAction(this, menu, item));
		this.dialog.show();

	}

	public final void setSongInfoFromString(String filePath) {
		setSongInfo(LrcParser.parse(filePath));
	}

	public final void setActionButtonsEnabled(boolean enabled) {
		// Each button gets its enabled or disabled drawable, and setButtonState may still override
		// the result from the playlist tag and user type.
		int i;
		if (enabled)
			i = R.drawable.v4_player_addfav_selector;
		else
			i = R.drawable.v46_player_like_disabled;
		setButtonState(this.addFavButton, enabled, i);

		if (enabled) {
			i = R.drawable.v4_player_share_selector;
		} else
			i = R.drawable.v46_player_share_disabled;
		setButtonState(this.shareButton, enabled, i);

		if (enabled) {
			i = getBellIcon();
		} else
			i = getBellDisabledIcon();
		setButtonState(this.orderButton, enabled, i);

		if (enabled) {
			i = R.drawable.v46_player_download;
		} else
			i = R.drawable.v46_player_download_disabled;
		setButtonState(this.downloadButton, enabled, i);
		// When the helper reports the playing item as downloaded, the download button gets the
		// downloaded icon, even when enabled is false.
		MusicItem playingItem = this.playerController.getPlayingItem();
		Context context = this.context;
		if (new SongDownloadHelper(context, playingItem).isDownloaded()) {
			i = R.drawable.v46_player_downloaded;
			setButtonState(this.downloadButton, enabled, i);
		}
	}

	public final boolean consumeScroll(float x, float y, boolean start) {
		boolean result = false;
		// While start is true, deltas only accumulate and false is returned. On the closing call,
		// true means the summed movement was mostly vertical, e.g. totals 3 and 10, and the totals
		// are kept; otherwise they are cleared.
		if (start) {
			accumulatedX += x;
			accumulatedY += y;
		} 
		else if (Math.abs(this.accumulatedX) < Math.abs(this.accumulatedY)) {
			result = true;
		} else{
	    	accumulatedX = accumulatedY = 0;
		}
		return result;
	}

	boolean loadCoverFromFile(File file) {
		boolean computed;
		// The old cover is released before decoding so only one album bitmap is held.
		if ((this.albumBitmap != null) && (!this.albumBitmap.isRecycled())) {
			this.albumBitmap.recycle();
			this.albumBitmap = null;
		}
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			// decodeStream returns null for data it cannot decode; applyCoverBitmap then fails,
			// shows the default background and this method returns false.
			this.albumBitmap = BitmapFactory.decodeStream(fileInputStream);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				fileInputStream.close();
			} catch (Exception closeException) {
				closeException.printStackTrace();
			}
		}

		// True only when a cover was actually shown.
		computed = applyCoverBitmap(this.albumBitmap, true) != null;
		return computed;
	}

	@Override
	public final void onCancel() {
		// Returns every widget to an empty state: zero times, blank names, disabled buttons,
		// default art and no lyrics.
		updateSeekBar(0, 0);
		this.currentTimeView.setText(formatTime(0));
		this.totalTimeView.setText(formatTime(0));
		this.singerNameView.setText("");
		this.songNameView.setText("");
		setActionButtonsEnabled(false);
		Log.i("playerLin", "playerViewC  onChange");
		onImageFailed();
		LyricView view = this.lyricView;
		view.setLyrics(null);
		this.lyricView.postInvalidate();
	}

	public final void updateSeekBar(int position, int duration) {
		// Max is set before progress so the new position is not clamped against the old maximum.
		this.seekBar.setMax(duration);
		this.seekBar.setProgress(position);
		// Both the full and single-line lyric views are kept on the same time as the seek bar.
		this.lyricView.scrollToTime(position);
		this.singleLyricView.scrollToTime(position);
	}

	public final void setSongInfoFromText(String text) {
		setSongInfo(LrcParser.parse(text));
	}
	
	public final void setLyricScrolling(boolean scrolling){
		lyricView.setInScrolling(scrolling);
	}
	
	public final void resetProgress(){
		seekBar.setProgress(0);
	}

	public void recycleCover() {
		// The isRecycled check covers the case where applyCoverBitmap already recycled the bitmap
		// while cropping or scaling.
		if ((this.albumBitmap != null) && (!this.albumBitmap.isRecycled())) {
			this.albumBitmap.recycle();
			this.albumBitmap = null;
		}
	}
}
