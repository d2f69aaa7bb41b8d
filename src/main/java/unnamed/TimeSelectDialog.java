/*
 * Builds the time-window picker used by RingSettingDialog. The start and end hour and minute are
 * each shown both as a text view and as a wheel, and a tap on the time area switches between the
 * two. Wheel listeners copy a finished scroll into the matching text and, for the hour wheels,
 * reset the paired minute wheel to index 0. TimeSelectCallback reads the texts on confirm and
 * hands the strings to resultListener. The listener classes read and write these package-visible
 * fields directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.TextArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelTextAdapter;

/**
 * Dialog for user select customized ring time
 * 
 * 自定义炫铃时间选择框
 */
public final class TimeSelectDialog extends AlertDialogBuilder {
	private LayoutInflater inflater = null;
	/**
	 * 开始时间的小时&分钟控件
	 */
	TextView startHourText = null;
	TextView startMinuteText = null;
	/**
	 * 结束时间的小时&分钟控件
	 */
	TextView endHourText = null;
	TextView endMinuteText = null;
	/**
	 * 时间选择区域，点击切换转轮与文字的显示
	 */
	private LinearLayout timeLayout;
	/**
	 * 开始时间到结束时间的转圈控件
	 */
	WheelView beginHourWheel = null;
	/**
	 * TimeSelectClickListener switches these wheels and the text views between VISIBLE and GONE.
	 */
	WheelView beginMinuteWheel = null;
	WheelView endHourWheel = null;
	WheelView endMinuteWheel = null;
	/**
	 * These arrays line up with the wheel positions: hourItems[i] labels item i of both hour
	 * wheels, and minuteItems does the same for the minute wheels.
	 */
	String hourItems[] = null;
	String minuteItems[] = null;
	/**
	 * Written by TimeSelectCallback on confirm as hour text followed by minute text.
	 */
	String startTime = "";
	String endTime = "";
	Context context = null;
	int selectedIndex = -1;
	/**
	 * False while the texts are showing and true while the wheels are; TimeSelectClickListener
	 * flips it.
	 */
	boolean expanded = false;
	private View dialogView = null;
	/**
	 * Set by RingSettingDialog.showSelectTimeRing; when it is null, confirm and cancel only
	 * dismiss the dialog.
	 */
	RingSettingListener resultListener = null;
	private View.OnClickListener timeClickListener = new TimeSelectClickListener(this);

	public TimeSelectDialog(Context context, View anchorView) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		dialogView = inflater.inflate(
				R.layout.v4_dlg_select_times, null);
		// The inflated view becomes the dialog body before its children are looked up.
		setBodyView(dialogView);
		setCompleteText("确认设置");
		setCancelText("取消");
		setTitle("炫铃设置");
		timeLayout = (LinearLayout) dialogView
				.findViewById(R.id.select_time);
		dialogView.findViewById(R.id.title);
		dialogView.findViewById(R.id.content);
		startHourText = (TextView) dialogView.findViewById(R.id.start_hour_tv);
		startMinuteText = (TextView) dialogView.findViewById(R.id.start_minute_tv);
		endHourText = (TextView) dialogView.findViewById(R.id.end_hour_tv);
		endMinuteText = (TextView) dialogView.findViewById(R.id.end_minute_tv);
		beginHourWheel = (WheelView) dialogView
				.findViewById(R.id.begin_hour_wheelview);
		beginMinuteWheel = (WheelView) dialogView
				.findViewById(R.id.begin_muni_wheelview);
		endHourWheel = (WheelView) dialogView
				.findViewById(R.id.end_hour_wheelview);
		endMinuteWheel = (WheelView) dialogView
				.findViewById(R.id.end_muni_wheelview);
		timeLayout.setOnClickListener(timeClickListener);
		// Labels are zero-padded to two digits: hour index 7 gives "07" and index 23 gives "23",
		// while minutes run from "00" to "59".
		hourItems = new String[24];
		minuteItems = new String[60];
		for (int i = 0; i < hourItems.length; i++) {
		    if (i < 10) {
		        hourItems[i] = "0" + i;
		    } else {
		        hourItems[i] = String.valueOf(i);
		    }
		}
		for (int i = 0; i < minuteItems.length; i++) {
            if (i < 10) {
                minuteItems[i] = "0" + i;
            } else {
                minuteItems[i] = String.valueOf(i);
            }
        }
		// One hour adapter is shared by both hour wheels and one minute adapter by both minute
		// wheels, so changing an adapter affects both of its wheels.
		WheelTextAdapter hourAdapter = new TextArrayWheelAdapter<>(
				this.context, hourItems);
		WheelTextAdapter minuteAdapter = new TextArrayWheelAdapter<>(
                this.context, minuteItems);
		// Both adapters take their text size from the same dimension resource.
		hourAdapter.textSize = this.context.getResources().getDimensionPixelSize(R.dimen.v4_wheel_textsize);
		minuteAdapter.textSize = this.context.getResources().getDimensionPixelSize(R.dimen.v4_wheel_textsize);
		beginHourWheel.setResId(R.drawable.radio_type_wheelview_bg,R.drawable.radio_select_bg);
		beginMinuteWheel.setResId(R.drawable.radio_type_wheelview_bg,R.drawable.radio_select_bg);
		endHourWheel.setResId(R.drawable.radio_type_wheelview_bg,R.drawable.radio_select_bg);
		endMinuteWheel.setResId(R.drawable.radio_type_wheelview_bg,R.drawable.radio_select_bg);
		// Each wheel shows five items at a time.
		beginHourWheel.setVisibleItems(5);
		beginMinuteWheel.setVisibleItems(5);
		endHourWheel.setVisibleItems(5);
		endMinuteWheel.setVisibleItems(5);
		beginHourWheel.setViewAdapter(hourAdapter);
        beginMinuteWheel.setViewAdapter(minuteAdapter);
		endHourWheel.setViewAdapter(hourAdapter);
        endMinuteWheel.setViewAdapter(minuteAdapter);
		// Each wheel gets a click listener that scrolls it to the tapped item and a scroll-finish
		// listener that copies the result into the matching text.
		beginHourWheel.addClickingListener(new BeginHourWheelListener(this));
		beginHourWheel.addScrollingListener(new BeginHourScrollListener(this));
		endHourWheel.addClickingListener(new EndHourWheelListener(this));
        endHourWheel.addScrollingListener(new EndHourScrollListener(this));
        beginMinuteWheel.addClickingListener(new BeginMinuteWheelListener(this));
        beginMinuteWheel.addScrollingListener(new BeginMinuteScrollListener(this));
        endMinuteWheel.addClickingListener(new EndMinuteWheelListener(this));
        endMinuteWheel.addScrollingListener(new EndMinuteScrollListener(this));
		// TimeSelectCallback handles the confirm and cancel buttons.
		setCallback(new TimeSelectCallback(this));
	}
}
