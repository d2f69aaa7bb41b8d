/*
 * Drives a panel that holds the user's ring list and a records list. The constructor finds the
 * views, attaches the ring adapter, wires the add and empty buttons and the footer's reload and
 * close actions, and then requests the current user's rings. RingRequestCallback stores each
 * result and sets requestState, and the lists are filled only while sourceType and requestState
 * are both 0; otherwise the footer offers reload. loadData and RingLoadMoreListener share one
 * RequestController and one MyRingsRequest, whichever of them runs first creates these.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyRingsResult;
import cn.com.wo.http.result.UserRecordResult;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class MyRecordPanel implements View.OnClickListener {
	protected ItemAdapter ringAdapter;
    DiyListAdapter recordAdapter;
    private Button addButton;
    Button emptyButton;
    ListView ringListView;
    ListView recordListView;
    FooterView stateView;
    int sourceType = 0;
    /**
     * Set by RingRequestCallback: 2 while a ring request is under way, 0 after a success, 1 after
     * finish or failure.
     */
    int requestState = 0;
    private ActionListener actionListener = null;
    
    Context context;
    private View rootView;
    
    private boolean loading = false;
    
    public MyRecordPanel(Context context, View rootView) {
    	new RingLoadMoreListener(this);
    	// requestCallback must be set here, before loadData hands it to the RequestController.
    	requestCallback = new RingRequestCallback(this);
    	new ResultRequestCallback(this);
    	this.context = context;
		this.rootView = rootView;
		
		ringListView = (ListView) rootView.findViewById(R.id.my_viewpage_list);
		ringAdapter = new ItemAdapter(this.context, ringListView, rootView);
		ringAdapter.setRadioInfo("000001", "我的炫铃库", "listcbrt");
		ringListView.setAdapter(ringAdapter);
		recordAdapter = new DiyListAdapter(this.context);
		
		addButton = (Button) rootView.findViewById(R.id.diy);
		emptyButton = (Button) rootView.findViewById(R.id.diy_empty);
		recordListView = (ListView) rootView.findViewById(R.id.my_diy_list);
		
		ringAdapter.setItems(ringItems);

		stateView = new FooterView(rootView, FooterType.MyCbrt);
		
		addButton.setOnClickListener(this);
		emptyButton.setOnClickListener(this);
		stateView.setReloadClickListener(new RefreshClickListener4(this));
		stateView.setActionClickListener(new CloseClickListener(this));
		ringAdapter.setRefreshListener(new RingCallbackAdapter(this));
		loadData();
	}

	BaseResult userRecordResult;
	BaseResult ringResult;
	List ringItems;
	RequestController requestHelper;
	MyRingsRequest requestParams;

	// 供回调类读取私有状态
	static ActionListener getActionListener(MyRecordPanel panel) {
		return panel.actionListener;
	}

	static boolean isLoading(MyRecordPanel panel) {
		return panel.loading;
	}

	/**
	 * Once both the records and the rings have loaded, fills the records list (or shows the empty
	 * button) and the ring list (or the no-data footer); otherwise offers reload.
	 */
	static void refreshRecords(MyRecordPanel panel) {
		// Any state other than 0 and 0 leaves both lists untouched and only offers reload.
		if (panel.sourceType != 0 || panel.requestState != 0) {
			panel.stateView.showReload();
			return;
		}
		if (panel.userRecordResult != null) {
			panel.recordAdapter.setItems(((UserRecordResult) panel.userRecordResult).getList());
			boolean hasRecords = panel.recordAdapter.getCount() > 0;
			panel.recordListView.setVisibility(hasRecords ? View.VISIBLE : View.GONE);
			panel.emptyButton.setVisibility(hasRecords ? View.GONE : View.VISIBLE);
		}
		if (panel.ringResult != null) {
			CommonUtils.refreshAdapter(panel.stateView, panel.ringAdapter, ((MyRingsResult) panel.ringResult).getRingList());
			panel.ringItems = panel.ringAdapter.getItems();
		}
		// The check reads the adapter, not the result, so when ringResult is null the rows already
		// shown decide between content and no-data.
		if (panel.ringAdapter.getCount() == 0) {
			panel.stateView.showNoDataInstead(panel.ringListView);
		} else {
			panel.stateView.showContentInstead(panel.ringListView);
		}
	}

	void loadData() {
		if (null == requestHelper) {
			requestHelper = new RequestController(requestCallback);
			requestParams = new MyRingsRequest(UserSession.getCurrentUser().getMsisdn());
		}

		// Each call re-sends the same request object, so after load-more has advanced it, a reload
		// asks for that later page again.
		requestHelper.execute(requestParams);
	}
	
	RequestCallback requestCallback;
	
	@Override
	public void onClick(View v) {
		if(v == addButton || v == emptyButton)
		{
			// Both buttons start MusicRecordActivity for a result with request code 10021; the
			// context must be an Activity.
			Intent intent = new Intent(context, MusicRecordActivity.class);
			((Activity) context).startActivityForResult(intent, 10021);
		}
	}
}
