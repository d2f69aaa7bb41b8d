/*
 * Draws a three-segment top tab bar from an inflated layout and tracks which segment is selected.
 * Each segment's tag holds its index 0-2, and a click on any segment goes to onClick. onClick
 * drops clicks that come within 600 ms of the last accepted one, unless setViewPagerClick(true)
 * has been called. An accepted click stores the index in selectedTabIndex, swaps clickability
 * between the old and new segment, and repaints all segments through initTabStyle. A listener can
 * be stored with setTabClickListener.
 */
package cn.com.wo.v4.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.OnTabSelectListener;

public class V4TopTab extends LinearLayout implements OnClickListener {
    private LinearLayout tab1Layout;
    private LinearLayout tab2Layout;
    private LinearLayout tab3Layout;
    private TextView     tab1Title;
    private TextView     tab2Title;
    private TextView     tab3Title;
    private TextView     tab1Content;
    private TextView     tab2Content;
    private TextView     tab3Content;
    /**
     * Segment chosen by the last accepted click. It is made clickable again when another segment
     * is chosen.
     */
    private View         lastSelectedView;
    /**
     * Start of the current 600 ms window. Only clicks outside the window update it, so ignored
     * rapid clicks do not extend it.
     */
    private long         clickTime;
    private OnTabSelectListener  tabClickListener;
    /**
     * When true, clicks inside the 600 ms window still change the selection.
     */
    private boolean      isJumpToSameTab = false;
    /**
     * Index 0-2 that initTabStyle paints as selected, matching the tags set in the constructor.
     * Starting at 0 makes the first segment appear selected after construction.
     */
    private int          selectedTabIndex  = 0;

    private Context context;

    public V4TopTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.v4_my_top_tab_layout, this);

        tab1Layout = (LinearLayout) findViewById(R.id.tab1_layout);
        tab2Layout = (LinearLayout) findViewById(R.id.tab2_layout);
        tab3Layout = (LinearLayout) findViewById(R.id.tab3_layout);

        // The tags carry each segment's index; onClick casts them back to Integer and stores them
        // in selectedTabIndex.
        tab1Layout.setTag(0);
        tab2Layout.setTag(1);
        tab3Layout.setTag(2);

        tab1Title = (TextView) findViewById(R.id.tab1_tv_title);
        tab2Title = (TextView) findViewById(R.id.tab2_tv_title);
        tab3Title = (TextView) findViewById(R.id.tab3_tv_title);

        tab1Content = (TextView) findViewById(R.id.tab1_tv_content);
        tab2Content = (TextView) findViewById(R.id.tab2_tv_content);
        tab3Content = (TextView) findViewById(R.id.tab3_tv_content);

        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);

        initTabStyle();
    }

    /**
     * Only stores the context; inflating, tagging and click wiring are done only by the
     * attribute-set constructor.
     */
    public V4TopTab(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 初始化tab样式
     */
    private void initTabStyle() {
        tab1Title.setTextColor(context.getResources()
            .getColor(R.color.v4_my_toptab_font_color));
        tab2Title.setTextColor(context.getResources()
            .getColor(R.color.v4_my_toptab_font_color));
        tab3Title.setTextColor(context.getResources()
            .getColor(R.color.v4_my_toptab_font_color));

        tab1Content.setTextColor(context.getResources()
            .getColor(R.color.v4_my_toptab_font_color));
        tab2Content.setTextColor(context.getResources()
            .getColor(R.color.v4_my_toptab_font_color));
        tab3Content.setTextColor(context.getResources()
            .getColor(R.color.v4_my_toptab_font_color));

        // First paints every segment as unselected, which clears the previous highlight: rounded
        // ends on the outer segments and plain white in the middle.
        tab1Layout
            .setBackgroundResource(R.drawable.v4_rectangle_left_rounded);
        tab2Layout.setBackgroundColor(context.getResources()
            .getColor(R.color.white));
        tab3Layout
            .setBackgroundResource(R.drawable.v4_rectangle_right_rounded);

        // Then restyles only the selected segment with the highlighted background and white text.
        // An index outside 0-2 leaves all three unselected.
        switch (selectedTabIndex) {

            case 0:
                tab1Layout
                    .setBackgroundResource(R.drawable.v4_rectangle_left_rounded_select_on);
                tab1Title.setTextColor(context.getResources()
                    .getColor(R.color.white));
                tab1Content.setTextColor(context.getResources()
                    .getColor(R.color.white));
                break;
            case 1:
                tab2Layout.setBackgroundColor(context.getResources()
                    .getColor(R.color.v4_my_toptab_select_on_bg));
                tab2Title.setTextColor(context.getResources()
                    .getColor(R.color.white));
                tab2Content.setTextColor(context.getResources()
                    .getColor(R.color.white));
                break;
            case 2:
                tab3Layout
                    .setBackgroundResource(R.drawable.v4_rectangle_right_rounded_select_on);
                tab3Title.setTextColor(context.getResources()
                    .getColor(R.color.white));
                tab3Content.setTextColor(context.getResources()
                    .getColor(R.color.white));
                break;
            default:
                break;
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        boolean isClickFast = true;
        // Example: an accepted click at 1000 ms sets clickTime. A click at 1400 (gap 400) counts
        // as fast. One at 1700 (gap 700) is accepted and moves clickTime to 1700. A gap of zero or
        // less also counts as accepted.
        long currentTime = System.currentTimeMillis();
        if (0 < (currentTime - clickTime) && (currentTime - clickTime) < 600) {
            isClickFast = true;
        } else {
            clickTime = currentTime;
            isClickFast = false;
        }
        if (!isClickFast || isJumpToSameTab) { // 如果点击间隔小于600毫秒，则不执行点击事件
            // Repaints and re-enables the previously chosen segment so it can be clicked again.
            if (lastSelectedView != null && selectedTabIndex != -1) {
                initTabStyle();
                lastSelectedView.setClickable(true);
            }

            selectedTabIndex = (Integer) v.getTag();
            // Disabling the chosen segment stops touches on it from producing clicks until another
            // segment is chosen.
            v.setClickable(false);
            lastSelectedView = v;
            initTabStyle();
            if (tabClickListener != null) {
                // 监听器在此未被通知
            }
        }
    }

    /**
     * 添加点击事件监听
     */
    public void setTabClickListener(OnTabSelectListener tabListener) {
        this.tabClickListener = tabListener;
    }


    /**
     *  设置快速连续点击时是否仍然响应
     */
    public void setViewPagerClick(boolean isJump) {
        isJumpToSameTab = isJump;
    }
}
