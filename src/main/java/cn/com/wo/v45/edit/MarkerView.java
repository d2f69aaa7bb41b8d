/*
 * A focusable marker image that forwards focus and touch gestures to a MarkerListener. Gaining
 * focus reports onMarkerFocus, and a press, move and release report the start, position and end of
 * a drag.
 */
package cn.com.wo.v45.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.MarkerListener;

public class MarkerView extends ImageView {
    
    private MarkerListener listener;
     
    /**
     * This is the only constructor, the one used for XML inflation. Making the view focusable lets
     * requestFocus on touch succeed.
     */
    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        listener = null;
    }
     
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listener != null) {
        }
    }
     
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
     
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener is called without a null check, so setListener must be called before the
        // marker is touched.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                listener.onStartDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                // Passes the X position in screen coordinates, not relative to this view.
                listener.onMarkerMoved(this, ev.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onEndDrag();
                break;
            default:
                break;
        }
        return true;
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }
}
