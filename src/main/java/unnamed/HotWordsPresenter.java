/*
 * Shows the hot search words in hotWordsLayout. If the LookHistoryCache entry has not expired it
 * uses the cached list; otherwise it requests the words through HotWordsCallback. The callback,
 * the word click listener and the reload listener read and write its package-private fields.
 * Tapping a word opens a search, and the footer's reload button repeats the request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.wo.http.result.LookResult;
import cn.com.wo.v4.views.AutoNewLineLayout;

import com.iflytek.womusicclient.R;

import java.util.Iterator;
import java.util.List;

public final class HotWordsPresenter {
	Activity activity;
	private View rootView;
	FooterView loadingView;
	private AutoNewLineLayout hotWordsLayout;
	List<LookResult.KeyWord> keywords;
	public LookResult lookResult = null;
	Context context;
	private RequestController requestManager;
	private RequestParams requestParams;
	LookHistoryCache lookCache;
	private RequestCallback callback;

	public HotWordsPresenter(Context context, View rootView, Activity activity) {
		FooterState state = FooterState.Loading;
		// The callback must be created before requestHotWords can run later in this constructor,
		// because that method passes it to the RequestController.
		callback = new HotWordsCallback(this);
		
		this.context = context;
		this.activity = activity;
		this.rootView = rootView;

		loadingView = new FooterView(this.rootView);
		
		hotWordsLayout = (AutoNewLineLayout) this.rootView
				.findViewById(R.id.hot_words_layout);

		hotWordsLayout.setOnViewItemClickListener(new HotWordClickListener(this));

		loadingView.setReloadClickListener(new HotWordsLoadingListener(this));

		lookCache = new LookHistoryCache(this.context);

		if (lookCache.isExpired()) {
			requestHotWords();
		} else {
			lookResult = lookCache.lookResult;

			this.keywords = lookResult.getList();

			clearHotWords();

			showKeywords();
		}
	}

	/**
	 * One controller and one LookRequest are created and then reused. The layout is hidden and
	 * emptied before the request runs, so the old words stay away until the callback redraws them.
	 */
	final void requestHotWords() {
		if (requestManager == null) {
			requestManager = new RequestController(callback);
			requestParams = new LookRequest();
		}

		hotWordsLayout.setVisibility(View.GONE);
		clearHotWords();

		requestManager.execute(requestParams);
	}

	final void clearHotWords() {
		hotWordsLayout.clearViews();
		hotWordsLayout.removeAllViews();
	}

	public final void showKeywords() {
		hotWordsLayout.setVisibility(View.VISIBLE);

		// A null list leaves the layout visible but empty.
		if (keywords == null) {
			return;
		}

		LookResult.KeyWord keyword;

		for (Iterator<LookResult.KeyWord> it = keywords.iterator(); it
				.hasNext();) {
			keyword = it.next();

			View view = LayoutInflater.from(this.context).inflate(
					R.layout.v4_search_item, null);

			TextView tagView = (TextView) view.findViewById(R.id.look_key);
			tagView.setText(keyword.getName());

			hotWordsLayout.addItem(view);
		}
	}
}
