/*
 * Calls refreshCover, then shares through ShareUtil.shareWxMsg with true as the last flag;
 * SonglistShareWxListener makes the same call with false. The text comes from wxShareContent built
 * from the title alone, and the URL and bitmap are passed separately.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistShareActivity;

import com.iflytek.womusicclient.share.ShareUtil;

public final class SonglistShareWxMomentsListener implements View.OnClickListener {
	private SonglistShareActivity activity;
	
	public SonglistShareWxMomentsListener(SonglistShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		SonglistShareActivity.refreshCover(activity);
		// 微信朋友圈分享
		ShareUtil.shareWxMsg(SonglistShareActivity.getContext(activity), SonglistShareActivity.getShareUrl(activity), activity.wxShareContent(SonglistShareActivity.getShareTitle(activity)), SonglistShareActivity.getBitmap(activity), true);
	}
}
