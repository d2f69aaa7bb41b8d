/*
 * Callbacks for a marker view: gaining focus, moving to a position, and the start and end of a
 * drag.
 */
package unnamed;

import cn.com.wo.v45.edit.MarkerView;

public abstract interface MarkerListener
{

	public abstract void onMarkerFocus(MarkerView marker);

	public abstract void onMarkerMoved(MarkerView marker, float position);

	public abstract void onEndDrag();

	public abstract void onStartDrag();
}
