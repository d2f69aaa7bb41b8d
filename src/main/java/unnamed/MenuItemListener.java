package unnamed;

public interface MenuItemListener
{
	/**
	 * Called with the chosen action and the music item it applies to.
	 */
	void onMenuSelected(MenuItem2 menuItem, MusicItem item);
}
