/*
 * Runs a search screen with two request paths that share one set of views. searchTask sends a
 * LookRequest for hot keywords; SearchResultListener answers it by caching them in
 * LookHistoryCache and filling the hot-word layout. resultTask sends a Search40Request, answered
 * by SuggestionListener. That listener fills the result pager for searchType "0" (a full search)
 * or the suggestion list for "1" (sent on typed changes by SearchTextWatcher2). The flags
 * searching, refreshing, keywordFilled, initialSearch and resultError are shared with those
 * listeners and decide what the next call does.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.LookResult;
import cn.com.wo.v4.control.V4TopTwoTab;
import cn.com.wo.v4.views.AutoNewLineLayout;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchPage implements View.OnClickListener {
    /**
     * True while the next result page should be appended rather than replace the list.
     * refreshSearch and reload set it, and search and showResults clear it.
     */
    boolean refreshing;
    List<MusicListItem> cbrtMusicItems;
    /**
     * Set by a type "0" search. When the hot-word reply arrives afterwards, SearchResultListener
     * hides the hot words instead of leaving them on screen.
     */
    boolean initialSearch;
    Context context;
    EditText searchInput;
    List<String> relatedWords;
    boolean hasResponse;
    /**
     * Set just before a programmatic setText so that SearchTextWatcher2 skips the suggestion
     * request for that one change.
     */
    boolean keywordFilled;
    /**
     * True from a result request's start until its success, failure or finish. search() returns
     * early while it is set, so a second query is dropped rather than queued.
     */
    public boolean searching;
    V4TopTwoTab resultTab;
    ViewPager resultPager;
    LinearLayout autoTipLayout;
    LinearLayout autoTipCrbtLayout;
    ListView crbtTipList;
    /**
     * "0" means a full search with results and "1" a suggestion lookup; the listeners read it to
     * route the reply.
     */
    public String searchType = "0";
    FooterView stateHandler;
    LookHistoryCache history;
    List<LookResult.KeyWord> keywordList;
    String keyword;
    private View rootView;
    private LinearLayout searchButton;
    private ImageView clearButton;
    private AutoNewLineLayout hotWordsLayout;
    SearchTipAdapter keywordAdapter;
    private LinearLayout resultLayout;
    SearchResultView resultAdapter;
    private List<View> viewList = new ArrayList<View>();
    private ViewPagerAdapter pagerAdapter = null;
    /**
     * When set, the next search() replaces resultTask and resultParams with new objects.
     */
    public boolean resultError;
    private TextView autoTipText;
    private RequestController searchTask;
    private RequestParams taskParams;
    RequestController resultTask;
    Search40Request resultParams;
    public LookResult searchResult;
    FooterState loadStatus;
    private RequestCallback searchCallback;
    private RequestCallback resultCallback;
    private SearchActionListener itemCallback;
    private ViewPager.SimpleOnPageChangeListener pageListener;

    public SearchPage(Context context, View rootView) {
        this.loadStatus = FooterState.Loading;
        this.refreshing = false;
        this.keywordFilled = false;
        this.initialSearch = false;
        this.hasResponse = false;
        this.searching = false;
        this.resultError = false;
        this.searchResult = null;
        this.searchCallback = new SearchResultListener(this);
        this.resultCallback = new SuggestionListener(this);
        this.itemCallback = new LoadMoreListener(this);
        this.pageListener = new PageChangeListener(this);
        this.context = context;
        this.rootView = rootView;
        this.searchInput = (EditText)this.rootView.findViewById(R.id.search_edit);
        this.searchButton = (LinearLayout)this.rootView.findViewById(R.id.search_btn);
        this.clearButton = (ImageView)this.rootView.findViewById(R.id.delete_edit_text_iv);
        this.resultTab = (V4TopTwoTab)this.rootView.findViewById(R.id.search_result_tab);
        this.hotWordsLayout = (AutoNewLineLayout)this.rootView.findViewById(R.id.hot_words_layout);
        this.autoTipLayout = (LinearLayout)this.rootView.findViewById(R.id.search_auto_tip);
        this.autoTipCrbtLayout = (LinearLayout)this.rootView.findViewById(R.id.search_auto_tip_crbt);
        this.crbtTipList = (ListView)this.rootView.findViewById(R.id.search_cbrt_tip_list);
        this.resultPager = (ViewPager)this.rootView.findViewById(R.id.search_result_viewpager);
        this.resultLayout = (LinearLayout)this.rootView.findViewById(R.id.search_view_layout);
        this.autoTipText = (TextView)this.rootView.findViewById(R.id.search_auto_tip_text);
        if(UserSession.isCucc()) {
            this.autoTipText.setText("炫铃");
        } else {
            this.autoTipText.setText("彩铃");
        }

        this.stateHandler = new FooterView(this.rootView);
        this.resultTab.setTabNames(new String[]{"炫铃"});
        this.resultTab.setTopLineVisiable();
        this.resultTab.setVisibility(View.GONE);
        this.keywordAdapter = new SearchTipAdapter(this.context);
        this.crbtTipList.setAdapter(this.keywordAdapter);
        this.resultAdapter = new SearchResultView(this.context);
        this.resultAdapter.searchListener = this.itemCallback;
        this.resultLayout.setDrawingCacheEnabled(false);
        this.searchButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        this.resultTab.setTabClickListener(new SearchTabListener2(this));
        this.stateHandler.setReloadClickListener(new LoadMoreClickListener(this));
        this.hotWordsLayout.setOnViewItemClickListener(new KeywordSelectListener(this));
        this.keywordAdapter.setListener(new SearchTextListener(this));
        // searchResult was set to null above, so this block always runs. An unexpired cached
        // hot-word result is shown at once; otherwise startSearch fetches a fresh one.
        if(this.searchResult == null) {
            this.history = new LookHistoryCache(this.context);
            if(this.history.isExpired()) {
                this.startSearch();
            } else {
                this.searchResult = this.history.lookResult;
                this.keywordList = this.searchResult.getList();
                this.populateKeywords();
            }
        }
    }

    final void clearKeywords() {
        this.hotWordsLayout.clearViews();
        this.hotWordsLayout.removeAllViews();
    }

    /**
     * The controller and the LookRequest are created once and reused, so later calls resend the
     * same request.
     */
    void startSearch() {
        if(this.searchTask == null) {
            this.searchTask = new RequestController(this.searchCallback);
            this.taskParams = new LookRequest();
        }

        this.searchTask.execute(this.taskParams);
        this.hideKeywords();
        this.autoTipLayout.setVisibility(View.GONE);
        this.resultTab.setVisibility(View.GONE);
        this.resultPager.setVisibility(View.GONE);
    }

    /**
     * keywordFilled is raised before setText, because the text watcher would otherwise fire a type
     * "1" suggestion search for the same word.
     */
    public final void searchKeyword(String word) {
        this.keywordFilled = true;
        this.keyword = word;
        this.searchInput.setText("" + this.keyword);
        this.search("0", this.keyword);
    }

    /**
     * The keyboard is hidden for a full search even when the call is then dropped because
     * searching is true.
     */
    public final void search(String type, String text) {
        if(type.equals("0")) {
            ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }

        if(this.searching) {
            return;
        }

        // Null or empty text falls through to the toast below instead of sending a request.
        if(text != null && !text.equals("")) {
            this.refreshing = false;
            // The request objects are rebuilt only when missing or after resultError. Otherwise
            // the same Search40Request, with page size 20, is edited in place, and its page index
            // is set back to 0 so that a new query starts at the first page.
            if(this.resultTask == null || this.resultError) {
                this.resultTask = new RequestController(this.resultCallback);
                this.resultParams = new Search40Request(text, type, 20);
                this.resultError = false;
            }

            this.resultParams.setPageIndex(0);
            this.resultParams.searchMode = type;
            this.resultParams.keywords = text;
            this.searchType = type;
            this.resultTask.execute(this.resultParams);
            this.searching = true;
            // Only a full search marks initialSearch, which makes a later hot-word reply hide
            // itself instead of appearing over the results.
            if(type.equals("0")) {
                this.initialSearch = true;
            } else {
                this.initialSearch = false;
            }

            this.autoTipLayout.setVisibility(View.GONE);
            this.resultTab.setVisibility(View.GONE);
            this.hideKeywords();
            this.resultPager.setVisibility(View.GONE);
            this.hotWordsLayout.setDrawingCacheEnabled(false);
            this.hotWordsLayout.invalidate();
            this.resultLayout.invalidate();
            return;
        }

        ToastHelper.show(this.context, this.context.getString(R.string.v4_search_empty_tip));
    }

    /**
     * Hot words are inflated again only when the layout is empty and a list is loaded, so
     * returning here twice does not add duplicate items.
     */
    public final void resetToKeywords() {
        this.initialSearch = false;
        this.hasResponse = false;
        this.autoTipLayout.setVisibility(View.GONE);
        this.resultTab.setVisibility(View.GONE);
        this.hotWordsLayout.setVisibility(View.VISIBLE);
        if(this.hotWordsLayout.getChildCount() == 0 && this.keywordList != null) {
            this.populateKeywords();
        }

        this.resultPager.setVisibility(View.GONE);
        this.stateHandler.hideFooter();
    }

    /**
     * Removing the item views means the hot words must be repopulated before they can be shown
     * again.
     */
    public final void hideKeywords() {
        this.hotWordsLayout.setVisibility(View.GONE);
        this.clearKeywords();
    }

    public final void showResultView() {
        this.autoTipLayout.setVisibility(View.GONE);
        this.resultTab.setVisibility(View.GONE);
        this.resultPager.setVisibility(View.VISIBLE);
    }

    /**
     * Results are appended when refreshing is set (a next or repeated page) and replace the list
     * otherwise. The flag is then cleared, so the next reply replaces by default.
     */
    public final void showResults() {
        if(this.resultAdapter == null) {
            this.resultAdapter = new SearchResultView(this.context);
            this.resultAdapter.searchListener = this.itemCallback;
        }

        this.resultAdapter.keyword = this.searchInput.getText().toString();
        if(this.refreshing) {
            this.resultAdapter.appendResults(this.cbrtMusicItems);
        } else {
            this.resultAdapter.setResults(this.cbrtMusicItems);
        }

        this.refreshing = false;
        // The pager adapter is built once around the single result view; later calls only update
        // that view's data.
        if(this.pagerAdapter == null) {
            this.viewList.clear();
            this.viewList.add(this.resultAdapter.view);
            this.pagerAdapter = new ViewPagerAdapter(this.viewList);
            this.resultPager.setAdapter(this.pagerAdapter);
            this.resultPager.setOffscreenPageLimit(0);
            this.resultPager.setOnPageChangeListener(this.pageListener);
        }
    }

    /**
     * Moves the existing request to its next page and resends it. With no earlier request it falls
     * back to a full search of the input text, and that search() call clears refreshing again.
     */
    public final void refreshSearch() {
        this.refreshing = true;
        if(this.resultTask != null && this.resultParams != null) {
            this.resultParams.nextPage();
            this.resultTask.execute(this.resultParams);
        } else {
            this.search("0", this.searchInput.getText().toString());
        }
    }

    /**
     * Resends the current page unchanged, for example after a failed load, with refreshing set so
     * the reply is appended.
     */
    public final void reload() {
        Log.v("SearchActivity", "reload *********");
        this.refreshing = true;
        if(this.resultTask != null && this.resultParams != null) {
            this.resultTask.execute(this.resultParams);
        } else {
            this.search("0", this.searchInput.getText().toString());
        }
    }

    /**
     * Adds one inflated item per keyword without removing existing ones, so callers clear the
     * layout first or check that it is empty. The visibility switch happens even when no keyword
     * list is loaded yet.
     */
    public final void populateKeywords() {
        this.autoTipLayout.setVisibility(View.GONE);
        this.resultTab.setVisibility(View.GONE);
        this.resultPager.setVisibility(View.GONE);
        this.hotWordsLayout.setVisibility(View.VISIBLE);
        if(this.keywordList == null) {
            return;
        }

        Iterator<LookResult.KeyWord> iterator = this.keywordList.iterator();

        while(iterator.hasNext()) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.v4_search_item, null);
            LookResult.KeyWord word = iterator.next();
            ((TextView)itemView.findViewById(R.id.look_key)).setText(word.getName());
            this.hotWordsLayout.addItem(itemView);
        }

    }

    public final void showRootView() {
        if(this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onClick(View view) {
        // Clicks that ViewUtils reports as a double click are ignored.
        if(!ViewUtils.isDoubleClick()) {
            switch(view.getId()) {
            case R.id.delete_edit_text_iv:
                // A running result request is cancelled and its controller dropped, so the next
                // search() builds a fresh one. Emptying the input also makes the text watcher call
                // resetToKeywords.
                if(this.searching && this.resultTask != null) {
                    this.resultTask.cancel();
                    this.resultTask = null;
                }

                this.searchInput.setText("");
                this.resetToKeywords();
                break;
            case R.id.search_btn:
                // The search button sends request and report calls with code 40030 before running
                // a full search of the input text.
                RequestDispatcher.getInstance().request(40030);
                ReportManager.getInstance().report(40030, 1, 2);
                this.keyword = this.searchInput.getText().toString();
                this.search("0", this.keyword);
            }

        }
    }
}
