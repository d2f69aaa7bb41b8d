package unnamed;

import android.app.Activity;
import android.content.Context;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 抽奖参与检查UI控制器
 */
public final class LotteryJoinController
{
	public AwardEndedView award = null;
	public LoadingDialog2 progress = null;
	public ConfirmDialog dialog = null;
	public LotteryCheckjoinRequest view = null;
	public RequestController task = null;
	public RequestCallback callback = new LotteryJoinCallback(this);
	Context context;

	/**
	 * context must be an Activity, because showDialog and the callbacks cast it.
	 */
	public LotteryJoinController(Context context)
	{
		this.context = context;
		this.progress = new LoadingDialog2(this.context);
		this.progress.setTitle(WoApplication.getInstance().getAppResources().getString(R.string.tip));
	}

	public final void showDialog(String message)
	{
		// Skips the dialog while the activity is finishing, so none is attached to a closing
		// window.
		if (!((Activity) context).isFinishing())
		{
			// Closes a dialog still on screen so only one message shows at a time.
			if (this.dialog != null && this.dialog.isShowing()) {this.dialog.dismiss();}
			this.dialog = new ConfirmDialog(this.context);
			this.dialog.setTitle(this.context.getResources().getString(R.string.tip));
			// 8 is View.GONE, leaving OK as the only button; OK finishes the activity.
			this.dialog.hideCancelButton(8);
			this.dialog.enableCancelOnOutside(false);
			this.dialog.setMessageText(message);
			this.dialog.setPositiveText(this.context.getResources().getString(R.string.ok));
			this.dialog.setListener(new DialogExitListener(this));
			this.dialog.applyCancelBehavior();
			this.dialog.show();
		}
	}
}
