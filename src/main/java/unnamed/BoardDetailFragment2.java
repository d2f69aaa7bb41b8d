/*
 * Shows one board's song list, with an optional banner gallery above it. onCreate builds the board
 * from the "id", "name", "bustype" and "showsubject" arguments. createView inflates the layout,
 * wires the gallery listeners, the pull-to-refresh header and the song adapter, and fixes the list
 * height. initLoaders then sends the banner request, when banners are shown, and a request for the
 * first 20 board items. The small listener classes reach back into the package-visible fields, and
 * onDestroyView releases the adapter and drops the config-listener registration.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.Board;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.application.WoApplication;
import com.iflytek.control.UGallery;
import com.iflytek.womusicclient.R;

import java.util.List;

@SuppressLint(value = { "ValidFragment" })
public final class BoardDetailFragment2 extends BaseFragment implements
		View.OnClickListener, OnCompleteListener, Action {
	public Board board;
	// Set from getActivity() in onCreate; the helper listeners use it to start activities and show
	// toasts.
	Context context;
	UGallery subjectGallery;
	BannerAdapter subjectAdapter;
	PageScrollView scrollView;
	private View rootView;
	private ListView listView;
	private SongListAdapter adapter;
	private PullToRefreshView refreshView;
	// Measured list height: createView reuses it when positive, and onDestroyView resets it to 0
	// so the next view measures it again.
	private int savedHeight;
	private RequestController subjectLoader;
	private RequestController loader;
	private BoardContentListRequest request;
	private RequestParams subjectRequest;
	private View subjectLayout;
	private ImageView[] indexDots;
	// Comes from the "showsubject" argument; while false, subjectLayout, subjectGallery and
	// indexDots stay null, so each banner path tests this flag first.
	private boolean showSubject;

	// The banner auto-scroll state is not kept by this fragment, so these
	// always report no handler, no banners and no count.
	static Handler getAutoScrollHandler(BoardDetailFragment2 fragment) {
		return null;
	}

	static List getSubjectBanners(BoardDetailFragment2 fragment) {
		return null;
	}

	static int getSubjectCount(BoardDetailFragment2 fragment) {
		return 0;
	}

	private FooterView statusView;

	@Override
	public View createView(LayoutInflater inflater) {
		// A previous root may still sit in an old parent; it is detached there before a fresh root
		// is inflated to replace it.
		if (this.rootView != null) {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeAllViews();
				parent.removeView(this.rootView);
				parent.removeAllViewsInLayout();
			}

		}
		this.rootView = inflater.inflate(R.layout.v4_board_detail_layout41,
				null);
		// Registers this fragment on the current user's ConfigManager; onDestroyView clears the
		// registration only if it still points here.
		ConfigManager
				.getInstance(this.context,
						UserSession.getCurrentUser().getMsisdn()).listener = this;
		if (this.showSubject) {
			subjectLayout = this.rootView.findViewById(R.id.subject_layout);
			
			this.subjectGallery = ((UGallery) this.rootView
					.findViewById(R.id.square_subject));			
			this.subjectAdapter = new BannerAdapter(
					this.context, WoApplication.getInstance().getDefaultImages());
			this.subjectGallery.setAdapter(subjectAdapter);
			// Starts near the middle of the range on a multiple of DEFAULT_COUNT, so the gallery
			// can scroll far either way and begins on the first banner; with a count of 5, for
			// instance, 2147483647/5/2*5 = 1073741820.
			this.subjectGallery.setSelection(Integer.MAX_VALUE / BannerAdapter.DEFAULT_COUNT / 2 * BannerAdapter.DEFAULT_COUNT);

			int[] indexIds = { R.id.square_subject_index1,
					R.id.square_subject_index2, R.id.square_subject_index3,
					R.id.square_subject_index4, R.id.square_subject_index5,
					R.id.square_subject_index6, R.id.square_subject_index7 };

			// The array length must stay equal to the number of ids in indexIds, or the loop reads
			// past them; every dot starts hidden.
			this.indexDots = new ImageView[7];

			for (int i = 0; i < this.indexDots.length; i++) {
				this.indexDots[i] = ((ImageView) this.rootView
						.findViewById(indexIds[i]));
				this.indexDots[i].setVisibility(View.GONE);
			}

			// Same visibility rule that onComplete applies when the configuration reports back.
			if (UserSession.getCurrentUser().isSubjectEnabled()) {
				subjectLayout.setVisibility(View.VISIBLE);
			} else {
				subjectLayout.setVisibility(View.GONE);
			}

			
			this.subjectGallery.setOnItemSelectedListener(null);
			// The touch listener pauses and resumes auto-scroll, the click listener opens banners,
			// and the layout listener passes the gallery width to the adapter on every layout
			// pass.
			this.subjectGallery.setOnTouchListener(new GalleryTouchListener(this));
			this.subjectGallery
					.setOnItemClickListener(new BannerClickListener(this));
			this.subjectGallery.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutListener(this));
		}

		this.refreshView = ((PullToRefreshView) this.rootView
				.findViewById(R.id.pull_refresh_view));
		this.scrollView = ((PageScrollView) this.rootView
				.findViewById(R.id.square_scrollview));
		this.listView = ((ListView) this.rootView
				.findViewById(R.id.music_list));		
		this.statusView = new FooterView(this.rootView, FooterType.Board);
		
		this.scrollView.setOnScrollListener(null);
		this.refreshView.setOnHeaderRefreshListener(this);
		// Each created view logs request 104 with the board id and reports event 104.
		RequestDispatcher.getInstance().request(
				"104 " + this.board.getBoardid());
		ReportManager.getInstance().report(104, 0, 2);
		// Built only when absent; its radio info carries the board id, the board name and the tag
		// "listboard", and its height listener keeps the page scrolled as the list changes.
		if (this.adapter == null) {
			this.adapter = new SongListAdapter(this.context, this.listView);
			this.adapter.setCuccMode(UserSession.isCucc() ? true : false);
			this.adapter.setRadioInfo(this.board.getBoardid(), this.board.getBoardname(),
					"listboard");
		
			this.adapter.setHeightListener(new ScrollStateListener(this));
		}
		this.listView.setAdapter(this.adapter);
		// Passes null, so the list starts with no items.
		this.adapter.setItems((List) null);
		// A positive saved height is applied to the list and the adapter directly; otherwise the
		// height is measured from the list and saved for reuse.
		if (savedHeight > 0) {
			ViewGroup.LayoutParams lp = this.listView.getLayoutParams();
			lp.height = this.savedHeight;
			this.listView.setLayoutParams(lp);
			this.adapter.setListHeight(this.savedHeight);
		} else {
			this.savedHeight = ViewUtils.setListViewHeight(this.listView);
			this.adapter.setListHeight(savedHeight);
		}

		this.statusView
				.setReloadClickListener(new RefreshClickListener(this));
		return this.rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getActivity();
		Bundle bundle = this.getArguments();
		// Without arguments the board stays null, yet createView, initLoaders and reloadData all
		// read its fields, so the arguments are required.
		if (bundle != null) {
			String id = bundle.getString("id");
			String name = bundle.getString("name");
			int bustype = bundle.getInt("bustype");
			this.board = new Board();
			this.board.setBoardid(id);
			this.board.setBoardname(name);
			this.board.setBustype(bustype);
			this.showSubject = bundle.getBoolean("showsubject");

			// Records the board id in the history; onResume refreshes the board when that id is in
			// the history snapshot.
			StringHistory.getInstance().addHistory(this.board.getBoardid());
		}

		final IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("do_refresh");
	
		this.getActivity().registerReceiver(null, mFilter);
	}

	@Override
	public void execute() {
		refresh();
	}

	@Override
	public void onComplete() {
		if (this.showSubject) {
			if (UserSession.getCurrentUser().isSubjectEnabled()) {
				this.subjectLayout.setVisibility(View.VISIBLE);
			} else {
				this.subjectLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only this first load is gated by the switch; refresh and reloadData load whatever its
		// value.
		if (!AppConfig2.isEnabled) {
			initLoaders();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.savedHeight = 0;
		ConfigManager configManager = ConfigManager.getInstance(this.context,
				UserSession.getCurrentUser().getMsisdn());
		// The check keeps a listener that another fragment registered later.
		if (configManager.listener == this) {
			configManager.listener = null;
		}
		if (this.adapter != null) {
			this.adapter.release();
		}
		this.adapter = null;
		this.dataList = null;
		this.statusView.recycleAllDrawables();
		recycleViews(this.containerView);
		System.gc();

	}
	
	// Creates the loader and the first-page request on first use and runs that same request again;
	// unlike initLoaders, it never sends the banner request.
	public void reloadData(){
		if (this.loader == null) {
			this.loader = new RequestController(null);
			this.request = new BoardContentListRequest(
					this.board.getBoardid(), this.board.getBustype(), 0, 20);
		}
		this.loader.execute(this.request);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		SongListAdapter currentAdapter = this.adapter;
		// Reloads when the board's id appears in the history snapshot.
		if (this.board != null
				&& StringHistory.getInstance().containsInSnapshot(
						this.board.getBoardid())) {
			refresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isDoubleClick()) {
			return;
		}
		int id = v.getId();

		switch (id) {
		default:
			break;
		}

	}

	// Both loaders and the banner request object are created once and reused, but the content
	// request is rebuilt on every call for offset 0 and 20 items, so each call reloads the first
	// page.
	private void initLoaders() {
		if (this.showSubject) {
			if (this.subjectLoader == null) {
				this.subjectLoader = new RequestController(null);
				this.subjectRequest = new SubjectBannerListRequest();
			}
			this.subjectLoader.execute(this.subjectRequest);
		}
		if (this.loader == null) {
			this.loader = new RequestController(null);
		}
		this.request = new BoardContentListRequest(
				this.board.getBoardid(), this.board.getBustype(), 0, 20);
		this.loader.execute(this.request);
		
	}

	public void refresh() {
		// Detaches the page scroll listener before the data is reloaded.
		this.scrollView.setOnScrollListener(null);
		initLoaders();
	}
}
