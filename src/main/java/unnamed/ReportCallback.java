/*
 * After a successful report, clears the static first-start flag in memory and stores 0 through
 * ReportManager, so later reports send firstStart 0. A failed report leaves the flag at 1 for the
 * next report.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class ReportCallback implements RequestCallback {
	private ReportManager manager;

	ReportCallback(ReportManager reportManager) {
		manager = reportManager;
	}

	@Override
	public final void onSuccess(BaseResult result) {
		if (ReportManager.firstStart == 1) {
			ReportManager.firstStart = 0;
			
			manager.clearFirstStart(ReportManager.firstStart);
		}
	}

	@Override
	public final void onFailure(String reason) {
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onFinished() {
	}
}
