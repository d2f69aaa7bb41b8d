/*
 * Animation listener for the award screen whose start, repeat and end callbacks all do nothing;
 * the constructor also ignores the activity it is given.
 */
package unnamed;

import android.view.animation.Animation;

import cn.com.wo.v4.activity.AwardActivity;

public final class AwardAnimationListener implements Animation.AnimationListener
{
    public AwardAnimationListener(AwardActivity activity) {
	}

	@Override
	public final void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
