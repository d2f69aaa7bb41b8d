package unnamed;

import cn.com.wo.v4.activity.SonglistMoreActivity;

public final class SonglistMoreRefreshListener implements Action {
	private SonglistMoreActivity activity;
	
	public SonglistMoreRefreshListener(SonglistMoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void execute() {
        // While loading, the user sees a toast, the pull indicator is closed and refresh is not
        // called.
        if (SonglistMoreActivity.isLoading(activity)) {
            ToastHelper.show(activity, "正在加载数据中，无法刷新");
            SonglistMoreActivity.getRefreshView(activity).resetHeader();
            return;
        }
        SonglistMoreActivity.refresh(activity);
    }
}
