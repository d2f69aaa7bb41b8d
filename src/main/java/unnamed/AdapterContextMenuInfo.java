package unnamed;

import android.view.ContextMenu;
import android.view.View;

/**
 * Context menu information for an item of an adapter view.
 *
 */
public final class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo
{
	/**
	 * Constructs a new AdapterContextMenuInfo; the arguments are not kept.
	 */
	public AdapterContextMenuInfo(View view, int position, long id)
	{
	}
}
