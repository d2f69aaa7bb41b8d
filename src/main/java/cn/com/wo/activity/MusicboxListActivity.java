/*
 * Shows one music box in detail: header, price, validity date, its song list and the delete,
 * setting or order buttons. onCreate reads a MusicboxInfoItem and a free flag from the Intent,
 * fills the views, and registers the activity with PlayerController for track events until
 * onDestroy. Listener and callback classes are made with this activity and reach its private state
 * through the static accessors here. Ordering goes through handleOrderClick, which picks a dialog,
 * a page or a request from the user's ring and VIP status and this box's orderflag. Request
 * controllers and most dialogs are built once and reused.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

import unnamed.Action;
import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.FlowTipManager;
import unnamed.FooterView;
import unnamed.LoadingDialog2;
import unnamed.MusicItem;
import unnamed.MusicList;
import unnamed.MusicListItem;
import unnamed.MusicboxActionClickListener;
import unnamed.MusicboxButtonClickListener;
import unnamed.MusicboxDeleteCallback;
import unnamed.MusicboxInfoCallback;
import unnamed.MusicboxInfoRequest;
import unnamed.MusicboxLoginRequestListener;
import unnamed.MusicboxOpenOrderListener;
import unnamed.MusicboxOrderCallback;
import unnamed.MusicboxOrderListener;
import unnamed.MusicboxOrderRequest;
import unnamed.MusicboxScrollListener;
import unnamed.MusicboxSwitchListener;
import unnamed.ConfirmDialog;
import unnamed.DelMusicBoxRequest;
import unnamed.RequestController;
import unnamed.RequestCallback;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.ResultCallback;
import unnamed.ScreenRequester;
import unnamed.RingSettingDialog;
import unnamed.SongListAdapter2;
import unnamed.SongCallback;
import unnamed.MusicboxPurchaseListener;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * 铃音盒详情页面。
 */
public class MusicboxListActivity extends WoBaseActivity implements Action, SongCallback
{

	/**
	 * Read from the Intent in onCreate; every other method reads it and assumes it is non-null.
	 */
	private MusicboxInfoItem musicboxInfo;

	/** 包月或者包铃音盒提示对话框 */
	private ConfirmDialog vipDialog = null;
	private ConfirmDialog upgradeDialog = null;

	/**
	 * Loaded from FlowTipManager under "tip_orderpackage" in handleOrderClick and written back by
	 * saveOrderTip.
	 */
	private boolean hasOrderPackage = false;

	private ImageView picView;
	private TextView nameView;
	private TextView priceView;
	private TextView timeView;
	private View freeSpaceView;
	private ImageView deleteView;
	private ImageView settingView;
	private ImageView orderView;

	private SongListAdapter2 listAdapter;
	private FooterView listLoader = null;
	private View bottomLine;
	private ListView listView;
	private PageScrollView scrollView;

	/**
	 * True for a free box: the price is hidden and the order button gets the setting icon.
	 */
	private boolean isFreeMusicbox = false;;
	private LoadingDialog2 tipDialog;

	/** 确认对话框 */
	private ConfirmDialog confirmDialog;

	/**
	 * Set to this in onCreate, before anything that reads it runs.
	 */
	private Context context;

	public static void stopMusicboxIfPlaying(MusicboxListActivity activity)
	{
		// Only a list whose tag is exactly "musicbox" plus this box's name is paused; other lists
		// keep playing.
		String curListTag =  "musicbox" + activity.musicboxInfo.getMusicboxname();
		MusicList list = PlayerController.getInstance(activity.context).getCurrentList();
		if (list != null)
		{
			String listTag = list.getTag();
			if (!CommonUtils.isBlank(listTag))
			{
				if (listTag.equals(curListTag))
				{
					PlayerController.getInstance(activity.context).pausePlayback();
				}
			}

		}
	}

	public static void showTipDialog(MusicboxListActivity activity, String title, String message)
	{
		// A single dialog is reused; both branches set title and message, so each call shows the
		// text passed in.
		if (activity.tipDialog == null)
		{
			activity.tipDialog = new LoadingDialog2(activity);
			activity.tipDialog.setTitle(title);
			activity.tipDialog.setMessage(message);
		}
		else
		{
			activity.tipDialog.setTitle(title);
			activity.tipDialog.setMessage(message);
		}
		activity.tipDialog.dialog.show();
	}
	
