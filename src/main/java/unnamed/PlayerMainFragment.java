/*
 * Holds the player screen, which has a player panel (PlayerView) and a radio layout under one top
 * bar whose style follows the visible panel. initActivity must run before createView, because it
 * stores the host activity and the display width that createView uses. createView builds the
 * RadioPlayer and PlayerView once, reattaches the panel's root, and links the radio player to the
 * panel. refreshPlayState restarts or re-sends the radio and fills the panel with the playing
 * item. onRecycle lightly frees the panel, and releasePlayer unregisters its listeners and drops
 * both objects.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * The lint check is suppressed because of the constructor that takes tag, radio and autoPlay.
 */
@SuppressLint("ValidFragment")
public final class PlayerMainFragment extends BaseFragment implements View.OnClickListener
{

	/**
	 * 顶部按钮的点击
	 */
	private LinearLayout menuButton;

	/**
	 * 顶部按钮的电台点击
	 */
		private LinearLayout radioButton;
	/**
	 * 顶部返回按钮
	 */
	private LinearLayout backButton;
	private TextView titleView;

	/**
	 * 主界面
	 */
	private LinearLayout radioLayout, playerLayout, playerTop;

	/**
	 * 播放界面
	 */
	private PlayerView playerPanel;

	/**
	 * 电台界面
	 */
	private RadioPlayer playerTopView;

	/**
	 * The panel the top bar was last styled for; createView restores it, the radio button sets it
	 * false and showPlayerPanel sets it true.
	 */
	private boolean showPlayer = true;
	/**
	 * When false and the player already has a playing list, refreshPlayState does not restart the
	 * radio by default.
	 */
	private boolean autoPlay;
	private boolean showRadioOnResume = true;
	private RadioListResult.Radio radio;
	private PlayerActivity playerActivity;
	private View rootView;
	/**
	 * Read in initActivity; createView sizes playerLayout to it, so the width stays 0 if
	 * createView runs first.
	 */
	private int playerWidth = 0;
	
	public PlayerMainFragment()
	{
	}

	/**
	 * The radio stored here is handed to the RadioPlayer built in createView.
	 */
	public PlayerMainFragment(String tag, RadioListResult.Radio radio, boolean autoPlay) {
		super(tag);
		this.radio = radio;
		this.autoPlay = autoPlay;
	}

