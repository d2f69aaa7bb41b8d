/*
 * Shows a music-box list built from a second layout, wiring a MusicBoxAdapter to the V41 item,
 * play and retry listeners, which all point back to this fragment. execute always requests board
 * content through one reused RequestController, but loadData does so only while
 * AppConfig2.isEnabled is false. onComplete shows emptyView when UserSession.hasRing() is true and
 * hides it otherwise. refreshPlayState clears the adapter's highlight unless the player's current
 * list is tagged musicbox plus currentTag and is playing. releaseResources drops the adapter and
 * the cached list height, so the next createView rebuilds both.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.Board;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class MusicBoxFragmentV41 extends BaseFragment implements View.OnClickListener, OnCompleteListener, Action
{

	/**
	 * 下方数据列表
	 */
	private ListView listView;

	/**
	 * 列表适配器
	 */
	protected MusicBoxAdapter listAdapter;
	
	private PullToRefreshView refreshView;
	

	/**
	 * 底部加载提示
	 */
	private FooterView boardLoader;
	
	private PageScrollView scrollView;
	
	
	private int listHeight;
	
	Context context;
	
	private View   baseView , emptyView;
	
	private RequestController loadTask;
	
	private RequestParams boardRequest;
	
	private View rootView;
	
	public MusicBoxFragmentV41()
	{
		super();
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		// Any view from an earlier createView is detached from its old parent before a new one is
		// inflated.
		if(rootView != null){
			ViewGroup vg = (ViewGroup)rootView.getParent();
            if(vg != null){
            	vg.removeAllViews();
            	vg.removeView(rootView);
            	vg.removeAllViewsInLayout();
            }
		}
		rootView = inflater.inflate(R.layout.v4_musicbox_layout_41, null);
		listView = (ListView) this.rootView.findViewById(R.id.my_viewpage_list);
		scrollView = (PageScrollView) this.rootView.findViewById(R.id.scrollview);
		baseView =  this.rootView.findViewById(R.id.base_view);
		refreshView = (PullToRefreshView) this.rootView.findViewById(R.id.sort_pull_refresh_view);
		// The adapter is reused across createView calls until releaseResources clears it.
		if(listAdapter == null){
			listAdapter = new MusicBoxAdapter(context, listView, baseView);
		}
		listView.setAdapter(listAdapter);
		listAdapter.setItems((List) null);
		// A height of 0 means not yet measured, so ViewUtils.setListViewHeight measures it once;
		// later calls reuse the stored value.
		if(this.listHeight > 0) {
			ViewGroup.LayoutParams para = listView.getLayoutParams();
			para.height = listHeight;
			listView.setLayoutParams(para);
			listAdapter.setListHeight(listHeight);
		}else {
			listHeight = ViewUtils.setListViewHeight(listView);
			listAdapter.setListHeight(listHeight);
		}
		boardLoader = new FooterView(rootView, FooterType.Board);
		scrollView.setOnScrollListener(null);
		refreshView.setOnHeaderRefreshListener(this);
		// The V41 callbacks take this fragment; the play callback writes currentTag and uses
		// listAdapter and context.
		listAdapter.setCallback(new MusicBoxItemListenerV41(this));
		listAdapter.setPlayListener(new MusicBoxPlayCallbackV41(this));
		boardLoader.setReloadClickListener(new MusicBoxRetryListenerV41(this));
		return rootView;
	}

	@Override
	public final void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		context = activity;
		IntentFilter filter = new IntentFilter();
		filter.addAction("do_refresh");
		activity.registerReceiver(null, filter);
	}

	@Override
	public final void execute()
	{
		scrollView.setOnScrollListener(null);
		loadBoardData();
	}
	
	@Override
	public final void onClick(View v) {
		
		
	} 
	
	@Override
	public final void onComplete() {
		// Does nothing while emptyView is null.
		if (emptyView == null)
		{
			return;
		}
		if (UserSession.hasRing())
		{
			emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 查询铃音盒列表
	 */
	public final void loadBoardData() {
		// The controller is built on first use and reused for later reloads.
		if (loadTask == null) {
			loadTask = new RequestController(null);
		}
		boardRequest = new BoardContentListRequest(((Board) null).getBoardid(), ((Board) null).getBustype(), 0, 20);
		loadTask.execute(boardRequest);
	}

	@Override
	public final void loadData(final Bundle savedInstanceState)
	{
		super.loadData(savedInstanceState);
		// With AppConfig2.isEnabled set, no request is made here; execute and the retry button
		// still load.
		if (!AppConfig2.isEnabled)
		{
			loadBoardData();
		}
	}
	

	@Override
	public final void refreshPlayState() {
		super.refreshPlayState();
		
		if (boardLoader != null) {
			FooterView loader = boardLoader;
		}
		if(context.getApplicationContext() != null) {
			MusicList list = PlayerController.getInstance(context).getCurrentList();
			String playingTag = (list == null ? null : list.getTag());
			String musicBoxTag = "musicbox" + currentTag;
			// Highlight survives only if the current list's tag equals musicbox plus a non-empty
			// currentTag and the player is playing; e.g. currentTag 7 requires list tag musicbox7.
			if((playingTag == null || !playingTag.equals(musicBoxTag) || currentTag.equals("") || !PlayerController.getInstance(context).isPlayingState()) && listAdapter != null) {
				listAdapter.resetPlaying();
			}
		}
		if(listAdapter != null){
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Set by MusicBoxPlayCallbackV41 to the started tag, and to empty on stop.
	 */
	String currentTag;
	
	@Override
	public final void releaseResources() {
		super.releaseResources();
		
		listHeight = 0;
		
		if (listAdapter != null) {
			listAdapter.release();
		}
		listAdapter = null;
		dataList = null;
		boardLoader.recycleAllDrawables();
		recycleViews(containerView);
		System.gc();
	}
	
}
