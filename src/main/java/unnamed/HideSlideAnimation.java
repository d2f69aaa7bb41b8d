/*
 * Slides a view out of sight over 300 ms by driving the bottomMargin of its LinearLayout params
 * from 0 down to minus its height, requesting a layout at each frame, then marks the view GONE.
 * The view must sit in a LinearLayout, and its height is read when the animation is constructed,
 * so it should already be laid out.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class HideSlideAnimation extends Animation
{
    private int endMargin;
    private LinearLayout.LayoutParams params;
    private int startMargin;
    private View target;

    public HideSlideAnimation(View view)
    {
        target = null;
        params = null;
        startMargin = 0;
        endMargin = 0;
        setDuration(300L);
        target = view;
        params = (android.widget.LinearLayout.LayoutParams)view.getLayoutParams();
        startMargin = 0;
        // A view not yet laid out reports height 0, giving an end margin of 0: nothing moves and
        // the view is not hidden at the end.
        endMargin = 0 - view.getHeight();
        // Kept visible so the slide itself can be seen.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        super.applyTransformation(interpolatedTime, transformation);
        if(interpolatedTime < 1.0F)
        {
            // E.g. a height of 120 at interpolatedTime = 0.5 gives a margin of -60.
            int margin = (int)(endMargin * interpolatedTime);
            params.bottomMargin = margin;
            target.requestLayout();
        } else
        {
            params.bottomMargin = endMargin;
            target.requestLayout();
            // Only a view that actually moved is set GONE.
            if(endMargin != 0)
                target.setVisibility(View.GONE);
        }
    }
}
