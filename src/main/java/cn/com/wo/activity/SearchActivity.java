/*
 * Runs the search screen, which switches between three views: hot keywords, typed-text suggestion
 * lists, and a two-page pager with ring results on one page and song results on the other. Hot
 * keywords come from an unexpired LookHistoryCache, or else from a LookRequest answered by
 * SearchResultCallback. searchKeyword starts a first-page Search40Request handled by
 * SearchRequestCallback. Callbacks and listeners, each built with this activity, read and write
 * its private fields through the static accessors. refreshSearchResults then pushes the stored
 * result lists into both pages. After a new search it replaces the pages' contents; after
 * retrySearch has requested the next page, it appends to them.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.LookResult;
import cn.com.wo.http.result.LookResult.KeyWord;
import cn.com.wo.v4.control.V4TopTwoTab;
import cn.com.wo.v4.views.AutoNewLineLayout;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FooterState;
import unnamed.FooterView;
import unnamed.LookHistoryCache;
import unnamed.LookRequest;
import unnamed.MusicListItem;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.Search40Request;
import unnamed.SearchActionListener;
import unnamed.SearchButtonClickListener;
import unnamed.SearchController;
import unnamed.SearchKeywordListener;
import unnamed.SearchPage2;
import unnamed.SearchPageChangeListener;
import unnamed.SearchRequestCallback;
import unnamed.SearchResultCallback;
import unnamed.SearchResultView;
import unnamed.SearchRetryListener;
import unnamed.SearchTabListener;
import unnamed.SearchTextChangeListener;
import unnamed.SearchTextSubmitListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchTipAdapter;
import unnamed.ToastHelper;
import unnamed.ViewPagerAdapter;
import unnamed.ActivityStack;
import unnamed.ViewUtils;

public class SearchActivity extends WoBaseActivity implements View.OnClickListener {

	private LinearLayout searchViewLayout;

	// search features
	private EditText searchEdit;
	private LinearLayout searchButton;
	private ImageView deleteTextButton;

	private V4TopTwoTab resultTab;

	private AutoNewLineLayout hotWordsLayout;

	private LinearLayout autoTipLayout;

	private LinearLayout autoTipCrbtLayout;
	private LinearLayout autoTipSongLayout;
	private ListView crbtTipListView;
	private ListView songTipListView;
	private ViewPager resultPager;
	private FooterView statusView;

	/**
	 * These lists are filled by callbacks through the static setters. refreshSearchResults reads
	 * the two result lists, and showKeyWords iterates hotWordList.
	 */
	private List<KeyWord> hotWordList;
	private List<String> crbtTipList;
	private List<String> songTipList;
	private List<MusicListItem> crbtResultList;
	private List<MusicListItem> songResultList;
	private SearchTipAdapter crbtTipAdapter;
	private SearchTipAdapter songTipAdapter;
	private RequestController hotWordsTask;
	private RequestParams hotWordsParams;
	private RequestController keywordSearchTask;
	private Search40Request keywordSearchParams;
	private SearchResultView crbtResultPage;
	private SearchPage2 songResultPage;

	/**
	 * Set from the edit text when the search button is clicked, and by setKeyword.
	 */
	private String keyword;

	/**
	 * When true, the next refreshSearchResults appends instead of replacing. retrySearch sets it;
	 * searchKeyword and refreshSearchResults clear it.
	 */
	private boolean pending;
	private boolean keywordChanged;
	private boolean autoTipShown;

	private FooterState loadState = FooterState.Loading;
	private LookHistoryCache lookHistoryCache;

	// response handlers
	private RequestCallback hotWordsHandler = new SearchResultCallback(this);
	private RequestCallback keywordResponseHandler = new SearchRequestCallback(this);

	private SearchActionListener crbtSearchListener = new SearchRetryListener(this);
	private SearchController songSearchListener = new SearchController(this);
	private SimpleOnPageChangeListener pageChangeListener = new SearchPageChangeListener(this);

	private Context activityContext;
	/**
	 * Holds the search type last passed to searchKeyword, not the keyword text.
	 */
	public String currentKeyword = "0";
	private List<View> pageViews = new ArrayList<View>();
	private ViewPagerAdapter resultPagerAdapter = null;

	/**
	 * searchKeyword starts a request only while this is false, and then sets it true. Nothing in
	 * this class clears it.
	 */
	public boolean searching = false;

	/**
	 * Starts null, so onCreate's null check always passes on first creation.
	 */
	public LookResult lookResult = null;

	// Accessors and actions used by the listeners and request callbacks.
	public static FooterView getStatusView(SearchActivity activity) {
		return activity.statusView;
	}

	// Returns the given state; the stored state is left unchanged.
	public static FooterState setLoadState(SearchActivity activity, FooterState state) {
		return state;
	}

	public static String setKeyword(SearchActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static List<KeyWord> setHotWordList(SearchActivity activity, List<KeyWord> list) {
		activity.hotWordList = list;
		return list;
	}

	public static boolean setAutoTipShown(SearchActivity activity, boolean shown) {
		activity.autoTipShown = shown;
		return shown;
	}

	public static List<KeyWord> getHotWordList(SearchActivity activity) {
		return activity.hotWordList;
	}

	public static List<MusicListItem> setCrbtResultList(SearchActivity activity, List<MusicListItem> list) {
		activity.crbtResultList = list;
		return list;
	}

	public static boolean setKeywordChanged(SearchActivity activity, boolean changed) {
		activity.keywordChanged = changed;
		return changed;
	}

	public static LookHistoryCache getLookHistoryCache(SearchActivity activity) {
		return activity.lookHistoryCache;
	}

	public static List<MusicListItem> setSongResultList(SearchActivity activity, List<MusicListItem> list) {
		activity.songResultList = list;
		return list;
	}

	public static List<String> setCrbtTipList(SearchActivity activity, List<String> list) {
		activity.crbtTipList = list;
		return list;
	}

	public static void clearHotWords(SearchActivity activity) {
		activity.clearHotWordsView();
	}

	public static LinearLayout getAutoTipLayout(SearchActivity activity) {
		return activity.autoTipLayout;
	}

	public static List<String> setSongTipList(SearchActivity activity, List<String> list) {
		activity.songTipList = list;
		return list;
	}

	public static V4TopTwoTab getResultTab(SearchActivity activity) {
		return activity.resultTab;
	}

	public static ViewPager getResultPager(SearchActivity activity) {
		return activity.resultPager;
	}

	public static List<String> getCrbtTipList(SearchActivity activity) {
		return activity.crbtTipList;
	}

	public static LinearLayout getAutoTipCrbtLayout(SearchActivity activity) {
		return activity.autoTipCrbtLayout;
	}

	public static SearchTipAdapter getCrbtTipAdapter(SearchActivity activity) {
		return activity.crbtTipAdapter;
	}

	public static ListView getCrbtTipListView(SearchActivity activity) {
		return activity.crbtTipListView;
	}

	public static List<String> getSongTipList(SearchActivity activity) {
		return activity.songTipList;
	}

	public static LinearLayout getAutoTipSongLayout(SearchActivity activity) {
		return activity.autoTipSongLayout;
	}

	public static SearchTipAdapter getSongTipAdapter(SearchActivity activity) {
		return activity.songTipAdapter;
	}

	public static ListView getSongTipListView(SearchActivity activity) {
		return activity.songTipListView;
	}

	public static EditText getSearchEdit(SearchActivity activity) {
		return activity.searchEdit;
	}

	public static boolean isKeywordChanged(SearchActivity activity) {
		return activity.keywordChanged;
	}

	public static String getKeyword(SearchActivity activity) {
		return activity.keyword;
	}

	public static boolean isAutoTipShown(SearchActivity activity) {
		return activity.autoTipShown;
	}

	public static FooterState getLoadState(SearchActivity activity) {
		return activity.loadState;
	}

	public static boolean isPending(SearchActivity activity) {
		return activity.pending;
	}

	public static Search40Request getKeywordSearchParams(SearchActivity activity) {
		return activity.keywordSearchParams;
	}

	public static RequestController getKeywordSearchTask(SearchActivity activity) {
		return activity.keywordSearchTask;
	}

	public static void loadHotWords(SearchActivity activity) {
		activity.requestHotWords();
	}

	public static SearchResultView getCrbtResultPage(SearchActivity activity) {
		return activity.crbtResultPage;
	}

	public static SearchPage2 getSongResultPage(SearchActivity activity) {
		return activity.songResultPage;
	}

	/**
	 * The controller and LookRequest are built once and reused. After sending the request, every
	 * content area is hidden so nothing stale shows while the new hot words load.
	 */
	private void requestHotWords() {
		if (hotWordsTask == null) {
			hotWordsTask = new RequestController(hotWordsHandler);
			hotWordsParams = new LookRequest();
		}

		hotWordsTask.execute(hotWordsParams);

		hideHotWords();
		autoTipLayout.setVisibility(View.GONE);
		resultTab.setVisibility(View.GONE);
		resultPager.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.search_btn:
			RequestDispatcher.getInstance().request(40030);
			ReportManager.getInstance().report(40030, 1, 2);
			// Searches with type "0", which also hides the soft keyboard.
			keyword = searchEdit.getText().toString();
			searchKeyword("0", keyword);
			break;
		case R.id.delete_edit_text_iv:
			// Clearing the text returns to the hot-keyword view, rebuilding it if it was emptied.
			searchEdit.setText("");
			showHotWords();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_search_layout);

		ActivityStack.pushActivity(this);
		activityContext = this;

		initTopBar();

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchButton = (LinearLayout) findViewById(R.id.search_btn);
		deleteTextButton = (ImageView) findViewById(R.id.delete_edit_text_iv);

		resultTab = (V4TopTwoTab) findViewById(R.id.search_result_tab);

		hotWordsLayout = (AutoNewLineLayout) findViewById(R.id.hot_words_layout);

		autoTipLayout = (LinearLayout) findViewById(R.id.search_auto_tip);
		autoTipCrbtLayout = (LinearLayout) findViewById(R.id.search_auto_tip_crbt);
		autoTipSongLayout = (LinearLayout) findViewById(R.id.search_auto_tip_song);
		crbtTipListView = (ListView) findViewById(R.id.search_cbrt_tip_list);
		songTipListView = (ListView) findViewById(R.id.search_song_tip_list);

		resultPager = (ViewPager) findViewById(R.id.search_result_viewpager);

		searchViewLayout = (LinearLayout) findViewById(R.id.search_view_layout);
		// Created here and released in onDestroy. After that, getStatusView returns
		// null.
		statusView = new FooterView(this);

		resultTab.setTabNames(new String[] { "炫铃", "歌曲" });
		resultTab.setTopLineVisiable();

		crbtTipAdapter = new SearchTipAdapter(this);
		crbtTipListView.setAdapter(crbtTipAdapter);
		songTipAdapter = new SearchTipAdapter(this);
		songTipListView.setAdapter(songTipAdapter);
		crbtResultPage = new SearchResultView(this);
		songResultPage = new SearchPage2(this);
		// refreshSearchResults repeats this wiring whenever it has to rebuild a page.
		crbtResultPage.searchListener = (crbtSearchListener);
		songResultPage.loader = (songSearchListener);

		searchViewLayout.setDrawingCacheEnabled(false);

		searchButton.setOnClickListener(this);
		deleteTextButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		resultTab.setTabClickListener(new SearchTabListener(this));
		statusView.setReloadClickListener(new SearchButtonClickListener(this));
		hotWordsLayout.setOnViewItemClickListener(new SearchKeywordListener(this));

		crbtTipAdapter.setListener(new SearchTextSubmitListener(this));
		songTipAdapter.setListener(new SearchTextChangeListener(this));

		titleTextView.setText(R.string.search);

		if (lookResult == null) {
			lookHistoryCache = new LookHistoryCache(this);
			// An expired cache triggers a fresh request. Otherwise the cached result is shown
			// directly, so its getList must not be null, because showKeyWords loops over it.
			if (lookHistoryCache.isExpired()) {
				requestHotWords();
			} else {
				lookResult = lookHistoryCache.lookResult;
				hotWordList = lookResult.getList();
				showKeyWords();
			}
		}
	}

	private void clearHotWordsView() {
		// Clears the layout's own item records as well as its child views, so a later addItem
		// starts from empty.
		hotWordsLayout.clearViews();
		hotWordsLayout.removeAllViews();
	}

	/**
	 * Inflates one item view per keyword and appends it without clearing first. Calling this twice
	 * would duplicate every keyword, which is why showHotWords only calls it on an empty layout.
	 */
	public final void showKeyWords() {
		autoTipLayout.setVisibility(View.GONE);
		resultTab.setVisibility(View.GONE);
		resultPager.setVisibility(View.GONE);
		hotWordsLayout.setVisibility(View.VISIBLE);
		for (KeyWord keyword : hotWordList) {
			View view = LayoutInflater.from(activityContext).inflate(R.layout.v4_search_item, null);
			TextView itemText = (TextView) view.findViewById(R.id.look_key);
			itemText.setText(keyword.getName());
			hotWordsLayout.addItem(view);
		}
	}

	/**
	 * Rebuilds the keyword items only when the layout has no children and hotWordList has been
	 * loaded. Otherwise it shows whatever items are already there.
	 */
	public final void showHotWords() {
		autoTipShown = false;
		autoTipLayout.setVisibility(View.GONE);
		resultTab.setVisibility(View.GONE);
		hotWordsLayout.setVisibility(View.VISIBLE);
		if (hotWordsLayout.getChildCount() == 0) {
			if (hotWordList != null) {
				showKeyWords();
			}
		}
		resultPager.setVisibility(View.GONE);
	}

	/**
	 * Hiding also empties the layout, so the next showHotWords rebuilds it from hotWordList.
	 */
	public final void hideHotWords() {
		hotWordsLayout.setVisibility(View.GONE);
		clearHotWordsView();
	}

	/**
	 * Both pages take their keyword from the edit text, not from the keyword field. The adapter is
	 * created only once, with the ring page first and the song page second. An offscreen limit of
	 * 1 keeps both of the two pages alive.
	 */
	public final void refreshSearchResults() {
		if (crbtResultPage == null) {
			crbtResultPage = new SearchResultView(this);
			crbtResultPage.searchListener = (crbtSearchListener);
		}
		if (songResultPage == null) {
			songResultPage = new SearchPage2(this);
			songResultPage.loader = (songSearchListener);
		}
		crbtResultPage.keyword = searchEdit.getText().toString();
		songResultPage.keyword = searchEdit.getText().toString();

		if (pending) {
			crbtResultPage.appendResults(crbtResultList);
			songResultPage.appendData(songResultList);
		} else {
			crbtResultPage.setResults(crbtResultList);
			songResultPage.refreshData(songResultList);
		}
		pending = false;
		if (resultPagerAdapter == null) {
			pageViews.clear();
			pageViews.add(crbtResultPage.view);
			pageViews.add(songResultPage.view);

			resultPagerAdapter = new ViewPagerAdapter(pageViews);

			resultPager.setAdapter(resultPagerAdapter);
			resultPager.setOffscreenPageLimit(1);
			resultPager.setOnPageChangeListener(pageChangeListener);
		}
	}

	/**
	 * The keyboard is hidden for type "0" before the searching check, even if the search is then
	 * rejected. A null or empty keyword shows a toast and returns without setting searching. The
	 * params are created once with page size 20. Each new search resets them to page 0 and
	 * overwrites the mode and keywords. For example, type "0" with keyword "abc" sends page 0 in
	 * mode "0", sets currentKeyword to "0" and searching to true.
	 */
	public final void searchKeyword(String type, String keyword) {
		if (type.equals("0")) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
		
		if (!searching) {
			if (keyword == null || keyword.equals("")) {
				ToastHelper.show(this, getString(R.string.v4_search_empty_tip));
				return;
			}
			pending = false;
			if (keywordSearchTask == null) {
				keywordSearchTask = new RequestController(keywordResponseHandler);
				keywordSearchParams = new Search40Request(keyword, type, 20);
			}
			keywordSearchParams.setPageIndex(0);
			keywordSearchParams.searchMode = type;
			keywordSearchParams.keywords = keyword;
			currentKeyword = type;
			keywordSearchTask.execute(keywordSearchParams);

			searching = true;
			autoTipLayout.setVisibility(View.GONE);
			resultTab.setVisibility(View.GONE);
			hideHotWords();
			resultPager.setVisibility(View.GONE);

			hotWordsLayout.setDrawingCacheEnabled(false);
			hotWordsLayout.invalidate();

			searchViewLayout.invalidate();
		}
	}

	/**
	 * Marks the next refresh as an append, then requests the next page of the current search. If
	 * no search has run yet, it starts one from the edit text; if that search proceeds,
	 * searchKeyword sets pending back to false, so the results replace rather than append.
	 */
	public final void retrySearch() {
		pending = true;
		if (keywordSearchTask != null && keywordSearchParams != null) {
			keywordSearchParams.nextPage();
			keywordSearchTask.execute(keywordSearchParams);
		} else {
			searchKeyword("0", searchEdit.getText().toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the keyword held in the shared report client info when the screen is destroyed.
		ReportManager.getInstance().getClientInfo().setKeyword("");
		recycleViewTree(radioImageView);
		recycleViews(viewsToRecycle);
		statusView.recycleAllDrawables();
		statusView = null;
		recycleViewTree(getWindow().getDecorView().getRootView());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back simply finishes the screen and consumes the key.
			this.finish();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
