/*
 * Confirm handler for liking a songlist.
 */
package unnamed;

import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 赞歌单确认弹框
 * 
 * 
 */
public final class SonglistOrderDialogAction implements ConfirmCallback {
	
	private SonglistDetailActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	public SonglistOrderDialogAction(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		// The activity's shared like request is filled in place. Its type is set to "2" and it
		// takes the songlist id and name, and the extra parameter that SonglistRefreshCallback set
		// from the creator name goes in as the singer name.
		SonglistDetailActivity.getLikeRequest(activity).operType = "2";
		SonglistDetailActivity.getLikeRequest(activity).objId= SonglistDetailActivity.getSonglistId(activity);
		SonglistDetailActivity.getLikeRequest(activity).objName= SonglistDetailActivity.getSonglistName(activity);
		SonglistDetailActivity.getLikeRequest(activity).singerName= SonglistDetailActivity.getExtraParam(activity);
		SonglistDetailActivity.getLikeLoader(activity).execute(SonglistDetailActivity.getLikeRequest(activity));
		// The dialog shown here is the one that SonglistLikeCallback dismisses when the request
		// succeeds, fails or finishes.
		SonglistDetailActivity.getLoadingDialog(activity).show();
	}

	@Override
	public final void onCancel() {
		//do nothing
	}
}
