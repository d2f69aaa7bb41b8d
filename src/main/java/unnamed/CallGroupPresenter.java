/*
 * Drives the management screen. It binds three rows that each open their own management activity,
 * shows the call-group and date-time counts, and fills the hot-word layout with keyword views.
 * Construction starts the count request. It then either requests the keywords or, if the
 * LookHistoryCache entry has not expired, shows the cached list at once. The package-private
 * fields are shared with the callback and listener objects it creates. For example,
 * CallGroupCountCallback writes callGroupCount and dateTimeCount and updates the two labels, and
 * CallGroupItemClickListener reads keywords by position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;
import cn.com.wo.http.result.LookResult;
import cn.com.wo.v4.activity.DifferentTimeActivity;
import cn.com.wo.v4.views.AutoNewLineLayout;

import com.iflytek.womusicclient.R;

import java.util.Iterator;
import java.util.List;

public final class CallGroupPresenter implements View.OnClickListener {
	Activity activity;
	private View rootView;
	FooterView loadingView;
	private LinearLayout callingLayout;
	private LinearLayout defaultLayout;
	private LinearLayout dateTimeLayout;
	private AutoNewLineLayout hotWordsLayout;
	TextView callCountView;
	TextView dateTimeCountView;
	/**
	 * Both counts start at zero, so the labels read 0 until a count request succeeds.
	 */
	int callGroupCount = 0;
	int dateTimeCount = 0;
	/**
	 * Must match the views added to hotWordsLayout in order, because the click listener uses the
	 * tapped position as an index into this list.
	 */
	List<LookResult.KeyWord> keywords;
	public LookResult lookResult = null;
	Context context;
	private RequestController countManager;
	private RequestController lookManager;
	private RequestParams countParams;
	private RequestParams lookParams;
	LookHistoryCache lookCache;

	/**
	 * countCallback handles the count results and goes to countManager. lookCallback goes to
	 * lookManager for the keywords.
	 */
	private RequestCallback countCallback = new CallGroupCountCallback(this);
	private RequestCallback lookCallback = new ListRequestCallback(this);

	public CallGroupPresenter(Context context, View rootView, Activity activity) {
		FooterState state = FooterState.Loading;
		this.context = context;
		this.rootView = rootView;
		this.activity = activity;

		loadingView = new FooterView(this.rootView);
		callingLayout = (LinearLayout) this.rootView
				.findViewById(R.id.cbrt_management_calling);
		defaultLayout = (LinearLayout) this.rootView
				.findViewById(R.id.cbrt_management_default);
		dateTimeLayout = (LinearLayout) this.rootView
				.findViewById(R.id.cbrt_management_date_time);
		hotWordsLayout = (AutoNewLineLayout) this.rootView
				.findViewById(R.id.hot_words_layout);
		callCountView = (TextView) this.rootView
				.findViewById(R.id.cbrt_management_call_count);
		dateTimeCountView = (TextView) this.rootView
				.findViewById(R.id.cbrt_management_date_time_count);
		// The labels are filled with the initial zero counts before any request runs.
		callCountView.setText(this.activity.getResources().getString(
				R.string.v41_cbrt_managet_count, callGroupCount));
		dateTimeCountView.setText(this.activity.getResources().getString(
				R.string.v41_cbrt_managet_count, dateTimeCount));

		callingLayout.setOnClickListener(this);
		defaultLayout.setOnClickListener(this);
		dateTimeLayout.setOnClickListener(this);

		hotWordsLayout
				.setOnViewItemClickListener(new CallGroupItemClickListener(this));

		loadingView.setReloadClickListener(new CallGroupLoadingListener(this));
		// Counts are requested on every construction, whether or not the keyword cache is fresh.
		requestCountData();
		lookCache = new LookHistoryCache(this.context);
		// A cache entry that has not expired avoids a network request, and its list is drawn
		// straight away.
		if (lookCache.isExpired()) {
			requestKeywords();
		} else {
			lookResult = lookCache.lookResult;

			this.keywords = lookResult.getList();

			clearHotWords();

			showKeywords();
		}
	}

	/**
	 * Empties the layout through its own clearViews and through the ViewGroup's removeAllViews. It
	 * runs before each refill so that words are not added twice.
	 */
	final void clearHotWords() {
		hotWordsLayout.clearViews();
		hotWordsLayout.removeAllViews();
	}

	public final View getRootView() {
		return rootView;
	}

	/**
	 * Builds a new MyBusinessCountRequest on each call and executes it on countManager. The result
	 * arrives in CallGroupCountCallback.
	 */
	public final void requestCountData() {
		if (lookManager == null) {
			countManager = new RequestController(countCallback);
		}
		countParams = new MyBusinessCountRequest("3,4,9");
		countManager.execute(countParams);
	}

	/**
	 * The controller and the LookRequest are created once and reused on later calls, such as
	 * reloads from the footer. The layout is hidden and emptied while the request runs, and
	 * showKeywords makes it visible again.
	 */
	final void requestKeywords() {
		if (lookManager == null) {
			lookManager = new RequestController(lookCallback);
			lookParams = new LookRequest();
		}
		lookManager.execute(lookParams);
		hotWordsLayout.setVisibility(View.GONE);
		clearHotWords();
	}

	/**
	 * Inflates one v4_search_item view per keyword, in list order, so a tapped position indexes
	 * keywords directly. keywords must be non-null here, because it is iterated without a check.
	 */
	public final void showKeywords() {
		hotWordsLayout.setVisibility(View.VISIBLE);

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

	@Override
	public final void onClick(View v) {
		// Taps that ViewUtils reports as double clicks are ignored, so one tap does not open two
		// activities.
		if (!ViewUtils.isDoubleClick()) {
			// Each of the three rows opens its own activity. Any other view id does nothing.
			switch (v.getId()) {
			case R.id.cbrt_management_default: {
				Intent intent = new Intent();
				intent.setClass(this.context,
						ManageCbrtDefaultGroupActivity.class);
				this.context.startActivity(intent);
				break;
			}
			case R.id.cbrt_management_calling: {
				Intent intent = new Intent();
				intent.setClass(this.context, ManageCallGroupActivity.class);
				// 跳转
				this.context.startActivity(intent);
			}
				break;
			case R.id.cbrt_management_date_time: {

				Intent intent = new Intent();
				intent.setClass(this.context, DifferentTimeActivity.class);
				this.context.startActivity(intent);
				break;
			}
			}
		}
	}
}
