/*
 * Stand-in for the kankan android-wheel library (kankan.wheel.widget.adapters), which no Maven
 * registry serves: the base of the text adapters a WheelView shows, one text row per item.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class WheelTextAdapter {
	/** Text size of the rows in pixels. */
	public int textSize = 24;
	protected Context context;

	protected WheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);
}