	public static boolean setHasOrderPackage(MusicboxListActivity activity,  boolean flag)
	{
		// Returns the value just assigned, which lets callers set and test the flag in one
		// expression.
		return activity.hasOrderPackage = flag;
	}

	public static boolean isFreeMusicbox(MusicboxListActivity activity)
	{
		return activity.isFreeMusicbox;
	}

	public static LoadingDialog2 getTipDialog(MusicboxListActivity activity)
	{
		return activity.tipDialog;
	}

	public static Context getContext(MusicboxListActivity activity)
	{
		return activity.context;
	}
	
	

	public static ImageView getDeleteView(MusicboxListActivity activity)
	{
		return activity.deleteView;
	}

	public static ImageView getSettingView(MusicboxListActivity activity)
	{
		return activity.settingView;
	}

	public static ImageView getOrderView(MusicboxListActivity activity)
	{
		return activity.orderView;
	}
	
	public static FooterView getListLoader(MusicboxListActivity activity)
	{
		return activity.listLoader;
	}
	
	public static ListView getListView(MusicboxListActivity activity)
	{
		return activity.listView;
	}
	
	private RequestController queryTask;
	private RequestParams queryRequest;
	
	private RequestCallback queryCallback = new MusicboxInfoCallback(this);
	private ResultCallback queryListener = new MusicboxDeleteCallback(this);

	private void requestMusicboxInfo()
	{
		// Controller and request are created on the first call only, so the box id is taken at
		// that time and later calls send the same request again.
		if (queryTask == null)
		{
			queryTask = new RequestController(queryCallback);
			queryRequest = new MusicboxInfoRequest(musicboxInfo.getMusicboxid(), "00");
		}
		queryTask.execute(queryRequest);
	}

	public static SongListAdapter2 getListAdapter(MusicboxListActivity activity)
	{
		return activity.listAdapter;
	}
	
	private void showUpgradeDialog()
	{
		// Built once; setNotTipChecked takes hasOrderPackage as it is on the first show, and later
		// shows don't update it.
		if (upgradeDialog == null)
		{
			upgradeDialog = new ConfirmDialog(context);
			upgradeDialog.setPositiveText(context.getResources().getString(R.string.open_now));
			upgradeDialog.setCancelText(context.getString(R.string.cancel));
			upgradeDialog.setTitleText(context.getString(R.string.tip));
			
			upgradeDialog.setMessage(Html.fromHtml(context.getText(R.string.upgrape_womusic_vip_content).toString()));
			upgradeDialog.setNotTipChecked(hasOrderPackage);
			upgradeDialog.applyCancelBehavior();
			upgradeDialog.setListener(new MusicboxOrderListener(this));
			upgradeDialog.setCheckListener(new MusicboxSwitchListener(this));
		}
		upgradeDialog.show();
	}
	
	private RequestController orderTask;
	private RequestParams orderRequest;
	private RequestCallback orderCallback = new MusicboxOrderCallback(this);
	
	public static  View getBottomLine(MusicboxListActivity activity)
	{
		return activity.bottomLine;
	}
	
	public static PageScrollView getScrollView(MusicboxListActivity activity)
	{
		return activity.scrollView;
	}
	
	public static void refreshMusicboxInfo(MusicboxListActivity activity)
	{
		activity.requestMusicboxInfo();
	}
	
