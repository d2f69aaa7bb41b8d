/*
 * Two-state switch drawn by swapping the background of switch_view and showing one of two images.
 * setState repaints without notifying, while toggle flips, repaints, then hands the new state to
 * the BooleanCallback and returns it. The class sets no click listener of its own, so callers
 * invoke toggle. It starts off, and only the two-argument constructor inflates and binds the child
 * views.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.womusicclient.R;

import unnamed.BooleanCallback;

/**
 * 设置定时的按钮
 */
public class TimerSwitchBtn extends LinearLayout {

    private boolean state = false;

    private BooleanCallback listener;

    private View rootView;

    private ImageView offImage;

    private ImageView onImage;

    private LinearLayout switchView;

    public TimerSwitchBtn(Context context) {
        super(context);
    }

    public TimerSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.v45_my_switch_layout, this);
        offImage = (ImageView) rootView.findViewById(R.id.switch_off);
        onImage = (ImageView) rootView.findViewById(R.id.switch_on);
        switchView = (LinearLayout) rootView.findViewById(R.id.switch_view);
        // Paints the off look at start without notifying the listener.
        setState(state);
    }

    //关状态
    private void showOffState() {
        switchView.setBackgroundResource(R.drawable.v45_my_switch_off);
        offImage.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden image's space, so the switch keeps its size
        // between states.
        onImage.setVisibility(View.INVISIBLE);
    }

    //开状态
    private void showOnState() {
        switchView.setBackgroundResource(R.drawable.v45_my_switch_on);
        offImage.setVisibility(View.INVISIBLE);
        onImage.setVisibility(View.VISIBLE);
    }

    //设置按钮的初始状态 true为开状态，false为关状态
    final public void setState(boolean enabled) {
        state = enabled;
        if (enabled) {
            showOnState();
        } else {
            showOffState();
        }
    }

    /**
     * Repaints before notifying, so the callback sees the view already in its new state.
     */
    final public boolean toggle() {
        if (state) {
            state = false;
            showOffState();
        } else {
            state = true;
            showOnState();
        }
        if (listener != null) {
            listener.onChanged(state);
        }
        return state;
    }

    public boolean getState() {
        return state;
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnSwitchStateChangeListener(BooleanCallback listener) {
        this.listener = listener;
    }
}
