/*
 * Stand-in for the kankan android-wheel library (kankan.wheel.widget), which no Maven registry
 * serves: the listener told when a WheelView has stopped scrolling.
 */
package kankan.wheel.widget;

public interface WheelScrollFinishListener {
	/** Called when the wheel has settled on its current item after a scroll. */
	void onScrollingFinished();
}
