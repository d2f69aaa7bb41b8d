package unnamed;

public final class StateHolder
{
	private static StateHolder instance;
	private boolean initialized = false;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static StateHolder getInstance()
	{
		if (instance == null) {instance = new StateHolder();}
		return instance;
	}
}
