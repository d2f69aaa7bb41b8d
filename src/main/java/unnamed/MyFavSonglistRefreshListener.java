/*
 * Pull-to-refresh action for the liked songlists. It refuses to refresh while a load is marked
 * stopped, and otherwise reloads.
 */
package unnamed;

import cn.com.wo.v4.activity.MyFavSonglistActivity;

/**
 * 下拉刷新监听
 * 
 * 
 */
public final class MyFavSonglistRefreshListener implements Action {

	private MyFavSonglistActivity activity;

	public MyFavSonglistRefreshListener(MyFavSonglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// Stopped is set by MyFavSonglistCallback.onIdle until a response arrives; the header is
		// reset here so the pull indicator does not stay open.
		if (MyFavSonglistActivity.isStopped(activity)) {
			ToastHelper.show(activity, "数据加载中，无法刷新");
			MyFavSonglistActivity.getRefreshView(activity).resetHeader();
			return;
		}
		// 手动触发刷新
		MyFavSonglistActivity.reload(activity);
	}
}