	private void showPlayerPanel()
	{
		showPlayer = true;
		updateTopStyle(true);

		radioLayout.setVisibility(View.GONE);
		playerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * View.setAlpha exists from API level 11, so older devices skip it; any exception it throws is
	 * ignored.
	 */
	private void setTopAlpha(float value)
	{
		if (Build.VERSION.SDK_INT >= 11)
		{
			try
			{
				playerTop.setAlpha(value);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Both styles keep playerTop hidden. Player style shows the back button and a white
	 * current-radio title on an image background at drawable alpha 200 and view alpha 0.6; radio
	 * style shows the menu button and a black fixed title on a solid colour at full opacity.
	 */
	private void updateTopStyle(boolean showPlayer)
	{
		playerTop.setVisibility(View.GONE);
		if (showPlayer)
		{
			menuButton.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
			titleView.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.white));
			playerTop.setBackgroundResource(R.drawable.v4_play_titlebg);
			titleView.setText(RadioCache.getInstance().getCurrentTitle());
			
			Drawable drawable = playerTop.getBackground();
			drawable.setAlpha(200);
			setTopAlpha(0.6f);
		}
		else
		{
			backButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);

			titleView.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.black));
			playerTop.setBackgroundColor(WoApplication.getInstance().getAppResources().getColor(R.color.v4_title_bg));
			titleView.setText("电台频道");
			
			Drawable drawable = playerTop.getBackground();
			drawable.setAlpha(255);
			setTopAlpha(1f);
		}
	}

	@Override
	public final View createView(LayoutInflater inflater)
	{
		rootView = inflater.inflate(R.layout.v4_player_main, null);
		menuButton = (LinearLayout) rootView.findViewById(R.id.top_btn_menu);
		backButton = (LinearLayout) rootView.findViewById(R.id.top_btn_back);
		titleView = (TextView) rootView.findViewById(R.id.head_common_tv);
		radioButton = (LinearLayout) rootView.findViewById(R.id.top_btn_radio);
		radioButton.setVisibility(View.INVISIBLE);

		radioLayout = (LinearLayout) rootView.findViewById(R.id.radioLayout);
		playerLayout = (LinearLayout) rootView.findViewById(R.id.playerLayout);
		playerTop = (LinearLayout) rootView.findViewById(R.id.player_top);

		// playerLayout is made as wide as the display.
		ViewGroup.LayoutParams playerlayoutParams = playerLayout.getLayoutParams();
		playerlayoutParams.width = playerWidth;
		playerLayout.setLayoutParams(playerlayoutParams);

		// Both objects are built once and kept, so a re-created view reuses them until
		// releasePlayer clears them.
		if (playerTopView == null)
		{
			playerTopView = new RadioPlayer(this, playerActivity, radio);
		}
		
		if (playerPanel == null)
		{
			playerPanel = new PlayerView(playerActivity);
		}
		
		playerLayout.removeAllViewsInLayout();
		playerLayout.removeAllViews();
		
		// The panel's root is detached from any earlier parent first, since adding a view that
		// still has a parent throws IllegalStateException.
		ViewGroup vg = (ViewGroup) playerPanel.rootView.getParent();
		if (vg != null)
		{
			vg.removeAllViewsInLayout();
		}
		
		playerLayout.addView(playerPanel.rootView);
		
		// The radio player gets the player panel as its listener.
		playerTopView.listener = playerPanel;

		updateTopStyle(showPlayer);

		radioLayout.setOnClickListener(this);
		playerLayout.setOnClickListener(this);

		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		radioButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public final void initActivity(Bundle savedInstanceState)
	{
		super.initActivity(savedInstanceState);
		this.setRetainInstance(true);
		playerActivity = (PlayerActivity) activity;
		Context context = playerActivity;
		playerWidth = CommonUtils.getDisplayWidth();
	}

	/**
	 * Caches the radio under its id and marks it current, calls clearPending when the change came
	 * from a channel, then shows the player panel with the new title.
	 */
	public final void playRadio(RadioListResult.Radio radio, boolean isChangeByChannel)
	{
		RadioCache.getInstance().putRadio(radio.getRadioid(), radio);// 切换后，存缓存
		RadioCache.getInstance().setCurrentRadio(radio);// 存储当前电台
		if (isChangeByChannel)
		{
			PlayerController.getInstance(playerActivity).clearPending();
		}
		titleView.setText(RadioCache.getInstance().getCurrentTitle());
		showPlayerPanel();// 切换电台，跳转至播放界面
	}

	@Override
	public final void loadData(Bundle savedInstanceState)
	{
		super.loadData(savedInstanceState);
	}

	@Override
	public final void refreshPlayState()
	{
		super.refreshPlayState();
		if (playerTopView != null)
		{
			// showRadioOnResume is false only when the player has a playing list and autoPlay is
			// false; in every other case the radio is played.
			if (PlayerController.getInstance(activity).getPlayingList() != null && !autoPlay)
			{
				showRadioOnResume = false;
			}
			else
			{
				showRadioOnResume = true;
			}
			RadioPlayer radioPlayer = playerTopView;
			if (showRadioOnResume)
			{
				radioPlayer.play();
			}
			else if ("radio".equals(radioPlayer.radio.getTag())
					&& RadioCache.getInstance().radioMap.get(radioPlayer.radio.getRadioid()) == null)
			{
				// 缓存中已没有当前电台
				radioPlayer.play();
			}
			// Runs on every refresh, whichever branch above was taken, with false as the second
			// argument.
			radioPlayer.controller.playRadio(radioPlayer.radio, false);
		}

		if (playerPanel != null)
		{
			PlayerView panel = playerPanel;
			panel.refreshPlayerState();
			// Panel details are filled only while an item is playing: the seek bar is enabled, the
			// lyric is set if present, the title falls back to the no_song string and the singer
			// to blank when null or empty.
			if (panel.playerController != null && panel.playerController.getPlayingItem() != null)
			{
				panel.progressSeekBar.setEnabled(true);
				if (panel.playerController.getLyric() != null)
				{
					panel.viewBinder.setSongInfo(panel.playerController.getLyric());
				}
				String title = panel.playerController.getPlayingItem().getTitle();
				String singer = panel.playerController.getPlayingItem().getSinger();
				panel.songName.setText(title == null || "".equals(title)
						? WoApplication.getInstance().getAppResources().getString(R.string.no_song) : title);
				panel.singerName.setText(singer != null && !"".equals(singer) ? singer : "");
				// File items have their action buttons disabled.
				if (panel.playerController.getPlayingItem() != null && panel.playerController.getPlayingItem().getType() == MusicType.File)
				{
					panel.viewBinder.setActionButtonsEnabled(false);
					Log.i("playerLin", "playerView41  OnResume");
				}
				// A colour-ring preview still playing is paused once a playing item is shown.
				if (panel.playerController.getPlayingItem() != null && panel.playerController.isPlayingState())
				{
					Log.i("message", "is radio playing");
					panel.playerController.pauseIfNotRadio();
				}
			}
		}
	}

	@Override
	public final void onClick(View v)
	{
		if (v == playerLayout)
		{
			// Tapping the player area hides the radio layout when it is shown.
			if (radioLayout.isShown())
			{
				radioLayout.setVisibility(View.GONE);
			}
		}
		else if (v == backButton)
		{
			activity.finish();
		}
		else if (v == menuButton)
		{
			showPlayerPanel();
		}
		else if (v == radioButton)
		{
			// The radio button switches the bar to radio style and swaps which layout is visible.
			showPlayer = false;
			updateTopStyle(showPlayer);
			playerLayout.setVisibility(View.GONE);
			radioLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onRecycle()
	{
		// Drops the reset callback and recycles the cover but keeps the panel for reuse; GC is
		// then requested twice.
		if (playerPanel != null)
		{
			if (playerPanel.playerController != null)
			{
				playerPanel.playerController.setResetCallback(null);
			}

			playerPanel.viewBinder.recycleCover();
			System.gc();
			System.gc();
		}
	}

	public final void releasePlayer()
	{
		if (playerPanel != null)
		{
			// Full teardown: the lyric rows reset to 0, the reset callback is dropped, the cover
			// is recycled, and the view binder's three listeners are unregistered before its
			// current song is cleared.
			PlayerView.setLyricsRows(0);
			if (playerPanel.playerController != null)
			{
				playerPanel.playerController.setResetCallback(null);
			}
			PlayerView2 viewBinder = playerPanel.viewBinder;
			viewBinder.recycleCover();
			System.gc();
			if (viewBinder.playerController != null)
			{
				viewBinder.playerController.removeStateListener(viewBinder.stateListener);
				viewBinder.playerController.removeProgressListener(viewBinder.progressListener);
				viewBinder.playerController.removeTrackListener(viewBinder.trackListener);
			}
			viewBinder.currentSong = null;
			System.gc();
			System.gc();
		}
		
		recycleViews(containerView);

		// With both set to null, the next createView builds new instances.
		playerPanel = null;
		playerTopView = null;
	}

}
