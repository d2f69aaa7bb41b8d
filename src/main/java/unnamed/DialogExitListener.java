package unnamed;

import android.app.Activity;

final class DialogExitListener implements ConfirmCallback
{
	private LotteryJoinController controller;

	DialogExitListener(LotteryJoinController controller)
	{
		this.controller = controller;
	}

	/**
	 * Confirming closes the activity; cancelling does nothing.
	 */
	@Override
	public final void onConfirm()
	{
		((Activity) this.controller.context).finish();
	}

	@Override
	public final void onCancel()
	{

	}
}