	public static void handleOrderClick(MusicboxListActivity activity)
	{
		// Refreshed from stored state on each click before the branches below read it.
		activity.hasOrderPackage = FlowTipManager.getInstance(activity.context).isTipShown("tip_orderpackage");

		// Without ring service: VIP users see a dialog; other users go to MyOrderActivity if
		// hasOrderPackage is true, and otherwise see the upgrade dialog.
		if (!UserSession.hasRing())
		{
			if (UserSession.isVip())
			{
				if (activity.vipDialog == null)
				{
					activity.vipDialog = new ConfirmDialog(activity.context);
					activity.vipDialog.setTitleText(activity.context.getResources().getString(R.string.tip));
					activity.vipDialog.setMessageText("\u514d\u8d39\u94c3\u97f3\u76d2\u53ea\u9488\u5bf9\u5f00\u901a\u4f1a\u5458\u7684\u7528\u6237\uff0c\u8d76\u5feb\u53bb\u5f00\u901a\u5427\uff01");
					activity.vipDialog.setPositiveText("\u7acb\u5373\u5f00\u901a");
					activity.vipDialog.setCancelText("\u53d6\u6d88");
					activity.vipDialog.setListener(new MusicboxOpenOrderListener(activity));
					activity.vipDialog.applyCancelBehavior();
				}
				
				activity.vipDialog.show();
			}
			else
			{
				if (activity.hasOrderPackage)
				{
					activity.startActivityOfClass(MyOrderActivity.class);
				}
				else
				{
					activity.showUpgradeDialog();
				}
			}
		}
		else
		{
			if (UserSession.isVip())
			{
				// A VIP with ring service orders the box directly unless orderflag is 1, in which
				// case the ring setting dialog opens instead.
				if (!(activity.musicboxInfo.getOrderflag() == 1))
				{
					String productId = activity.musicboxInfo.getMusicboxid();
					if (activity.orderTask == null)
					{
						activity.orderTask = new RequestController(activity.orderCallback);
						// The phone number is captured when the request is first built; later
						// calls change only musicboxId.
						activity.orderRequest = new MusicboxOrderRequest(UserSession.getCurrentUser().getMsisdn(), productId);
					}
					else
					{
						((MusicboxOrderRequest) activity.orderRequest).musicboxId = productId;
					}
					activity.orderTask.execute(activity.orderRequest);
				}
				else
				{
					activity.showOrderDialog();
				}
			}
			else
			{
				// Non-VIP users with ring service follow the same rule as non-VIP users without
				// it.
				if (activity.hasOrderPackage)
				{
					activity.startActivityOfClass(MyOrderActivity.class);
				}
				else
				{
					activity.showUpgradeDialog();
				}
			}
		}
	}

	/**
	 * 歌曲加载通知。
	 */
	@Override
	public final void onSongLoaded(MusicList item, MusicItem browseItem)
	{
		// Guarded because onDestroy sets listAdapter to null.
		if (listAdapter != null)
		{
			listAdapter.notifyDataSetChanged();
		}
	}

	public final void startActivityOfClass(Class activityClass)
	{
		// context is this activity, so no new-task flag is needed.
		Intent intent = new Intent(context, activityClass);
		context.startActivity(intent);
	}

	@Override
	public final void execute()
	{
		// Called through the Action interface; it only re-runs the box info query.
		requestMusicboxInfo();
	}

	/**
	 * 订购铃音盒，未登录时提示登录。
	 */
	public final void orderMusicbox()
	{
		if (UserSession.isLoggedIn())
		{
			// Logged-in users send request and report code 40046 before the order request is sent.
			RequestDispatcher.getInstance().request(40046);
			ReportManager.getInstance().report(40046,0, 2);
			requestOrder();
			
		}
		else
		{
			String hintText = context.getString(R.string.login_propt);
			// A fresh login prompt is built on each call, replacing any earlier confirmDialog.
			confirmDialog = new ConfirmDialog(context);
			confirmDialog.setTitleText("\u6e29\u99a8\u63d0\u793a");
			confirmDialog.setPositiveText("\u7acb\u5373\u767b\u5f55");
			confirmDialog.setCancelText("\u53d6\u6d88");
			confirmDialog.setMessageText(hintText);
			confirmDialog.applyCancelBehavior();
			confirmDialog.setListener(new MusicboxLoginRequestListener(this, null, null));
			confirmDialog.show();
		}
	}

	/**
	 * 删除操作。
	 */
	public final void showDeleteDialog()
	{
		// A new dialog is built on each call so the message carries the current box name between
		// its two fixed parts.
		confirmDialog = new ConfirmDialog(context);
		confirmDialog.setTitleText("\u5220\u9664\u94c3\u97f3\u76d2");
		StringBuffer buffer = new StringBuffer();
		buffer.append("\u662f\u5426\u5220\u9664\u94c3\u97f3\u76d2\u300a");
		buffer.append(musicboxInfo.getMusicboxname());
		buffer.append("\u300b\uff1f");
		confirmDialog.setMessageText(buffer.toString());
		confirmDialog.setPositiveText(context.getString(R.string.ok));
		confirmDialog.setCancelText(context.getString(R.string.cancel));
		confirmDialog.applyCancelBehavior();
		confirmDialog.setListener(new MusicboxPurchaseListener(this));
		confirmDialog.show();
	}

