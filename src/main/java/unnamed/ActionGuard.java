package unnamed;

public class ActionGuard
{
	final Reloader target;

	ActionGuard(Reloader target)
	{
		this.target = target;
	}

	/**
	 * Acts only when no user is logged in: the target shows its quality choice again.
	 */
	public void execute()
	{
		// 未登录
		if (!UserSession.isLoggedIn()) {this.target.enablePrompt();}
	}
}
