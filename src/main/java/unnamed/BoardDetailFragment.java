/*
 * Shows a board's song list inside a pull-to-refresh scroll view and requests the board's contents
 * through a RequestController. createView inflates the layout, registers this fragment as the
 * header-refresh listener, builds or reuses the SongListAdapter and sizes the list view.
 * onActivityCreated sends the first request, and execute(), the Action callback, sends it again
 * through the same requestBoardList path. The adapter and listHeight outlive a single view only
 * until onDestroyView, which releases the adapter, resets both, recycles drawables and asks for a
 * garbage collection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.iflytek.womusicclient.R;

import java.util.List;

@SuppressLint("ValidFragment")
public final class BoardDetailFragment
		extends BaseFragment
		implements View.OnClickListener, Action {
	
	private Context context;
    private View rootView;

    private PullToRefreshView refreshView;
    PageScrollView scrollView;
    private ListView listView;

    /**
     * Created on the first requestBoardList call and reused after that; boardRequest always holds
     * the most recently sent request.
     */
    private RequestController presenter;
    private BoardContentListRequest boardRequest;

    private FooterView loader;
    private SongListAdapter adapter;
    /**
     * Cached pixel height of the list view; 0 means it has not been measured for the current view.
     */
    private int listHeight;

	@Override
	public final View createView(LayoutInflater inflater) {
        
        // A root left over from an earlier createView is taken out of its old parent, along with
        // all of that parent's other children, before a new root is inflated.
        if (rootView != null) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                parent.removeView(rootView);
                parent.removeAllViewsInLayout();
            }
        }
        
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container passed to onCreateView.
        rootView = inflater.inflate(R.layout.v4_board_detail_layout, null);
        
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_view);
        scrollView = (PageScrollView) rootView.findViewById(R.id.square_scrollview);
        listView = (ListView) rootView.findViewById(R.id.music_list);

        loader = new FooterView(rootView, FooterType.Board);
        
        this.scrollView.setOnScrollListener(null);
        
        refreshView.setOnHeaderRefreshListener(this);
        
        RequestDispatcher.getInstance().request("104 "
                + ((Board) null).getBoardid());
        ReportManager.getInstance().report(104, 0, 2);
        
        // onDestroyView nulls the adapter, so a new adapter is built on the first view and again
        // after every destroyed view.
        if (adapter == null) {
            adapter = new SongListAdapter(this.context, this.listView);
            adapter.setCuccMode(UserSession.isCucc());
            adapter.setRadioInfo(((Board) null).getBoardid(), ((Board) null).getBoardname(),
                    "listboard");
            // When the adapter reports a scroll position, BoardScrollListener moves this
            // fragment's outer scroll view to it.
            adapter.setHeightListener(new BoardScrollListener(this));
        }
        listView.setAdapter(adapter);

        adapter.setItems((List) null);

        // A height kept from earlier is applied to the list's layout params as it is; otherwise
        // the list is measured once and the result cached. For example, with listHeight 0 the else
        // branch stores the measured value, say 1200, and later passes reuse 1200.
        if (listHeight > 0) {
            ViewGroup.LayoutParams params = listView
                    .getLayoutParams();
            params.height = listHeight;
            listView.setLayoutParams(params);
            adapter.setListHeight(listHeight);
        } else {
            listHeight = ViewUtils.setListViewHeight(listView);
            adapter.setListHeight(listHeight);
        }
        loader.setReloadClickListener(new PageClickListener(this));
        
        return rootView;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here because onCreate runs before onCreateView, and createView needs the
		// context to build the adapter.
		context = getActivity();
		
        IntentFilter filter = new IntentFilter();
        filter.addAction("do_refresh");
        getActivity().registerReceiver(null, filter);
	}

	@Override
	public final void execute() {
		this.scrollView.setOnScrollListener(null);
		this.requestBoardList();
	}

	@Override
	public final void onActivityCreated(Bundle outState) {
		super.onActivityCreated(outState);
		
        this.requestBoardList();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		
        // Cleared so that the next createView measures the list again instead of reusing the old
        // height.
        listHeight = 0;
		
        // The adapter is already null if onDestroyView() runs twice.
        if (adapter != null) {
            adapter.release();
        }
        
        adapter = null;
        dataList = null;

        // Footer drawables are recycled first, then recycleViews detaches the background callbacks
        // of the root view and its touchable children.
        loader.recycleAllDrawables();
        recycleViews(getView());
        // Only a hint to the VM, sent after the adapter and data references have been dropped.
        System.gc();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onResume() {
		super.onResume();
		
		SongListAdapter currentAdapter = adapter;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onClick(View view)
	{
		if(!ViewUtils.isDoubleClick())
		{
			view.getId();
		}
	}
	
	/**
	 * Each call, from onActivityCreated or execute(), builds a new request with the same fixed
	 * arguments and hands it to the single controller.
	 */
	public final void requestBoardList()
    {
        if (this.presenter == null)
        {
            this.presenter = new RequestController(null);
        }

        this.boardRequest = new BoardContentListRequest(((Board) null).getBoardid(), ((Board) null).getBustype(),0, 20);
        this.presenter.execute(this.boardRequest);
    }

}
