package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LotteryCheckjoinResult;

final class LotteryJoinCallback implements RequestCallback
{
	private LotteryJoinController controller;

	LotteryJoinCallback(LotteryJoinController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onIdle()
	{
		this.controller.progress.dialog.show();
	}

	@Override
	public final void onSuccess(BaseResult baseResult)
	{
		this.controller.progress.dismiss();
		LotteryCheckjoinResult result = (LotteryCheckjoinResult) baseResult;
		// A null result closes the activity without showing any message.
		if (result != null)
		{
			// Join status "1" shows the server message; pressing OK then closes the activity.
			if (result.getJoinstatus().equals("1"))
			{
				this.controller.showDialog(result.getResultmsg());
			}
			else if (this.controller.award != null)
			{
				// Any other status marks the lottery as ended, but only when an award view is
				// attached.
				AwardEndedView award = this.controller.award;
				result.getCheckcode();
				result.getServertime();
				award.showEnded();
			}
		}
		else if (this.controller.context != null)
		{
			((Activity) this.controller.context).finish();
		}
	}

	@Override
	public final void onFailure(String message)
	{
		this.controller.progress.dismiss();
		this.controller.showDialog(message);
	}

	@Override
	public final void onFinished()
	{
		this.controller.progress.dismiss();
	}
}
