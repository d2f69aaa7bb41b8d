package unnamed;

public final class CallbackDispatcher
{
	private static CallbackDispatcher instance = null;
	private ActionListener listener = null;

	public static CallbackDispatcher getInstance()
	{
		if (instance == null) {instance = new CallbackDispatcher();}
		return instance;
	}

	public final void setListener(ActionListener listener){this.listener = listener;}
	/**
	 * Does nothing until a listener is set; only the most recently set listener is called.
	 */
	public final void dispatch()
	{
		if (this.listener != null) {this.listener.onAction();}
	}
}
