/*
 * Toggles the like state after a successful like request by flipping the activity's mode and the
 * like icon together.
 */
package unnamed;

import cn.com.wo.v4.activity.SonglistDetailActivity;

import com.iflytek.womusicclient.R;

/**
 * 投票更新
 * 
 * 
 */
final class SonglistLikeUpdateRunnable implements Runnable {

	private SonglistLikeCallback owner;

	SonglistLikeUpdateRunnable(SonglistLikeCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Mode 0 becomes 1 with the "like" drawable and a toast; any other mode becomes 0 with the
		// "dislike" drawable. This matches the icon choice in SonglistRefreshCallback.
		if(SonglistDetailActivity.getMode(owner.activity) == 0){
			SonglistDetailActivity.getLikeIcon(owner.activity).setImageResource(R.drawable.v46_songlist_btn_like);
			SonglistDetailActivity.setMode(owner.activity, 1);
			ToastHelper.show(owner.activity, "已加入到我赞过的歌单中");
		}else{
			SonglistDetailActivity.getLikeIcon(owner.activity).setImageResource(R.drawable.v46_songlist_btn_dislike);
			SonglistDetailActivity.setMode(owner.activity, 0);
		}
	}
}
