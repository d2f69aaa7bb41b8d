package unnamed;

public final class MenuManager
{
	private static MenuManager instance = null;
	public MenuItemListener listener = null;
	public MenuItem2 menuItem = null;
	public MusicItem musicItem = null;
	public ActionGuard guard = null;

	/**
	 * Created lazily on the first call, with no locking around the check.
	 */
	public static MenuManager getInstance()
	{
		if (instance == null) {instance = new MenuManager();}
		return instance;
	}
	
	/**
	 * Replaces listener, menu item and music item together; guard is left unchanged.
	 */
	public final void configure(MenuItemListener listener, MenuItem2 menuItem, MusicItem musicItem)
	{
		this.listener = listener;
		this.menuItem = menuItem;
		this.musicItem = musicItem;
	}
}