	public final void requestOrder()
	{
		if (orderTask == null)
		{
			orderTask = new RequestController(orderCallback);
			// The order request is built once with the current user's phone number; later calls
			// only update musicboxId before executing again.
			orderRequest = new MusicboxOrderRequest(UserSession.getCurrentUser().getMsisdn(), musicboxInfo.getMusicboxid());
		}
		else
		{
			((MusicboxOrderRequest) orderRequest).musicboxId = musicboxInfo.getMusicboxid();
		}
		orderTask.execute(orderRequest);
	}
	
	private RequestParams subscribeRequest;
	private ScreenRequester subscribeHelper;

	public final void requestSubscribeStatus()
	{
		if (subscribeHelper == null) {
			// The helper is created once and reports to queryListener, a MusicboxDeleteCallback.
			subscribeHelper = new ScreenRequester(this);
			subscribeHelper.listener = queryListener;
		}
		// Unlike the order request, this request is rebuilt on each call with the current user and
		// box code, and the helper's tag is reset to 0 before loading.
		subscribeRequest = new DelMusicBoxRequest(UserSession.getCurrentUser().getMsisdn(), musicboxInfo.getMusicboxcode());
		subscribeHelper.tag = 0;
		subscribeHelper.loadScreen(subscribeRequest);
	}
	
	private RingSettingDialog orderHelper;
	
	/**
	 * 显示设置铃声对话框。
	 */
	public final void showOrderDialog()
	{
		// Created once; ringId is refreshed before each show so the dialog uses the current box
		// code.
		if (orderHelper == null)
		{
			orderHelper = new RingSettingDialog(this, musicboxInfo.getMusicboxcode(), musicboxInfo.getMusicboxname(),
					2);
		}
		orderHelper.ringId = musicboxInfo.getMusicboxcode();
		orderHelper.showMenu();
	}
	
