/*
 * Builds a pull-to-refresh list screen of groups from one inflated layout and sends its first
 * query from the constructor. The constructor wires the list to a CbrtTimeGroupAdapter, hides the
 * add bar, and attaches the footer reload, add button, header refresh and swipe handlers. It then
 * calls setupSwipeMenu before loadData. loadData creates a single RequestController bound to
 * requestCallback on its first call and re-executes the same query parameters on every call, so
 * each reload asks for the same page.
 */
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

public final class CbrtGroupView {
	
	RequestController groupProvider;
	private RequestParams pageParams;
	NaturalRingDelRequest ringRequest;
	List<NaturalRingGroup> groupList;
	SwipeMenuTouchListener swipeMenu; // 触控View事件
	boolean loading = false;//数据不在加载
	LoadingDialog2 progressDialog = null;
	
	private RequestController requestSender;
	private RequestCallback requestCallback = new NaturalRingCallback(this); 
	RequestCallback callback = new DialogCallback(this); 
	
	Context context;
	Activity activity;
	//刷新加上列表
	public View rootView;
	PullToRefreshView refreshView;
	ListView listView;
	LinearLayout addContactLayout;
	Button addContactButton;
	FooterView footerView;
	CbrtTimeGroupAdapter adapter;
	
	public CbrtGroupView(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		// Inflated with no parent, so the root's layout params from the XML are not applied;
		// whoever shows rootView must place it.
		this.rootView = LayoutInflater.from(this.context).
				inflate(R.layout.v41_cbrt_manage_time_group_pullreflesh_layout, null);
        // Code 18240 is sent to the dispatcher and the report manager once per view construction,
        // before any query runs.
        RequestDispatcher.getInstance().request(18240);
        ReportManager.getInstance().report(18240, 0, 2);
        //上面
        this.refreshView = (PullToRefreshView)this.rootView.findViewById(R.id.sort_pull_refresh_view);
        this.refreshView.setVisibility(View.VISIBLE);
        //中间
        this.listView = (ListView)this.rootView.findViewById(R.id.members_list);
        //下面
        this.addContactLayout = (LinearLayout)this.rootView.findViewById(R.id.add_contact);
        this.addContactButton = (Button)this.rootView.findViewById(R.id.add_contact_btn);
        
        this.addContactLayout.setVisibility(View.GONE);
        this.footerView = new FooterView(rootView);
        this.footerView.setReloadClickListener(new ReloadClickListener(this));
        
        this.adapter = new CbrtTimeGroupAdapter(this.context,this.listView);
        this.listView.setAdapter(this.adapter);
        
        this.addContactButton.setOnClickListener(new AddCrbtClickListener(this));
        this.refreshView.setOnHeaderRefreshListener(new ReloadCallback(this));
        
        this.setupSwipeMenu(); // 设置SwipeMenu
        this.loadData(); // 拉取彩铃组列表
	}
	
	//删除菜单
    public final void setupSwipeMenu() {
        this.swipeMenu = new SwipeMenuTouchListener(this.listView, new CrbtDeleteListener(this), this.activity);
        this.swipeMenu.setMode(SwipeMenuTouchListener.MODE_SINGLE);
        this.swipeMenu.setLeftLabel("删除");
        this.swipeMenu.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_gray_unpress);
        this.swipeMenu.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_gray_onpress);
        this.swipeMenu.setLeftTextColor(Color.parseColor("#333333"));
        // Setting the swipe menu as the list's touch listener replaces any touch listener set on
        // listView earlier.
        this.listView.setOnTouchListener(this.swipeMenu);
    }
    
  //拉取数据
    void loadData() {
        // Runs on the first call only. The controller and its parameter object are built together,
        // so every later call reuses both.
        if (this.requestSender == null) {
            this.requestSender = new RequestController(this.requestCallback);
            this.pageParams = new NaturalRingQryRequest(3, 0, 20);
        }
        this.requestSender.execute(this.pageParams);
    }
};
