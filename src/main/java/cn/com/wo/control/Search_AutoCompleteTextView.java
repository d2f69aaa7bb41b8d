/*
 * AutoCompleteTextView whose enoughToFilter always returns true, so the threshold check never
 * blocks filtering of the suggestions, even with no text typed. onFocusChanged only defers to the
 * superclass.
 */
package cn.com.wo.control;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 输入为空时也显示联想提示的AutoCompleteTextView
 * 
 */
public class Search_AutoCompleteTextView extends AutoCompleteTextView {
	public Search_AutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public Search_AutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Search_AutoCompleteTextView(Context context) {
		super(context);
	}

	@Override
	public boolean enoughToFilter() {
		// Ignores the text length and the configured threshold entirely.
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
}
