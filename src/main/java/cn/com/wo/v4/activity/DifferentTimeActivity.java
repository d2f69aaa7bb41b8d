/*
 * Switches between two ring-setting selectors, one for dates and one for time ranges, shown one at
 * a time in a container under two tab labels. The layout, both selectors and the tab listeners are
 * rebuilt on every onResume rather than in onCreate. dateMode, true at start, decides which
 * selector goes into the container and which tab is styled as selected. The static accessors let
 * the tab listener classes read and change this state.
 */
package cn.com.wo.v4.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.womusicclient.R;

import unnamed.CbrtGroupView;
import unnamed.CbrtDefaultGroupView;
import unnamed.DifferentTimeFirstTabListener;
import unnamed.DifferentTimeSecondTabListener;

public class DifferentTimeActivity extends WoBaseActivity {

	//日期选择彩铃
	private TextView dateView;

	//时间段选择彩铃
	private TextView timeView;

	/**
	 * Survives the onResume rebuilds, so whichever mode is stored when the page returns is the tab
	 * shown.
	 */
	private boolean dateMode = true;

	private LinearLayout container;

	private CbrtDefaultGroupView dateSelector;

	private CbrtGroupView timeSelector;

	private Context context;

	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = DifferentTimeActivity.this;
		this.activity = DifferentTimeActivity.this;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Calling setContentView on each resume replaces the whole view tree, so earlier views and
		// selectors are discarded and fresh ones are built.
		setContentView(R.layout.v41_different_time_layout);
		/**
		 * 初始化TOP
		 */
		initTopBar();
		titleTextView.setText("设置不同时间段炫铃");
		container = (LinearLayout) findViewById(R.id.v41_different_time_add_view);
		/**
		 * 设置选项卡
		 */
		//日历选项卡
		dateView = (TextView) findViewById(R.id.v41_different_time_date);
		//时间段选项卡
		timeView = (TextView) findViewById(R.id.v41_different_time_time);

		/**
		 * 日历选择器
		 */
		//日历选择时间段彩铃
		dateSelector = new CbrtDefaultGroupView(context, activity);
		//时间段选择彩铃
		timeSelector = new CbrtGroupView(context, activity);

		/**
		 * 初始化
		 */
		dateSelector.setupSwipeMenu();
		timeSelector.setupSwipeMenu();

		/**
		 * 加载默认样式
		 */
		if (dateMode) {
			styleTab(dateView, true);
			styleTab(timeView, false);
			// The container is cleared before the add so it holds exactly one selector root.
			container.removeAllViews();
			container.addView(dateSelector.rootView);
		} else {
			styleTab(dateView, false);
			styleTab(timeView, true);
			container.removeAllViews();
			container.addView(timeSelector.rootView);
		}

		/**
		 * 监听
		 */
		dateView.setOnClickListener(new DifferentTimeFirstTabListener(this));

		timeView.setOnClickListener(new DifferentTimeSecondTabListener(this));
	}

	/**
	 * The selected tab gets the round-top background and text color #fa9061; an unselected tab
	 * gets the gray background and #9d9d9d.
	 */
	private static void styleTab(TextView tabView, boolean selected) {
		if (selected) {
			tabView.setBackgroundResource(R.drawable.v4_base_item_round_top_unselect_bk);
			tabView.setTextColor(Color.parseColor("#fa9061"));
		} else {
			tabView.setBackgroundResource(R.drawable.v45_base_item_round_top_unselect_gray_bk);
			tabView.setTextColor(Color.parseColor("#9d9d9d"));
		}

	}

	/**
	 * Only stores the mode and returns it; the tabs and container are not changed here.
	 */
	public static boolean setDateMode(DifferentTimeActivity activity, boolean dateMode) {
		activity.dateMode = dateMode;

		return activity.dateMode;
	}

	public static TextView getDateView(DifferentTimeActivity activity) {
		return activity.dateView;
	}

	public static TextView getTimeView(DifferentTimeActivity activity) {
		return activity.timeView;
	}

	public static LinearLayout getContainer(DifferentTimeActivity activity) {
		return activity.container;
	}

	public static CbrtDefaultGroupView getDateSelector(DifferentTimeActivity activity) {
		return activity.dateSelector;
	}

	public static CbrtGroupView getTimeSelector(DifferentTimeActivity activity) {
		return activity.timeSelector;
	}

	/**
	 * Exposes the private styleTab to classes outside the activity.
	 */
	public static void applyTabStyle(DifferentTimeActivity activity, TextView view, boolean selected) {
		styleTab(view, selected);
	}

}
