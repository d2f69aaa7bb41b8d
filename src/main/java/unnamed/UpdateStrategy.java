/*
 * Base update strategy whose confirm, cancel and show hooks do nothing.
 */
package unnamed;

public class UpdateStrategy
{
	public void onConfirm()
	{

	}

	public void onCancel()
	{

	}

	public void onShow()
	{

	}
}
