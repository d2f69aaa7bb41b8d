package unnamed;

public class ActionGuard
{
	final Reloader target;

	ActionGuard(Reloader target)
	{
		this.target = target;
	}

	/**
	 * Acts only when no user is logged in, asking the target to reload.
	 */
	public void execute()
	{
		// 未登录
		if (!UserSession.isLoggedIn()) {this.target.reload();}
	}
}
