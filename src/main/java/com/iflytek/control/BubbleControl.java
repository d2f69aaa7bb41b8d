/*
 * A TextView that shows a hint or mode name as a bubble and hides it shortly afterwards through
 * HideBubbleHandler.
 */
package com.iflytek.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.HideBubbleHandler;

public class BubbleControl extends TextView{
	private Handler hideHandler = new HideBubbleHandler(this);
	public BubbleControl(Context context) {
		super(context);
	}
	public BubbleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BubbleControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Each call cancels any pending hide and schedules message 0 for 1500 ms later, so quick
	 * updates keep the bubble visible until 1.5 s after the last one.
	 */
	private void showBubble() {
		setVisibility(View.VISIBLE);
		hideHandler.removeCallbacksAndMessages(null);
		hideHandler.sendEmptyMessageDelayed(0, 1500L);
	}
	public void setHintMessage(String hint) {
		setText(hint);
		showBubble();
	}
	public void setModeName(String modeName) {
		setText(modeName);
		showBubble();
	}
}
