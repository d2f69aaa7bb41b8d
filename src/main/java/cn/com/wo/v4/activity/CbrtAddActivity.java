/*
 * Lists ring tones from a request made with the current user's msisdn, so one can be added as a
 * ring of the kind given by the Intent's type extra: 0 default, 1 group, 2 time range, 3 date, 4
 * editing the group named by a groupid extra. onCreate sets the title for the type, hands an empty
 * items list to the adapter and calls loadData. loadData creates one controller and one
 * MyRingsRequest on first use and re-executes them after that. The callback, click, item-click and
 * scroll listener classes receive this activity and use the static accessors, including setLoader
 * and setRequest to replace that pair. showAddDialog opens a RingSettingDialog for a chosen song
 * and shows the section that matches the type.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AddMusicAdapter;
import unnamed.CbrtAddCallback;
import unnamed.CbrtAddClickListener;
import unnamed.CbrtAddItemClickListener;
import unnamed.CbrtAddLoadMoreListener;
import unnamed.CbrtAddScrollListener;
import unnamed.FooterView;
import unnamed.HotWordsPresenter;
import unnamed.MusicListItem;
import unnamed.MyRingsRequest;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RingSettingDialog;
import unnamed.UserSession;

public class CbrtAddActivity extends WoBaseActivity implements View.OnClickListener {

	/** 添加类型的Intent键 */
	public static String EXTRA_TYPE = "type_add";

	private Context context;
	private ListView listView;
	private List<MusicListItem> items;
	private FooterView helper;
	private AddMusicAdapter adapter;
	private LinearLayout hotSearchView;
	private TextView recommendView;
	//返回按钮
	private LinearLayout backView;

	private boolean loading = false;
	private int pageIndex = 0;

	private RequestController loader;
	private RequestCallback callback;
	private MyRingsRequest request;

	/**
	 * Stays -1 until onCreate reads the extra; a missing extra gives 0, the default-ring page.
	 */
	public int type = -1;

	private TextView titleView;

	/**
	 * Static, so it is shared by all instances and keeps the last groupid read on a type 4 page.
	 */
	private static String groupId;//分组ID编辑分组彩铃 时候用到

	public CbrtAddActivity() {

		new CbrtAddLoadMoreListener(this);
		callback = new CbrtAddCallback(this);
	}

	/**
	 * Hides every section (date, default layout, group, time) first, then shows only the one for
	 * the current type. For example, type 2 shows only the time section with its label and opens
	 * time selection. Any other type value leaves the dialog with nothing shown.
	 */
	public static void showAddDialog(CbrtAddActivity activity, String songid, String contentid) {
		RingSettingDialog addDialog = new RingSettingDialog(activity.context, songid, contentid, 1);
		addDialog.ringId = songid;
		addDialog.setDateVisibility(View.GONE);
		if (addDialog.defaultLayout != null) {
			addDialog.defaultLayout.setVisibility(View.GONE);
		}
		addDialog.setGroupVisibility(View.GONE);
		addDialog.setTimeVisibility(View.GONE);
		switch (activity.type) {
		case 0:

			addDialog.setDefaultRing();
			break;
		case 1:

			addDialog.setGroupVisibility(View.VISIBLE);
			if (addDialog.groupText != null) {
				addDialog.groupText.setText("添加分组炫铃");
			}
			// Takes the time-ring path when callerGroups is already present and the group-ring
			// setup otherwise.
			if (addDialog.callerGroups != null) {
				addDialog.showTimeRing();
			} else {

				addDialog.setGroupRing();
			}
			break;
		case 2:
			addDialog.setTimeVisibility(View.VISIBLE);
			if (addDialog.timeText != null) {
				addDialog.timeText.setText("添加时间段炫铃");
			}
			addDialog.showSelectTimeRing();
			break;
		case 3:
			addDialog.setDateVisibility(View.VISIBLE);
			if (addDialog.dateText != null) {
				addDialog.dateText.setText("添加纪念日炫铃");
			}
			addDialog.showDateRing();
			break;
		case 4://编辑分组炫铃
			if (groupId != null) {
				// Submits at once with fixed arguments and the stored groupId, without showing any
				// section; a null groupId submits nothing.
				addDialog.submitRingSetting("", 2, addDialog.ringId, 1, groupId, "", "");
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = CbrtAddActivity.this;
		ActivityStack.pushActivity(this);
		setContentView(R.layout.v4_cbrt_add_layout);
		Intent intent = getIntent();
		// A missing extra falls back to 0, so the page acts as the default-ring page.
		type = intent.getIntExtra(EXTRA_TYPE, 0);
		initTopBar();
		backView = (LinearLayout) findViewById(R.id.top_btn_back);
		titleView = (TextView) findViewById(R.id.head_common_tv);
		titleView.setClickable(false);
		titleView.setEnabled(false);
		radioImageView.setVisibility(View.VISIBLE);
		hotSearchView = (LinearLayout) findViewById(R.id.v41_default_hot_search);
		// The hot-search view is built with this activity as its click listener, then hidden.
		new HotWordsPresenter(context, hotSearchView, this);
		hotSearchView.setVisibility(View.GONE);
		//标题栏的文字
		switch (type) {
		case 0:
			if (UserSession.isCucc()) {
				titleView.setText(R.string.v4_cbrt_ringing_add_default);
			} else {
				titleView.setText("添加默认彩铃");
			}

			break;
		case 1:
			titleView.setText(R.string.v4_cbrt_ringing_add_group);

			break;
		case 2:
			titleView.setText(R.string.v4_cbrt_ringing_add_time);
			break;
		case 3:
			titleView.setText(R.string.v4_cbrt_ringing_add_date);
			break;
		case 4:
			// A type 4 Intent must carry extras, because getExtras is dereferenced directly.
			groupId = getIntent().getExtras().getString("groupid");
			titleView.setText("编辑分组炫铃");
			break;
		default:
			break;
		}

		listView = (ListView) findViewById(R.id.v4_cbrt_add_listview);
		items = new ArrayList<MusicListItem>();
		adapter = new AddMusicAdapter(context, items);
		listView.setAdapter(adapter);
		helper = new FooterView(this);

		recommendView = (TextView) findViewById(R.id.tv_title_cbrt_recommend);
		// For users where isCucc is false, the recommend header gets the 彩铃 wording; onResume sets
		// this header again for both cases.
		if (!UserSession.isCucc()) {
			recommendView.setText("热门彩铃推荐");
		}
		backView.setOnClickListener(this);
		helper.setReloadClickListener(new CbrtAddClickListener(this));

		listView.setOnItemClickListener(new CbrtAddItemClickListener(this));

		listView.setOnScrollListener(new CbrtAddScrollListener(this));
		loadData();
	}

	/**
	 * Unlike the loading flag exposed to the listeners, loadData checks nothing, so each call
	 * executes whatever request is currently stored.
	 */
	private void loadData() {
		if (loader == null) {
			loader = new RequestController(callback);
			request = new MyRingsRequest(UserSession.getCurrentUser().getMsisdn());
		}
		loader.execute(request);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * Runs on every return; on the default page this wording replaces the title set in onCreate.
	 */
	protected void onResume() {
		super.onResume();
		if (UserSession.isCucc()) {
			// Any type outside 1 to 4, such as 0 or -1, counts as the default page; type 2, for
			// example, keeps its own title.
			if (type < 1 || type > 4) {
				titleView.setText("添加默认炫铃");
			}
			recommendView.setText("热门炫铃推荐");
		} else {
			if (type < 1 || type > 4) {
				titleView.setText("添加默认彩铃");
			}
			recommendView.setText("热门彩铃推荐");
		}

	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; every other id is ignored.
		switch (v.getId()) {
		case R.id.top_btn_back:
			finish();
			break;

		default:
			break;
		}

	}

	public static ListView getListView(CbrtAddActivity activity) {
		return activity.listView;
	}

	public static AddMusicAdapter getAdapter(CbrtAddActivity activity) {
		return activity.adapter;
	}

	/**
	 * Always returns 0; it does not read pageIndex.
	 */
	public static int getDefaultPage(CbrtAddActivity activity) {
		return 0;
	}

	public static FooterView getHelper(CbrtAddActivity activity) {
		return activity.helper;
	}

	public static boolean isLoading(CbrtAddActivity activity) {
		return activity.loading;
	}

	public static boolean setLoading(CbrtAddActivity activity, boolean value) {
		activity.loading = value;
		return activity.loading;
	}

	public static RequestController getLoader(CbrtAddActivity activity) {
		return activity.loader;
	}

	public static RequestCallback getCallback(CbrtAddActivity activity) {
		return activity.callback;
	}

	public static MyRingsRequest getRequest(CbrtAddActivity activity) {
		return activity.request;
	}

	public static MyRingsRequest setRequest(CbrtAddActivity activity, MyRingsRequest request) {
		activity.request = request;
		return activity.request;
	}

	/**
	 * Returns the same list object the adapter was built with, as a raw List.
	 */
	public static List getItems(CbrtAddActivity activity) {
		return activity.items;
	}

	public static RequestController setLoader(CbrtAddActivity activity, RequestController loader) {
		activity.loader = loader;
		return activity.loader;
	}

	public static LinearLayout getHotSearchView(CbrtAddActivity activity) {
		return activity.hotSearchView;
	}

	public static Context getContext(CbrtAddActivity activity) {
		return activity.context;
	}

	/**
	 * Re-runs loadData with whatever loader and request are stored, including any replaced through
	 * setLoader or setRequest.
	 */
	public static void refresh(CbrtAddActivity activity) {
		activity.loadData();
	}
}
