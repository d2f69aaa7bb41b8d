/*
 * Draws a two-tab navigation bar whose selected tab shows black text and a highlighted arrow
 * strip. Both constructors inflate the layout through initLayout, tag the tabs 0 and 1, and route
 * their clicks to onClick. onClick filters clicks that come within 600 ms, updates currentTab,
 * swaps clickability, repaints through initUI and passes the index to the listener. selectTab
 * triggers the same path in code, setTabNames fills the labels, and the top divider line can be
 * shown or hidden.
 */
package cn.com.wo.v4.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.OnTabSelectListener;

/**
 * 两个标签的导航栏
 */
public class V4TopTwoTab extends LinearLayout implements OnClickListener {

    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;
    private ImageView  tab1Arrow;
    private ImageView  tab2Arrow;
    private TextView   tabName1;
    private TextView   tabName2;
    private int        currentTab = 0;
    private OnTabSelectListener  tabClickListener;
    private Context    context;
    /**
     * Tab chosen by the last accepted click, made clickable again when the other tab is chosen.
     */
    private View       selectedTab;
    /**
     * When true, clicks inside the 600 ms window are still handled.
     */
    private boolean    viewPagerClickEnabled;
    private long       lastClickTime;
    private View       topLine;

    public V4TopTwoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public V4TopTwoTab(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    /**
     * Shared by both constructors, so either one leaves the views inflated, tagged, wired and
     * painted for currentTab.
     */
    private void initLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.v4_top_2_tab, this);

        tab1Layout = (RelativeLayout) findViewById(R.id.tab1);
        tab2Layout = (RelativeLayout) findViewById(R.id.tab2);

        tab1Arrow = (ImageView)findViewById(R.id.arrow1);
        tab2Arrow = (ImageView)findViewById(R.id.arrow2);

        tab1Layout.setTag(0);
        tab2Layout.setTag(1);

        tabName1 = (TextView)findViewById(R.id.tab_name1);
        tabName2 = (TextView)findViewById(R.id.tab_name2);
        topLine = findViewById(R.id.top_line);
        
        
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        initUI();
    }
    
    /**
     * performClick runs onClick just as a user click does, including the 600 ms filter. Example:
     * two selectTab calls within 600 ms with the flag off apply only the first. Indexes other than
     * 0 and 1 do nothing.
     */
    public final void selectTab(int index)
    {
    	switch(index)
    	{
    	case 0:
    		tab1Layout.performClick();
    		break;
    	case 1:
    		tab2Layout.performClick();
    		break;
    	default:
    		break;
    	}
    }
    
	/**
	 * Shows and labels one tab per name, up to two, and ignores any extra names. An empty array
	 * changes no text but still repaints.
	 */
	public final void setTabNames(String names[]) {
		int count = names.length;
		if (count >= 1) {
			tab1Layout.setVisibility(VISIBLE);
			tabName1.setText(names[0]);
		}
		if (count >= 2) {
			tab2Layout.setVisibility(VISIBLE);
			tabName2.setText(names[1]);
		}
		initUI();
	}

	/**
	 * Maps currentTab to a highlight: 0 highlights the first tab, 1 the second, and any other
	 * value leaves the colors unchanged.
	 */
	private void initUI() {
		switch (currentTab) {
		case 0:
			 highlightTab(true);
			break;
		case 1:
			highlightTab(false);
			break;
		default:
			break;
		}
	}
	
    /**
     * The selected tab gets black text and the select color on its arrow. The other tab gets gray
     * text and the no-select color.
     */
    private void highlightTab(boolean tab1Selected) {
        if(tab1Selected) {
            tabName1.setTextColor(context.getResources().getColor(R.color.black));
            tabName2.setTextColor(context.getResources().getColor(R.color.v4_font_color_gray));
            tab1Arrow.setBackgroundResource(R.color.v4_top_2_tab_select);
            tab2Arrow.setBackgroundResource(R.color.v4_top_2_tab_no_select);
        } else {
            tabName1.setTextColor(context.getResources().getColor(R.color.v4_font_color_gray));
            tabName2.setTextColor(context.getResources().getColor(R.color.black));
            tab1Arrow.setBackgroundResource(R.color.v4_top_2_tab_no_select);
            tab2Arrow.setBackgroundResource(R.color.v4_top_2_tab_select);
        }
    }

	@Override
	public void onClick(View v) {

        boolean isClickFast;
        long currentTime = System.currentTimeMillis();
        // Same window rule as the three-tab bar: only clicks outside the window move lastClickTime
        // forward.
        if (0 < (currentTime - lastClickTime) && (currentTime - lastClickTime) < 600) {
            isClickFast = true;
        } else {
            lastClickTime = currentTime;
            isClickFast = false;
        }

        if (!isClickFast || viewPagerClickEnabled) {
		    // Repaints and re-enables the previous tab before switching.
		    if (selectedTab != null && currentTab != -1) {
                initUI();
			    selectedTab.setClickable(true);
		    }

		    currentTab = (Integer) v.getTag();
		    v.setClickable(false);
		    selectedTab = v;
		    initUI();

		    if (tabClickListener != null) {
			    // The listener receives the tag index, 0 or 1.
			    tabClickListener.onTabSelected(currentTab);
		    }
        }
	}

	public void setTabClickListener(OnTabSelectListener tabListener) {
		this.tabClickListener = tabListener;
	}
	public void setTopLineGone()
	{
		topLine.setVisibility(View.GONE);
	}
	public void setTopLineVisiable() {
		topLine.setVisibility(View.VISIBLE);
	}
	
	public void setViewPagerClick(boolean clickable) {
	    viewPagerClickEnabled = clickable;
	}
}
