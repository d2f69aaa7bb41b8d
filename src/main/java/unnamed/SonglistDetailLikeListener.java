/*
 * Toggles the songlist's like state in SonglistDetailActivity when a user is logged in. Otherwise
 * it shows the login dialog tagged with MenuItem2.Like, so the like waits for a login.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistDetailActivity;

public final class SonglistDetailLikeListener implements View.OnClickListener {
	private SonglistDetailActivity activity;
	
	public SonglistDetailLikeListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (UserSession.isLoggedIn()) {
            SonglistDetailActivity.toggleLike(activity);
        }else{
          //未登录
          activity.showLoginDialog(MenuItem2.Like);
        }
	}
}
