/*
 * Takes the result of the count request that CallGroupPresenter starts and writes the call-group
 * and date-time totals back into the presenter's fields and its two count labels. Each callback
 * first checks that the presenter's activity is still alive, so no view is touched after the
 * screen is gone. Only the success path does any work.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyBusinessCount34Result;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

final class CallGroupCountCallback implements RequestCallback {
	private CallGroupPresenter presenter;

	CallGroupCountCallback(CallGroupPresenter callGroupPresenter) {
		presenter = callGroupPresenter;
	}

	@Override
	public final void onSuccess(BaseResult result) {
		if (!WoApplication.isActivityDead(presenter.activity)) {
			// A null result leaves both counts and both labels at their earlier values.
			if (result != null) {
				MyBusinessCount34Result myBusinessCount34Result = (MyBusinessCount34Result) result;
				presenter.callGroupCount = myBusinessCount34Result
						.getCallgroupct();
				int timeCt = myBusinessCount34Result.getTimect();
				int medayCt = myBusinessCount34Result.getMedayct();
				// The date-time total is the sum of two counters. For example, timect 2 and
				// medayct 3 show as 5.
				presenter.dateTimeCount = timeCt + medayCt;
				presenter.callCountView.setText(presenter.activity
						.getResources().getString(
								R.string.v41_cbrt_managet_count,
								presenter.callGroupCount));
				presenter.dateTimeCountView.setText(presenter.activity
						.getResources().getString(
								R.string.v41_cbrt_managet_count,
								presenter.dateTimeCount));
			}
		}
	}

	@Override
	public final void onFailure(String reason) {
		if (!WoApplication.isActivityDead(presenter.activity)) {
		}
	}

	@Override
	public final void onIdle() {
		if (!WoApplication.isActivityDead(presenter.activity)) {
		}
	}

	@Override
	public final void onFinished() {
		if (!WoApplication.isActivityDead(presenter.activity)) {
		}
	}

}
