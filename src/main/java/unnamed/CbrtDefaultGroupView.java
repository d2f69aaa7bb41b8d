package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.wo.http.result.NaturalRingQryResult.NaturalRingGroup;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.List;

/**
 * The date tab of DifferentTimeActivity: pull-to-refresh list of the rings set for a date, with a
 * swipe-to-delete menu and an add button. The time-period tab is CbrtGroupView. Package-level
 * fields are shared with its listeners and callbacks.
 */
public final class CbrtDefaultGroupView {

	RequestController deleteController;
	NaturalRingDelRequest deleteRequest;
	RequestCallback deleteCallback = new CbrtGroupCallback(this);
	List<NaturalRingGroup> groups;
	SwipeMenuTouchListener swipeMenu;
	boolean loading = false;
	LoadingDialog2 dialog = null;

	private RequestController queryController;
	private RequestParams queryParams;
	private RequestCallback queryCallback = new CbrtDefaultGroupQueryCallback(this);

	Context context;
	Activity activity;
	public View rootView;
	PullToRefreshView refreshView;
	ListView listView;
	LinearLayout addContactLayout;
	Button addContactButton;
	FooterView footerView;
	NaturalRingGroupAdapter adapter;

	public CbrtDefaultGroupView(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.v41_cbrt_manage_time_group_pullreflesh_layout, null);
		this.refreshView = (PullToRefreshView) this.rootView.findViewById(R.id.sort_pull_refresh_view);
		this.refreshView.setVisibility(View.VISIBLE);
		this.listView = (ListView) this.rootView.findViewById(R.id.members_list);
		this.addContactLayout = (LinearLayout) this.rootView.findViewById(R.id.add_contact);
		this.addContactButton = (Button) this.rootView.findViewById(R.id.add_contact_btn);
		this.addContactLayout.setVisibility(View.GONE);
		this.footerView = new FooterView(rootView);
		this.footerView.setReloadClickListener(new DismissClickListener(this));
		this.adapter = new NaturalRingGroupAdapter(this.context, this.listView);
		this.listView.setAdapter(this.adapter);
		this.addContactButton.setOnClickListener(new AddCbrtClickListener(this));
		this.refreshView.setOnHeaderRefreshListener(new ListScrollEndListener(this));
		this.setupSwipeMenu();
		this.loadData();
	}

	/**
	 * Single mode with one left action labelled for delete. Swipe events go to
	 * ConfirmDeleteListener.
	 */
	public final void setupSwipeMenu() {
		this.swipeMenu = new SwipeMenuTouchListener(this.listView, new ConfirmDeleteListener(this), this.activity);
		this.swipeMenu.setMode(SwipeMenuTouchListener.MODE_SINGLE);
		this.swipeMenu.setLeftLabel("删除");
		this.swipeMenu.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_gray_unpress);
		this.swipeMenu.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_gray_onpress);
		this.swipeMenu.setLeftTextColor(Color.parseColor("#333333"));
		this.listView.setOnTouchListener(this.swipeMenu);
	}

	/**
	 * Queries the rings set by date (operation type 4); the controller and parameters are built
	 * once and reused.
	 */
	void loadData() {
		if (this.queryController == null) {
			this.queryController = new RequestController(this.queryCallback);
			this.queryParams = new NaturalRingQryRequest(4, 0, 20);
		}
		this.queryController.execute(this.queryParams);
	}
}
