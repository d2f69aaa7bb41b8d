/*
 * Drives the loading, content, no-data and reload states of SonglistMoreActivity's grid around one
 * songboard request, and every callback returns at once if the activity is dead. The loading and
 * refreshing flags are set here and cleared on success, failure and finish. A refresh clears the
 * old items before the new list goes through CommonUtils.refreshAdapter; a plain load passes the
 * list without clearing. SonglistMoreLoadMoreListener and SonglistMoreRefreshListener read these
 * flags to avoid overlapping requests.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.Songboard;
import cn.com.wo.http.result.SongboardResult;
import cn.com.wo.v4.activity.SonglistMoreActivity;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class SonglistMoreRequestCallback implements RequestCallback {
	/**
	 * Package-visible so SonglistMoreScrollRunnable can reach the activity.
	 */
	final SonglistMoreActivity activity;

    public SonglistMoreRequestCallback(SonglistMoreActivity activity_) {
    	activity = activity_;
	}
    
    @Override
    public final void onIdle() {
    	if (WoApplication.isActivityDead(activity)) return;
        // A pull-to-refresh shows its own header, so the grid's loading view and the loading flag
        // are skipped.
        if (SonglistMoreActivity.isRefreshing(activity)) return;
        SonglistMoreActivity.getSonglistHelper(activity).showLoadingForAdapter(SonglistMoreActivity.getAdapter(activity), SonglistMoreActivity.getGridView(activity));
        // While set, SonglistMoreRefreshListener refuses to refresh.
        SonglistMoreActivity.setLoading(activity, true);
        ViewUtils.sleepShort();
        // Posting places the scroll on the scroll view's message queue, so it runs after this
        // callback returns rather than inside it.
        SonglistMoreActivity.getScrollView(activity).post(new SonglistMoreScrollRunnable(this));
    }

    @Override
    public final void onSuccess(BaseResult result) {
    	if (WoApplication.isActivityDead(activity)) return;
        SonglistMoreActivity.getSonglistHelper(activity).showContentInstead(SonglistMoreActivity.getGridView(activity));
        List<Songboard> boardList = ((SongboardResult) result).getList();
        // On a refresh the old items are removed and the pull header closed before the new list is
        // merged.
        if (SonglistMoreActivity.isRefreshing(activity)) {
            SonglistMoreActivity.getAdapter(activity).clearItems();
            SonglistMoreActivity.getRefreshView(activity).resetHeader();
            SonglistMoreActivity.setRefreshing(activity, false);
            ToastHelper.show(activity, "刷新成功");
        }

        CommonUtils.refreshAdapter(SonglistMoreActivity.getSonglistHelper(activity), SonglistMoreActivity.getAdapter(activity), boardList);

        // The per-row height returned here is stored on the adapter.
        int heightPerRow = ViewUtils.setGridViewHeight(SonglistMoreActivity.getGridView(activity), 3);
        // 设置行高
        SonglistMoreActivity.getAdapter(activity).setListHeight(heightPerRow);

        // 没有数据访问的情况提示
        if (SonglistMoreActivity.getGridView(activity).getCount() == 0 && SonglistMoreActivity.getAdapter(activity) != null) {
            SonglistMoreActivity.getSonglistHelper(activity).showNoDataInstead(SonglistMoreActivity.getGridView(activity));
        }

        SonglistMoreActivity.setLoading(activity, false);
    }

    @Override
    public final void onFailure(String reason) {
    	if (WoApplication.isActivityDead(activity)) return;
        // The reload view lets SonglistMoreRetryListener call loadData again.
        SonglistMoreActivity.getSonglistHelper(activity).showReload();
        SonglistMoreActivity.setRefreshing(activity, false);
        SonglistMoreActivity.setLoading(activity, false);
    }

    @Override
    public final void onFinished() {
    	if (WoApplication.isActivityDead(activity)) return;
        // Both flags end false whichever of onSuccess or onFailure ran.
        SonglistMoreActivity.getSonglistHelper(activity).showContentInstead(SonglistMoreActivity.getGridView(activity));
        SonglistMoreActivity.setRefreshing(activity, false);
        SonglistMoreActivity.setLoading(activity, false);
    }
}
