/*
 * Handles the result of the delete request started from the confirm dialog. The loading dialog is
 * dismissed on every outcome except idle. Success triggers a full reload and failure shows the
 * message as a toast.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.activity.MyFavSonglistActivity;

/**
 * 弹框操作回调
 * 
 * 
 */
public final class MyFavSonglistDialogCallback implements RequestCallback {

	private MyFavSonglistActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity 所在的activity
	 */
	public MyFavSonglistDialogCallback(MyFavSonglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
		//do nothing
	}

	@Override
	public final void onSuccess(BaseResult baseResult) {
		if (MyFavSonglistActivity.getLoadingDialog(activity) != null) {
			MyFavSonglistActivity.getLoadingDialog(activity).dismiss();
		}
		// Setting refreshing before reload makes MyFavSonglistCallback skip the full loading view
		// and clear the old items before adding the reloaded page.
		MyFavSonglistActivity.setRefreshing(activity, true);
		MyFavSonglistActivity.getSwipeListener(activity).reset();
		MyFavSonglistActivity.reload(activity);
	}

	@Override
	public final void onFailure(String msg) {
		if (MyFavSonglistActivity.getLoadingDialog(activity) != null) {
			MyFavSonglistActivity.getLoadingDialog(activity).dismiss();
		}
		ToastHelper.show(activity, msg);
	}

	@Override
	public final void onFinished() {
		if (MyFavSonglistActivity.getLoadingDialog(activity) != null) {
			MyFavSonglistActivity.getLoadingDialog(activity).dismiss();
		}
	}
}
