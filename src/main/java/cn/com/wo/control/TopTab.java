/*
 * Three-tab header inflated from a layout; each tab is tagged with its index 0 to 2 and sends
 * clicks to onClick. An accepted click sets selectedIndex from the tag, makes that tab unclickable
 * and re-enables the previous one. It then repaints arrows and labels through updateTabStyles and
 * reports the index to the OnTabSelectListener. Clicks less than 600 ms after the last accepted
 * one are dropped. selectTab goes through performClick, so programmatic selection takes the same
 * path, debounce and listener call included. setTabNames can hide the third tab.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.OnTabSelectListener;
import unnamed.SkinManager;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class TopTab extends LinearLayout implements View.OnClickListener {

    private Context context;

    /**
     * Starts at 0, so the constructor paints tab 1 as selected even though no click has happened
     * and all three tabs stay clickable. Values outside 0 to 2 make updateTabStyles paint nothing.
     */
    private int selectedIndex = 0;

    /**
     * The last accepted tab, kept unclickable while selected and restored to clickable when
     * another tab wins.
     */
    private View selectedView;

    private RelativeLayout tab1;
    private RelativeLayout tab2;
    private RelativeLayout tab3;

    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;

    private OnTabSelectListener listener;

    private TextView tabName1;
    private TextView tabName2;
    private TextView tabName3;

    //记录上次点击的时间
    private long lastClickTime;

    public TopTab(Context context) {
        super(context);
        this.context = context;
    }

    public TopTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.v3_top_tab, this);

        //标签页，1,2,3
        tab1 = (RelativeLayout) findViewById(R.id.tab1);
        tab2 = (RelativeLayout) findViewById(R.id.tab2);
        tab3 = (RelativeLayout) findViewById(R.id.tab3);

        //小箭头1,2,3
        arrow1 = (ImageView) findViewById(R.id.arrow1);
        arrow2 = (ImageView) findViewById(R.id.arrow2);
        arrow3 = (ImageView) findViewById(R.id.arrow3);

        //设置标签属性
        tab1.setTag(0);
        // The tags carry the index read back in onClick and must be Integers for the cast there.
        tab2.setTag(1);
        tab3.setTag(2);
        
        tabName1 = (TextView) findViewById(R.id.tab_name1);
        tabName2 = (TextView) findViewById(R.id.tab_name2);
        tabName3 = (TextView) findViewById(R.id.tab_name3);
        
        //设置点击监听器
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        //设置标签皮肤
        updateTabStyles();
    }

    //更新标签页风格
    @SuppressWarnings("deprecation")
    private void updateTabStyles() {
        // Each case gives the selected tab's arrow the click color and black text, and the other
        // two the unclick color and gray text.
        switch (selectedIndex) {
            case 0:
                //标签1被点击了
                RelativeLayout selectedTab1 = tab1;
                //小箭头图标
                arrow1.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_click));
                arrow2.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_unclick));
                arrow3.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_unclick));
              //设置字体颜色
                tabName1.setTextColor(getResources().getColor(R.color.v4_font_default_black));
                tabName2.setTextColor(getResources().getColor(R.color.v4_font_default_gray));
                tabName3.setTextColor(getResources().getColor(R.color.v4_font_default_gray));
                break;
            case 1:
                RelativeLayout selectedTab2 = tab2;
                //小箭头图标
                arrow2.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_click));
                arrow1.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_unclick));
                arrow3.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_unclick));
              //设置字体颜色
                tabName1.setTextColor(getResources().getColor(R.color.v4_font_default_gray));
                tabName2.setTextColor(getResources().getColor(R.color.v4_font_default_black));
                tabName3.setTextColor(getResources().getColor(R.color.v4_font_default_gray));
                break;
            case 2:
                RelativeLayout selectedTab3 = tab3;
                //小箭头图标
                arrow3.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_click));
                arrow1.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_unclick));
                arrow2.setBackgroundColor(getResources().getColor(R.color.v4_login_tag_unclick));
              //设置字体颜色
                tabName1.setTextColor(getResources().getColor(R.color.v4_font_default_gray));
                tabName2.setTextColor(getResources().getColor(R.color.v4_font_default_gray));
                tabName3.setTextColor(getResources().getColor(R.color.v4_font_default_black));
                break;
            default:
                break;
        }
    }

    //选择标签
    final public void selectTab(int index) {
    	// Goes through each tab's performClick, so onClick applies its 600 ms debounce and
    	// notifies the listener. Indices outside 0 to 2 do nothing.
    	switch (index) {
		case 0:
			tab1.performClick();
			break;
		case 1:
			tab2.performClick();
			break;
		case 2:
			tab3.performClick();
			break;
		default:
			break;
		}
    }
    
    final public void setTabNames(String[] tabNames) {
    	// Fills the names in order and ignores any beyond three. The third tab is hidden only for
    	// exactly two names, and a null array throws here.
    	int n = tabNames.length;
    	if (n > 0) tabName1.setText(tabNames[0]);
    	if(n >=2) tabName2.setText(tabNames[1]);
    	if(n >= 3) tabName3.setText(tabNames[2]);
    	if(n ==2) tab3.setVisibility(GONE);
    }
    
    //点击事件 防止标签快速点击
    @Override
    public void onClick(View view) {
        // For example, with the last accepted click at 1000 ms, a click at 1400 (interval 400) is
        // dropped and lastClickTime stays 1000. A click at 1700 is accepted and becomes the new
        // reference. An interval of 0 or less is also accepted.
        long currentClickTime = System.currentTimeMillis();
        long interval = currentClickTime - lastClickTime;
        boolean isFastDoubleClick = false;
        if (0 < interval && interval < 600L) {
            isFastDoubleClick = true;
        } else {
            lastClickTime = currentClickTime;
        }
        if (!isFastDoubleClick) {
            // Re-enables the previously selected tab so it can be chosen again.
            if (selectedView != null && selectedIndex != -1) {
                updateTabStyles();
                selectedView.setClickable(true);
            }
            Object tag = view.getTag();
            selectedIndex = (Integer) tag;
            // While the tab is selected and unclickable, touches on it no longer reach onClick.
            view.setClickable(false);
            selectedView = view;
            updateTabStyles();
            if (listener != null) {
                OnTabSelectListener tabListener = listener;
                // The index is read after updateTabStyles, so the listener sees the tab already
                // painted as selected.
                int index = selectedIndex;
                tabListener.onTabSelected(index);
            }
        }
    }

    /**
	 * 皮肤统一化
	 * 
	 * @param view
	 * @param isSelected
	 *            boolean型，是否选中，选中使用点击时皮肤
	 */
	public void setSkin(View view, boolean isSelected) {
		// A selected view gets the current skin through the SkinManager instance; otherwise it is
		// reset through the static resetSkin with 0.
		if (isSelected) {
			SkinManager.getInstance(context).applySkin(view);
		} else {
			SkinManager.getInstance(context);
			SkinManager.resetSkin(view, 0);
		}
	}
	
    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setTabClickListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
