/*
 * Receives the result of the like request on SonglistDetailActivity. Success, failure and finish
 * each dismiss the loading dialog if one exists. Success then posts SonglistLikeUpdateRunnable,
 * and failure shows the message as a toast.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 投票回调
 * 
 * 
 */
public final class SonglistLikeCallback implements RequestCallback {

	/**
	 * Package-visible so SonglistLikeUpdateRunnable can reach the activity through its owner.
	 */
	final SonglistDetailActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            所在的activity
	 */
	public SonglistLikeCallback(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onSuccess(BaseResult result) {
		if(SonglistDetailActivity.getLoadingDialog(activity) != null)
		{
			SonglistDetailActivity.getLoadingDialog(activity).dismiss();
		}
		// The icon update is posted to the like icon's own queue, so it runs later on that view's
		// thread and not inside this callback.
		SonglistDetailActivity.getLikeIcon(activity).post(new SonglistLikeUpdateRunnable(this));
	}

	@Override
	public final void onFailure(String message) {
		if(SonglistDetailActivity.getLoadingDialog(activity) != null)
		{
			SonglistDetailActivity.getLoadingDialog(activity).dismiss();
		}
		ToastHelper.show(activity, message);
	}

	@Override
	public final void onFinished() {
		if(SonglistDetailActivity.getLoadingDialog(activity) != null)
		{
			SonglistDetailActivity.getLoadingDialog(activity).dismiss();
		}
	}
}
