package unnamed;

import android.view.View;

import cn.com.wo.v45.recoder.MusicRecordActivity;
import com.nineoldandroids.animation.Animator;

/**
 * Only the animation end acts, by clearing the animations on both views. The activity argument is not
 * stored.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
	private View view1;
	private View view2;

	public AnimationEndListener(MusicRecordActivity activity, View view1,
			View view2) {
		this.view1 = view1;
		this.view2 = view2;
	}
	
	@Override
	public final void onAnimationStart(Animator holder) {
	}

	@Override
	public final void onAnimationRepeat(Animator holder) {
	}

	@Override
	public final void onAnimationEnd(Animator holder) {
		this.view1.clearAnimation();
		this.view2.clearAnimation();
	}

	@Override
	public final void onAnimationCancel(Animator holder) {
	}
}
