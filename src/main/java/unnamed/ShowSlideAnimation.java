/*
 * Slides a view back into sight over 300 ms by driving the bottomMargin of its LinearLayout params
 * from its current value up to 0, requesting a layout at each frame. It starts from whatever
 * margin the view has, such as the negative one HideSlideAnimation leaves, and the view must sit
 * in a LinearLayout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class ShowSlideAnimation extends Animation
{
    private int endMargin;
    private LinearLayout.LayoutParams params;
    private int startMargin;
    private View target;

    public ShowSlideAnimation(View view)
    {
        target = null;
        params = null;
        startMargin = 0;
        endMargin = 0;
        setDuration(300L);
        target = view;
        params = (android.widget.LinearLayout.LayoutParams)view.getLayoutParams();
        startMargin = params.bottomMargin;
        endMargin = 0;
        // Made visible first, since a view hidden by HideSlideAnimation ends up GONE.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        super.applyTransformation(interpolatedTime, transformation);
        if(interpolatedTime < 1.0F)
        {
            // E.g. a start of -120 at interpolatedTime = 0.25 gives -90.
            params.bottomMargin = startMargin + (int)((float)(0 - startMargin) * interpolatedTime);
            target.requestLayout();
        } else
        {
            // The last frame pins the margin to exactly 0, clearing any rounding from the int
            // casts.
            params.bottomMargin = 0;
            target.requestLayout();
        }
    }
}
