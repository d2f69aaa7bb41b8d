/*
 * Two-state switch built from an inflated layout. setState only repaints. toggle flips the state,
 * repaints, then passes this view and the new state to the ViewToggleCallback. Clicks on
 * setting_switch_btn call toggle. The on look applies the SkinManager skin to the on button, and
 * the off look resets that skin. Only the two-argument constructor inflates and binds the child
 * views.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.SkinManager;
import unnamed.ViewToggleCallback;

/**
 * 自定义的Switch控件
 * 
 */
public class SwitchBtn extends LinearLayout implements View.OnClickListener {

	private Context context;
    /**
     * Starts true, so a switch inflated from XML shows the on state until setState changes it.
     */
    private boolean state = true;

    private LinearLayout offButton;
    private LinearLayout onButton;

    private ViewToggleCallback listener;

    private TextView offText;
    private TextView onText;

    private ImageView switchImage;
    
    public SwitchBtn(Context context) {
        super(context);
        this.context = context;
    }

    public SwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.v3_setting_switch_layout, this);

        findViewById(R.id.setting_switch_btn).setOnClickListener(this);
        
        offButton = (LinearLayout) findViewById(R.id.set_switch_off_btn);
        offText = (TextView) findViewById(R.id.set_switch_off_tv);
        // The off label starts hidden, and setState below sets both labels to match the state.
        offText.setVisibility(View.GONE);
        onButton = (LinearLayout) findViewById(R.id.set_switch_on_btn);
        switchImage =  (ImageView) findViewById(R.id.v4_switch_image);
        onText = (TextView) findViewById(R.id.set_switch_on_tv);
        // Paints the initial look without notifying, since setState never calls the listener.
        setState(state);
        
    }

    //关状态
    private void showOffState() {
        offButton.setBackgroundResource(R.color.v3_miniplayer_bg);
        offText.setVisibility(View.VISIBLE);
        setSkin(onButton, false);
        onText.setVisibility(View.GONE);
        switchImage.setBackgroundResource(R.drawable.v4_default_uncheck_big);
    }

    //开状态
    private void showOnState() {
    	setSkin(onButton, true);
        onText.setVisibility(View.VISIBLE);
        offButton.setBackgroundResource(R.color.v3_setting_menu_head_bg);
        offText.setVisibility(View.GONE);
        switchImage.setBackgroundResource(R.drawable.v4_default_check_big);
    }
    
    //设置按钮的初始状态 true为开状态，false为关状态
    final public void setState(boolean enabled) {
        state = enabled;
        if(enabled) {
            showOnState();
        } else {
            showOffState();
        }
    }

    //切换开关状态并通知监听器
    final public boolean toggle() {
        // Repaints first, then tells the listener the new state, which is also returned.
        if(state) {
            state = false;
            showOffState();
        } else {
            state = true;
            showOnState();
        }
        if (listener != null){
            listener.onToggle(this, state);
        }
        return state;
    }

    public boolean getState() {
        return state;
    }

    @Override
    public void onClick(View view) {
        toggle();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnSwitchStateChangeListener(ViewToggleCallback listener){
        this.listener = listener;
    }
    
    /**
	 * 皮肤统一化
	 * 
	 * @param view
	 * @param isSelected
	 *            boolean型，是否选中，选中使用点击时皮肤
	 */
	public void setSkin(View view, boolean isSelected) {
		// A selected view gets the current skin through the SkinManager instance. An unselected
		// view is reset through the static resetSkin with 0.
		if (isSelected) {
			SkinManager.getInstance(context).applySkin(view);
		} else {
			SkinManager.getInstance(context);
			SkinManager.resetSkin(view, 0);
		}
	}
}
