/*
 * Stand-in for the kankan android-wheel library (kankan.wheel.widget), which no Maven registry
 * serves: the listener told which row of a WheelView was tapped (the library's item-click listener).
 */
package kankan.wheel.widget;

public interface WheelItemListener {
	/** Called with the index of the tapped row. */
	void onChanged(int index);
}
