/*
 * Builds the player screen. The constructor inflates the layout, starts DownloadMgrService,
 * obtains a PlayerController, looks up the views, sizes the lyric areas to the display width,
 * wires click and scroll listeners, and puts 19 views into a map keyed by resource id for
 * PlayerView2, whose listeners it then registers with the controller. refreshPlayerState() later
 * syncs the action buttons, play/pause icon, cover and seek bar from the controller, and the
 * static accessors let other classes reach private fields and the binder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.ui.PlaySeekBar;
import cn.com.wo.ui.WoHorizontalScrollView;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v4.views.LyricView;

import com.iflytek.application.WoApplication;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class PlayerView implements View.OnClickListener, RadioStateListener
{
	
	public View rootView;
	/**
	 * Created in the constructor; refreshPlayerState() and PlayerLayoutListener rely on it being
	 * set.
	 */
	public PlayerView2 viewBinder = null;
	public TextView songName;
	public TextView singerName;
	public PlaySeekBar progressSeekBar;
	public PlayerController playerController = null;
	/**
	 * Package-private so BackClickListener can finish it directly.
	 */
	PlayerActivity activity;
	/**
	 * Handed to PlayerView2, which looks views up by their layout ids.
	 */
	private HashMap<Integer, View>	viewsById		= null;
	/**
	 * Reassigned on every refreshPlayerState() call that reaches the progress update.
	 */
	private ViewTreeObserver layoutObserver = null;

	private TextView curTimeView;
	private TextView totalTimeView;
	private LinearLayout lyricLayout;
	private LyricView lyricView;
	private LyricView lyricViewSingle;
	private ImageView playPauseButton;
	private ImageView shareButton;
	private ImageView addFavButton;
	private ImageView nextButton;
	private ImageView prevButton;
	private ImageView orderButton;
	private ImageView singerHeader;
	private ImageView singerHeaderBig;
	private ImageView downloadButton;
	private ImageView lyricMiddleTip;
	private LinearLayout imgLayout;
	private LinearLayout backButton;
	private LinearLayout headLayout;
	private WoHorizontalScrollView lyricScroll;
	private View lyricViewEx;
	public PlayerView(Context context)
	{
		new Handler();
		// inflate layout
		activity = (PlayerActivity) context;
		// Inflated with a null parent, so rootView is not attached here and the caller has to
		// place it.
		rootView = LayoutInflater.from(activity).inflate(R.layout.v46_player_play, null);
		activity.startService(new Intent(activity, DownloadMgrService.class));
		playerController = PlayerController.getInstance(activity);
		imgLayout = (LinearLayout)rootView.findViewById(R.id.img_layout);
		singerHeader = (ImageView)rootView.findViewById(R.id.img_singerheader);
		singerHeaderBig = (ImageView)rootView.findViewById(R.id.img_singerheader_big);
		lyricViewEx = rootView.findViewById(R.id.v46_player_play_lyricview_ex);
		lyricScroll = (WoHorizontalScrollView)rootView.findViewById(R.id.v46_player_play_lyricview_scroll);
		headLayout = (LinearLayout)rootView.findViewById(R.id.v46_player_play_head_layout);
		backButton = (LinearLayout)rootView.findViewById(R.id.v46_player_top_btn_back);
		lyricView = (LyricView) rootView.findViewById(R.id.lyricView);
		lyricViewSingle = (LyricView) rootView.findViewById(R.id.lyricView_single);
		lyricViewSingle.setCurColor(Color.parseColor("#ffffff"));
		lyricLayout = (LinearLayout) rootView.findViewById(R.id.lyricLayout);
		// lyricViewEx and lyricLayout are each made exactly one display width wide and as tall as
		// their parent.
		android.view.ViewGroup.LayoutParams params = lyricViewEx.getLayoutParams();
		params.width = CommonUtils.getDisplayWidth();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lyricViewEx.setLayoutParams(params);
		lyricLayout.getLayoutParams().width = CommonUtils.getDisplayWidth() ;
		lyricLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		rootView.findViewById(R.id.layout_seekBar);
		progressSeekBar = (PlaySeekBar) rootView.findViewById(R.id.progress_show_seekbar);
		
		singerName = (TextView) rootView.findViewById(R.id.singer_name);
		songName = (TextView) rootView.findViewById(R.id.song_name);
		addFavButton = (ImageView) rootView.findViewById(R.id.btn_addfav);
		shareButton = (ImageView) rootView.findViewById(R.id.btn_share);
		rootView.findViewById(R.id.layout_menu);
		curTimeView = (TextView) rootView.findViewById(R.id.playeractivity_curtime);
		totalTimeView = (TextView) rootView.findViewById(R.id.playeractivity_totaltime);

		playPauseButton = (ImageView) rootView.findViewById(R.id.play_pause);

		nextButton = (ImageView) rootView.findViewById(R.id.next);
		prevButton = (ImageView) rootView.findViewById(R.id.prev);
		orderButton = (ImageView) rootView.findViewById(R.id.order);
		downloadButton = (ImageView)rootView.findViewById(R.id.download);
		lyricMiddleTip = (ImageView)rootView.findViewById(R.id.v46_player_lyirc_middle_tip);
		// The middle tip is also set to the display width, through the same params variable.
		params = lyricMiddleTip.getLayoutParams();
		params.width = CommonUtils.getDisplayWidth();
		singerHeader.setOnClickListener(this);
		lyricView.setOnClickListener(this);
		// Scroll changes and touch-up events on the lyric scroller go to PlayerViewFader and
		// PlayerViewHider, each given this view.
		lyricScroll.setOnWoScrollChangeListen(new PlayerViewFader(this));
		lyricScroll.setOnWoTouchUpListen(new PlayerViewHider(this));

		backButton.setOnClickListener(new BackClickListener(this));

		activity.getResources().getDimension(R.dimen.v4_player_bottom_height);
		activity.getResources().getDimension(R.dimen.v4_player_PlaySeekBar_height);

		
		// Reports 1 lyric row in debug builds and 2 otherwise, through ReportManager's client
		// info.
		if(WoApplication.getInstance().isDebug())
		{
			PlayerView.setLyricsRows(1);
		}
		else
		{
			PlayerView.setLyricsRows(2);
		}

		// Capacity 35 leaves room for the 19 entries below without a resize.
		viewsById = new HashMap<Integer, View>(35);
		viewsById.put(R.id.lyricView, lyricView);
		viewsById.put(R.id.lyricView_single, lyricViewSingle);
		viewsById.put(R.id.lyricLayout, lyricLayout);
		viewsById.put(R.id.progress_show_seekbar, progressSeekBar);
		viewsById.put(R.id.play_pause, playPauseButton);
		viewsById.put(R.id.singer_name, singerName);
		viewsById.put(R.id.song_name, songName);
		viewsById.put(R.id.next, nextButton);
		viewsById.put(R.id.prev, prevButton);
		viewsById.put(R.id.btn_addfav, addFavButton);
		viewsById.put(R.id.btn_share, shareButton);
		viewsById.put(R.id.order, orderButton);
		viewsById.put(R.id.download, downloadButton);
		viewsById.put(R.id.v46_player_lyirc_middle_tip, lyricMiddleTip);
		viewsById.put(R.id.playeractivity_curtime, curTimeView);
		viewsById.put(R.id.playeractivity_totaltime, totalTimeView);
		viewsById.put(R.id.img_singerheader, singerHeader);
		viewsById.put(R.id.img_layout, imgLayout);
		viewsById.put(R.id.img_singerheader_big, singerHeaderBig);

		viewBinder = new PlayerView2(activity, viewsById);

		// 向播放控制器注册界面的各个监听
		PlayerView2 binder = viewBinder;
		// The five listeners are registered only when the binder has a controller; without one,
		// the view receives no state, progress, lyric, track or song callbacks.
		if (binder.playerController != null)
		{
			binder.playerController.addStateListener(binder.stateListener);
			binder.playerController.addProgressListener(binder.progressListener);
			binder.playerController.setLyricListener(binder.playTimeListener);
			binder.playerController.addTrackListener(binder.trackListener);
			binder.playerController.addSongListener(binder.downloadCallback);
		}

		// 若本地已有歌手图片，则直接显示当前封面
		PlayerView2 coverBinder = viewBinder;
		if (coverBinder.playerController != null)
		{
			// Shows the cover at once when a cached singer picture exists, before any later cover
			// load.
			MusicItem playingItem = coverBinder.playerController.getPlayingItem();
			if (playingItem != null && !CommonUtils.isBlank(playingItem.getSinger()))
			{
				String path = MusicDirectory.getInstance().getPicFilePath(playingItem.getSinger());
				File file = new File(path);
				// A cached singer image over 500 bytes is shown from the file. If it cannot be
				// decoded and pictures are enabled, the controller's bitmap is shown instead.
				if (file.exists() && file.length() > 500L && !coverBinder.loadCoverFromFile(file)
					&& AppSettings.getInstance().autoDownloadPic)
				{
					Bitmap bitmap = coverBinder.playerController.getCover();
					if (bitmap != null && !bitmap.isRecycled())
					{
						coverBinder.onImageLoaded(bitmap);
					}
				}
			}
		}
	}
	
	public static ImageView getMiddleTip(PlayerView playerView) {
		return playerView.lyricMiddleTip;
	}

	/**
	 * Only records the row count in the client info used for reporting.
	 */
	public static void setLyricsRows(int rows) 
	{
		ReportManager.getInstance().getClientInfo().setLyricsRows(rows);
	}

	/**
	 * Works in two passes on the controller: first the action buttons from the available song
	 * infos, then cover, play/pause icon and progress from the playing item and service state.
	 */
	public void refreshPlayerState()
	{
		if(playerController != null)
		{
			List<SongDownloadInfoResult.SongDownloadInfo> info = playerController.getAvailableSongInfos();
			MusicItem item = playerController.getPlayingItem();
			// Buttons are set individually only for a non-File item with song infos; otherwise all
			// action buttons are disabled, and a File item also gets the downloaded icon.
			if(info != null && item != null && item.getType() != MusicType.File)
			{
				// voteflag 0 shows the add-favourite selector; any other value shows the liked
				// icon.
				if(item.getDetail().voteflag == 0)
				{ 
					this.viewBinder.setButtonState(addFavButton, true, R.drawable.v4_player_addfav_selector);
				}
				else
				{
					this.viewBinder.setButtonState(addFavButton, true, R.drawable.v46_player_liked);
				}
				this.viewBinder.setButtonState(shareButton, true, R.drawable.v4_player_share_selector);					
				// Entries 0, 3 and 4 are read; any exception, such as a list shorter than five, is
				// caught and ignored, so favourite and share are already updated while download
				// and order keep their previous state.
				try
				{
					// Download is disabled only when entries 0 and 4 are both null; the icon then
					// shows downloaded or disabled depending on SongDownloadHelper.isDownloaded().
					if(info.get(0) == null && info.get(4) == null)
					{
						MusicItem downloadItem=playerController.getPlayingItem();
						SongDownloadHelper songDownloadHelper = new SongDownloadHelper(activity, downloadItem);
						if (!songDownloadHelper.isDownloaded())
							this.viewBinder.setButtonState(this.downloadButton, false, R.drawable.v46_player_download_disabled);
						else
							this.viewBinder.setButtonState(this.downloadButton, false, R.drawable.v46_player_downloaded);
					}
					else
					{  
						this.viewBinder.setButtonState(this.downloadButton, true, R.drawable.v46_player_download);
						MusicItem downloadItem=playerController.getPlayingItem();
						SongDownloadHelper songDownloadHelper = new SongDownloadHelper(activity, downloadItem);
						if (!songDownloadHelper.isDownloaded())
							this.viewBinder.setButtonState(this.downloadButton, true, R.drawable.v46_player_download);
						else
							this.viewBinder.setButtonState(this.downloadButton, true, R.drawable.v46_player_downloaded);
					}
					
					// The order button is enabled exactly when entry 3 is present.
					if(info.get(3) != null)
					{
						this.viewBinder.setButtonState(this.orderButton, true, PlayerView2.getBellIcon());
					}
					else
					{
						this.viewBinder.setButtonState(this.orderButton, false, PlayerView2.getBellDisabledIcon());
					}
				}
				catch(Exception e)
				{
					
				}
			}
			else
			{
				this.viewBinder.setActionButtonsEnabled(false);
				if (item != null && item.getType() == MusicType.File) {
					this.viewBinder.setButtonState(this.downloadButton, false, R.drawable.v46_player_downloaded);
				}
			}
				
			
		}
		if(playerController != null)
		{
			MusicItem item = playerController.getPlayingItem();
			if(item != null)
			{
				// The cover is requested again on every refresh while an item is playing.
				playerController.loadCover(item, false);
				PlayState state = playerController.getServiceState();
				// OPENING, PLAYING, PREPARE and REQUEST_PLAY_URL show the pause icon; PAUSED,
				// READY and UNINIT show play. OPENING and REQUEST_PLAY_URL show buffering text for
				// non-File items, while PREPARE shows the searching-lyric text for any type.
				switch (state)
				{
					case OPENING:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_pause);
						if(MusicType.File != item.getType()) {
							viewBinder.setSongInfoFromString(WoApplication.getInstance().getAppResources()
									.getString(R.string.buffering));
						}
						break;
					case PAUSED:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_play);
						break;
					case PLAYING:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_pause);
						break;
					case PREPARE:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_pause);
						viewBinder.setSongInfoFromText(WoApplication.getInstance().getAppResources()
								.getString(R.string.searching_lyric));
						break;
					case READY:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_play);
						break;
					case REQUEST_PLAY_URL:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_pause);
						if(MusicType.File != item.getType()) {
							viewBinder.setSongInfoFromString(WoApplication.getInstance().getAppResources()
									.getString(R.string.buffering));
						}
						break;
					case UNINIT:
						playPauseButton.setImageResource(R.drawable.v46_player_btn_play);
						break;
					default:
						break;
				} 
				// The seek bar gets the buffer value, not the play position. With buffer 30 and
				// duration 200, updateProgress(30, 200) runs now and once more after the next
				// layout through PlayerLayoutListener.
				int max = playerController.getDuration();
				int progress = playerController.getBufferValue();
				if(viewBinder != null)
				{
					layoutObserver = progressSeekBar.getViewTreeObserver();
					layoutObserver.addOnGlobalLayoutListener(new PlayerLayoutListener(this, progress, max));
					viewBinder.updateProgress(progress, max);
				}
			}
		}
	}
	/**
	 * Listener callback that only resets the button to the play icon; the rest of the screen is
	 * unchanged.
	 */
	@Override
	public void refresh()
	{
		if(this.playPauseButton != null)
		{
			this.playPauseButton.setImageResource(R.drawable.v46_player_btn_play);
		}
	}
	public static PlayerActivity getActivity(PlayerView playerView) {
		return playerView.activity;
	}
	public static LinearLayout getHeadLayout(PlayerView playerView) {
		return playerView.headLayout;
	}
	/**
	 * Registered on singerHeader and lyricView; the body only runs the double-click check.
	 */
	@Override
	public void onClick(View v)
	{
		if(ViewUtils.isDoubleClick())return;
	}
	public static PlayerView2 getViewBinder(PlayerView playerView) {
		return playerView.viewBinder;
	}
	
}
