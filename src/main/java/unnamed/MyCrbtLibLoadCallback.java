package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.activity.MyCrbtLibActivity;

/**
 * 彩铃库请求回调
 *
 */
public final class MyCrbtLibLoadCallback implements RequestCallback {

	private MyCrbtLibActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param myCrbtLibActivity 彩铃数库所在activity
	 */
	public MyCrbtLibLoadCallback(MyCrbtLibActivity myCrbtLibActivity) {
		activity = myCrbtLibActivity;
	}

	/**
	 * User record mode uses the same codes: 2 while loading, 0 on success, 1 on failure.
	 */
	@Override
	public final void onIdle() {
		MyCrbtLibActivity.setUserRecordMode(activity, 2);
	}

	@Override
	public final void onSuccess(BaseResult baseResult) {
		MyCrbtLibActivity.getLoadingController(activity).showContentInstead(MyCrbtLibActivity.getRingListView(activity));
		MyCrbtLibActivity.setUserRecordMode(activity, 0);
		// The mode and the result are both set before the views are redrawn, so updateViews sees
		// both.
		MyCrbtLibActivity.setUserRecordResult(activity, baseResult);
		MyCrbtLibActivity.showResults(activity);
	}

	@Override
	public final void onFailure(String msg) {
		MyCrbtLibActivity.setUserRecordMode(activity, 1);
		MyCrbtLibActivity.showResults(activity);
	}

	/**
	 * Finish sets the user record mode to 1 and redraws, as the ring callback does for the ring mode.
	 */
	@Override
	public final void onFinished() {
		MyCrbtLibActivity.setUserRecordMode(activity, 1);
		MyCrbtLibActivity.showResults(activity);
	}
}
