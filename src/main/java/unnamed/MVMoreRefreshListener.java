/*
 * Pull-to-refresh action for MVMoreActivity. It starts a refresh, resets five status fields and
 * reloads the grids.
 */
package unnamed;

import cn.com.wo.v4.activity.MVMoreActivity;

public final class MVMoreRefreshListener implements Action {

	private MVMoreActivity activity;

	public MVMoreRefreshListener(MVMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		MVMoreActivity.startRefresh(activity, true);
		// The setters run innermost first: status 11 gets 2, and each setter's return value
		// becomes the value for the next, through statuses 10, 23 and 22, ending at 21.
		MVMoreActivity.setStatus21(activity, MVMoreActivity.setStatus22(activity, MVMoreActivity.setStatus23(activity, MVMoreActivity.setStatus10(activity, MVMoreActivity.setStatus11(activity, 2)))));

		MVMoreActivity.triggerLoadGrids(activity);
	}
}
