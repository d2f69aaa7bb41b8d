/*
 * Loads or refreshes the songlist detail and renders it. onIdle sets the loading flag and shows
 * progress, and onSuccess fills the adapter and the header fields: vote mode, creator name,
 * description and cover. Failure and finish clear the loading and refreshing flags. While loading
 * is set, SonglistRefreshListener rejects pull-to-refresh. Every callback except onIdle's early
 * exit first returns if the activity is dead.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongboardInfoResult;
import cn.com.wo.v4.activity.SonglistDetailActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

/**
 * 歌单数据刷新回调
 * 
 * 
 */
public final class SonglistRefreshCallback implements RequestCallback {

	final SonglistDetailActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            所在的activity
	 */
	public SonglistRefreshCallback(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
		// A pull refresh shows its own header progress, so the loading view, the loading flag and
		// the scroll step are skipped then.
		if (WoApplication.isActivityDead(activity)
				|| SonglistDetailActivity.isRefreshing(activity)) {
			return;
		}

		SonglistDetailActivity.setLoading(activity, true);
		SonglistDetailActivity.getSonglistHelper(activity).showLoadingForAdapter(SonglistDetailActivity.getAdapter(activity),
				SonglistDetailActivity.getListView(activity));

		ViewUtils.sleepShort();

		// Posted so the scroll to the bottom runs after the loading rows have been laid out.
		SonglistDetailActivity.getScrollView(activity).post(new SonglistRefreshScrollRunnable(this));
	}

	@Override
	public final void onSuccess(final BaseResult result) {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		SonglistDetailActivity.getSonglistHelper(activity).showContentInstead(SonglistDetailActivity.getListView(activity));

		SonglistDetailActivity.setLoading(activity, false);

		// After a pull refresh the old items are cleared and the header is reset before the new
		// rows go in, so the refresh replaces the list; a plain load leaves the adapter unchanged
		// here.
		if (SonglistDetailActivity.isRefreshing(activity)) {
			SonglistDetailActivity.getAdapter(activity).clearItems();
			SonglistDetailActivity.getRefreshView(activity).resetHeader();
			SonglistDetailActivity.setRefreshing(activity, false);

			ToastHelper.show(activity, "刷新成功");
		}
		// The result must be a SongboardInfoResult; its info list is what
		// CommonUtils.refreshAdapter feeds into the adapter.
		List<MusicListItem> rings = ((SongboardInfoResult) result).getInfo().getList();
		CommonUtils.refreshAdapter(SonglistDetailActivity.getSonglistHelper(activity), SonglistDetailActivity.getAdapter(activity), rings);

		// The list height is measured after the adapter is updated and stored on the adapter, so
		// it counts the new rows.
		int height = ViewUtils.setListViewHeight(SonglistDetailActivity.getListView(activity));
		SonglistDetailActivity.getAdapter(activity).setListHeight(height);
		
		if(SonglistDetailActivity.getAdapter(activity).getCount() == 0 && SonglistDetailActivity.getAdapter(activity)!=null){
			SonglistDetailActivity.getSonglistHelper(activity).showNoDataInstead(SonglistDetailActivity.getListView(activity));
		}
		
		// The vote flag becomes the activity mode: 0 shows the "dislike" icon and any other value
		// the "like" icon, as in SonglistLikeUpdateRunnable.
		SonglistDetailActivity.setMode(activity, ((SongboardInfoResult) result).getInfo().getVoteflag());
		
		// The creator name is kept as the extra parameter, which SonglistOrderDialogAction later
		// sends as the singer name.
		SonglistDetailActivity.setExtraParam(activity, ((SongboardInfoResult) result).getInfo().getCreatename());
		
		SonglistDetailActivity.getRankDesc(activity).setText(((SongboardInfoResult) result).getInfo().getSongboarddesc());

		CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), ((SongboardInfoResult) result).getInfo().getCoverimg(), 
				SonglistDetailActivity.getRankPic(activity));

		if(SonglistDetailActivity.getMode(activity) == 0){
			SonglistDetailActivity.getLikeIcon(activity).setImageResource(R.drawable.v46_songlist_btn_dislike);
		} else{
			SonglistDetailActivity.getLikeIcon(activity).setImageResource(R.drawable.v46_songlist_btn_like);
		}
	}

	@Override
	public final void onFailure(String message) {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		// Failure shows the reload view and clears both flags, so a new pull refresh or load is
		// accepted afterwards.
		SonglistDetailActivity.getSonglistHelper(activity).showReload();
		SonglistDetailActivity.setRefreshing(activity, false);
		SonglistDetailActivity.setLoading(activity, false);
	}

	@Override
	public final void onFinished() {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		SonglistDetailActivity.getSonglistHelper(activity).showContentInstead(SonglistDetailActivity.getListView(activity));

		SonglistDetailActivity.setRefreshing(activity, false);
		SonglistDetailActivity.setLoading(activity, false);
	}
}
