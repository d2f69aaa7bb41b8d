/*
 * Consumes every touch by returning true, so the view it is set on never handles touches itself.
 * The activity argument is ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;

public final class NoTouchListener implements View.OnTouchListener {
    public NoTouchListener(ManageCbrtDefaultGroupActivity activity) { }
    
	@Override
    public final boolean onTouch(View view, MotionEvent motion) {
		return true;
	}
}
