/*
 * Stand-in for the kankan android-wheel library (kankan.wheel.widget.adapters), which no Maven
 * registry serves: a wheel adapter showing the items of an array as text.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class TextArrayWheelAdapter<T> extends WheelTextAdapter {
	private T[] items;

	public TextArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		return item instanceof CharSequence ? (CharSequence) item : item.toString();
	}
}