	public final void saveOrderTip()
	{
		// Stores the flag under the same key that handleOrderClick reads.
		FlowTipManager.getInstance(context).setTipShown("tip_orderpackage", hasOrderPackage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_musicbox_detail_layout);
		ActivityStack.pushActivity(this);
		context = this;

		// The extra key must match the one the starting activity uses, spelling included.
		musicboxInfo = (MusicboxInfoItem) getIntent().getSerializableExtra("musicbixinfoitem");
		isFreeMusicbox = getIntent().getBooleanExtra("musicboxinfoforfree", false);

		initTopBar();
		scrollView = (PageScrollView) findViewById(R.id.square_scrollview);
		freeSpaceView = findViewById(R.id.musicbox_free_space);
		picView = (ImageView) findViewById(R.id.music_box_pic);
		nameView = (TextView) findViewById(R.id.musicbox_name);
		priceView = (TextView) findViewById(R.id.musicbox_price);
		timeView = (TextView) findViewById(R.id.musicbox_time);
		deleteView = (ImageView) findViewById(R.id.musicbox_delete_iv);
		settingView = (ImageView) findViewById(R.id.musicbox_setting_iv);
		orderView = (ImageView) findViewById(R.id.musicbox_order_iv);
		listView = (ListView) findViewById(R.id.musicbox_detail_list);
		bottomLine = findViewById(R.id.list_bottom_line);
		listLoader = new FooterView(this);

		titleTextView.setText(musicboxInfo.getMusicboxname());
		nameView.setText(musicboxInfo.getMusicboxname());

		if (isFreeMusicbox)
		{
			priceView.setVisibility(View.GONE);
			freeSpaceView.setVisibility(View.VISIBLE);
		}
		else
		{
			// The price is divided by 100 before display.
			priceView.setText("\uffe5" + (musicboxInfo.getPrice() / 100) + "\u5143/\u6708");
			priceView.setVisibility(View.VISIBLE);
			freeSpaceView.setVisibility(View.GONE);
		}
		timeView.setText("\u6709\u6548\u671f\u81f3\uff1a" + CommonUtils.formatDate(musicboxInfo.getValiddate()));

		// All three buttons start hidden; the orderflag check below shows the right set.
		deleteView.setVisibility(View.GONE);
		settingView.setVisibility(View.GONE);
		orderView.setVisibility(View.GONE);
		nameView.setFocusable(true);
		nameView.setFocusableInTouchMode(true);
		nameView.requestFocus();
		CommonUtils.loadImage(WoApplication.getInstance().getCoverImages(), musicboxInfo.getMusicboxpicurl(), picView, 1);

		// //////----------------------------------------初始化列表-----------------------------------------------
		listLoader.setActionClickListener(new MusicboxActionClickListener(this));
		// clickListener is declared after onCreate, but field initializers run before onCreate, so
		// it is already set here.
		settingView.setOnClickListener(clickListener);
		deleteView.setOnClickListener(clickListener);
		orderView.setOnClickListener(clickListener);
		listAdapter = new SongListAdapter2(this, listView);
		listAdapter.setRadioInfo(musicboxInfo.getMusicboxid(), musicboxInfo.getMusicboxname(), "listmusicbox");

		listView.setAdapter(listAdapter);
		listAdapter.setHeightListener(new MusicboxScrollListener(this));

		// When orderflag is 1, delete and setting are shown; otherwise only the order button is
		// shown.
		if (musicboxInfo.getOrderflag() == 1)
		{
			deleteView.setVisibility(View.VISIBLE);
			settingView.setVisibility(View.VISIBLE);
			orderView.setVisibility(View.GONE);
		}
		else
		{
			deleteView.setVisibility(View.GONE);
			settingView.setVisibility(View.GONE);
			orderView.setVisibility(View.VISIBLE);
			
			if (isFreeMusicbox)
			{
				orderView.setBackgroundResource(R.drawable.v4_music_item_setting);
			}
			else
			{
				orderView.setBackgroundResource(R.drawable.v4_musicbox_order_icon);
			}
		}

		List<MusicListItem> httpMusicItemV3List = musicboxInfo.getHttpMusicItemV3List();
		CommonUtils.refreshAdapter(listLoader, listAdapter, httpMusicItemV3List);
		// The measured list height goes to the adapter, and its listener hands changes to
		// MusicboxScrollListener.
		int height = ViewUtils.setListViewHeight(listView);
		listAdapter.setListHeight(height);
		bottomLine.setVisibility(View.VISIBLE);
		// An empty list hides the bottom line and shows the footer's no-data view in place of the
		// list.
		if (listAdapter.getCount() == 0)
		{
			bottomLine.setVisibility(View.GONE);
			listLoader.showNoDataInstead(listView);
		}
		// The adapter is marked as playing when local playback's current list tag starts with
		// "musicbox", which matches any box and not just this one.
		if (!PlayerController.getInstance(context).isPlayingOnline())
		{
			MusicList list = PlayerController.getInstance((Context) this).getCurrentList();
			if (list != null)
			{
				String tag = list.getTag();
				if (tag != null && tag.startsWith("musicbox"))
				{
					listAdapter.setMusicboxPlaying(true);
				}
			}
		}
		// Removed again in onDestroy; until then onSongLoaded refreshes the list on each load.
		PlayerController.getInstance(context).addTrackListener((SongCallback) this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The adapter is released and set to null before the track listener is removed, so
		// onSongLoaded checks for null.
		listAdapter.release();
		listAdapter = null;
		PlayerController.getInstance(context).removeTrackListener(this);
		clearBitmapBackground(picView, false);
		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);
		listLoader.recycleAllDrawables();
		listLoader = null;
		recycleViewTree(this.getWindow().getDecorView().getRootView());
		// Clearing these lets the callback made with this activity be released along with the
		// page.
		queryTask = null;
		queryCallback = null;
		queryRequest = null;

		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes the page and is always consumed.
			finish();
			handled = true;
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return (handled);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Leaving the page pauses playback unless PlayerController is playing radio.
		PlayerController.getInstance((Context) this).pauseIfNotRadio();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	private View.OnClickListener clickListener = new MusicboxButtonClickListener(this);

}
