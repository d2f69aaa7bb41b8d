/*
 * Builds the memorial-day picker: a month wheel and a day wheel with zero-padded labels, plus two
 * text views that show the chosen month and day. The content view is inflated once, and its views
 * are kept in package-visible fields that the listener classes read and write directly. Tapping
 * select_day swaps the wheels and the labels, the end of a scroll copies the wheel's choice into a
 * label, and the confirm listener reads the labels back to form the date.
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

public final class MemorialDayDialog extends AlertDialogBuilder
{
    Context context = null;
    MemorialDayCallback callback = null;
    TextView dayText = null;
    TextView monthText = null;
    WheelView monthWheel;
    WheelView dayWheel;
    /**
     * True while the wheels are showing and the labels are hidden; DaySelectClickListener flips
     * it.
     */
    boolean expanded = false;
    /**
     * The confirm listener sets this to the month label followed by the day label.
     */
    String selectedDate = "";
    int callbackId = -1;
    private View contentView = null;
    private LayoutInflater inflater = null;
    private LinearLayout selectDayLayout = null;
    /**
     * Twelve labels, "01" to "12"; index i is month i+1, matching the month wheel's item index.
     */
    String[] months;
    /**
     * Thirty-one labels, "01" to "31"; DayScrollListener pulls the wheel back for shorter months.
     */
    String[] days;
    private View.OnClickListener toggleListener = new DaySelectClickListener(this);

    public MemorialDayDialog(Context context, View view)
    {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.contentView = this.inflater.inflate(R.layout.v4_dlg_select_day, null);
        setBodyView(this.contentView);
        setCancelText("取消");
        setCompleteText("添加");
        setTitle("炫铃设置");
        this.selectDayLayout = ((LinearLayout)this.contentView.findViewById(R.id.select_day));
        this.contentView.findViewById(R.id.title);
        this.contentView.findViewById(R.id.content);
        this.monthText = ((TextView)this.contentView.findViewById(R.id.month_tv));
        this.dayText = ((TextView)this.contentView.findViewById(R.id.day_tv));
        this.monthWheel = ((WheelView)this.contentView.findViewById(R.id.month_wheelview));
        this.dayWheel = ((WheelView)this.contentView.findViewById(R.id.day_wheelview));
        this.selectDayLayout.setOnClickListener(this.toggleListener);
        this.months = new String[12];
        this.days = new String[31];
        for(int i = 0 ; i < this.months.length ; i ++){
            // Indexes below 9 are the numbers 1 to 9 and get a leading zero, so every label has
            // two digits: index 0 gives "01" and index 9 gives "10".
            if(i < 9)
                this.months[i] = ("0" + (i +1));
            else
                this.months[i] = String.valueOf(i + 1);
        }

        for(int i = 0 ; i < this.days.length ; i ++){
            if(i < 9)
                this.days[i] = ("0" + (i +1));
            else
                this.days[i] = String.valueOf(i + 1);
        }

        WheelTextAdapter monthAdapter = new TextArrayWheelAdapter<>(this.context, this.months);
        WheelTextAdapter dayAdapter = new TextArrayWheelAdapter<>(this.context, this.days);
        // Both adapters share one text size, taken from the wheel text-size dimension.
        dayAdapter.textSize = (monthAdapter.textSize = this.context.getResources().getDimensionPixelSize(R.dimen.v4_wheel_textsize));
        this.monthWheel.setResId(R.drawable.radio_type_wheelview_bg, R.drawable.radio_select_bg);
        this.dayWheel.setResId(R.drawable.radio_type_wheelview_bg, R.drawable.radio_select_bg);
        this.monthWheel.setVisibleItems(5);
        this.dayWheel.setVisibleItems(5);
        this.monthWheel.setViewAdapter(monthAdapter);
        this.dayWheel.setViewAdapter(dayAdapter);
        // Confirm and cancel go to MemorialDayConfirmListener. Clicking a wheel item scrolls the
        // wheel to it, and the end of a scroll updates the matching label.
        setCallback(new MemorialDayConfirmListener(this));
        this.monthWheel.addClickingListener(new MonthWheelListener(this));
        this.monthWheel.addScrollingListener(new MonthScrollListener(this));
        this.dayWheel.addClickingListener(new DayWheelListener(this));
        this.dayWheel.addScrollingListener(new DayScrollListener(this));
    }
}
