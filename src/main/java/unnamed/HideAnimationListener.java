/*
 * Completes the controller's hide once the slide-out animation ends: the background and the
 * quality menu become GONE only then, so they stay on screen while the head and content layouts
 * animate away.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
	private VideoController controller;

	HideAnimationListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		controller.backgroundLayout.setVisibility(View.GONE);
		controller.qualityLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
