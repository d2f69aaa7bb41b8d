/*
 * Drives MyCrbtLibActivity's ring list from a request's lifecycle. onIdle shows the loading view,
 * onSuccess stores the result and swaps the list in, and onFailure and onFinished end in
 * showResults or a toast. Each step writes a ring mode into the activity first: 2 while loading, 0
 * after success, 1 after failure or finish.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.activity.MyCrbtLibActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 我的彩铃请求回调
 * 根据请求状态设置控件显示状态
 *
 */
public final class MyCrbtLibCallback implements RequestCallback {

	private MyCrbtLibActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param myCrbtLibActivity 我的彩铃库所在activity
	 */
	public MyCrbtLibCallback(MyCrbtLibActivity myCrbtLibActivity) {
		activity = myCrbtLibActivity;
	}

	@Override
	public final void onIdle() {
		// While a load is already in progress the call returns at once, so the loading view is not
		// reset.
		if (MyCrbtLibActivity.isLoading(activity)) {
			return;
		}
		// An empty adapter aligns the loading indicator to the top; once any rings are listed, top
		// alignment is turned off.
		if (activity.crbtAdapter.getCount() == 0) {
			MyCrbtLibActivity.getLoadingController(activity).setAlignTop(true);
		} else {
			MyCrbtLibActivity.getLoadingController(activity).setAlignTop(false);
		}
		MyCrbtLibActivity.getLoadingController(activity).showLoading();
		MyCrbtLibActivity.setRingMode(activity, 2);
	}

	@Override
	public final void onSuccess(BaseResult baseResult) {
		MyCrbtLibActivity.setRingsResult(activity, baseResult);
		MyCrbtLibActivity.getLoadingController(activity).showContentInstead(MyCrbtLibActivity.getRingListView(activity));
		MyCrbtLibActivity.setRingMode(activity, 0);
		MyCrbtLibActivity.showResults(activity);
	}

	@Override
	public final void onFailure(String msg) {
		MyCrbtLibActivity.setRingMode(activity, 1);
		Log.i("messagemylin", msg);
		
		// CUCC sessions and the network-exception message both go to showResults; any other
		// message hides the footer and is shown as a short toast.
		if (UserSession.isCucc()) {
			MyCrbtLibActivity.showResults(activity);
		} else if (msg.equals(WoApplication.getInstance().getApplicationContext()
				.getString(R.string.network_exception_please_retry))) {
			MyCrbtLibActivity.showResults(activity);
		} else {
			MyCrbtLibActivity.getLoadingController(activity).hideFooter();
			Toast.makeText(MyCrbtLibActivity.getActivityContext(activity), msg,
					Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public final void onFinished() {
		MyCrbtLibActivity.setRingMode(activity, 1);
		MyCrbtLibActivity.showResults(activity);
	}
}
