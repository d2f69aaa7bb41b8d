package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round seek bar view; CircularSeekBarHolder is built over one and needs nothing more of it.
 */
public class CircularSeekBar extends View {

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
