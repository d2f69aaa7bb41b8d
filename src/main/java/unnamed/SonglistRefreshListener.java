/*
 * Pull-to-refresh action for the songlist detail. It calls refresh only when no load is marked in
 * progress.
 */
package unnamed;

import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 类描述：歌单详情里的刷新
 * 
 */
public final class SonglistRefreshListener implements Action {
	private SonglistDetailActivity activity;

	public SonglistRefreshListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// The loading flag is set by SonglistStartClickListener and
		// SonglistRefreshCallback.onIdle. Resetting the header here keeps the pull indicator from
		// staying open.
		if (SonglistDetailActivity.isLoading(activity)) {
			ToastHelper.show(activity, "正在加载数据中，无法刷新");
			SonglistDetailActivity.getRefreshView(activity).resetHeader();
			return;
		}
		
		SonglistDetailActivity.refresh(activity);
	}
}
