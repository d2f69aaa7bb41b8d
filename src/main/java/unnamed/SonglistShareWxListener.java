/*
 * Calls refreshCover, then shares through ShareUtil.shareWxMsg with false as the last flag;
 * SonglistShareWxMomentsListener makes the same call with true. The text comes from wxShareContent
 * built from the title alone, and the URL is passed separately.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistShareActivity;

import com.iflytek.womusicclient.share.ShareUtil;

public final class SonglistShareWxListener implements View.OnClickListener {
	private SonglistShareActivity activity;
	
	public SonglistShareWxListener(SonglistShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		SonglistShareActivity.refreshCover(activity);
		// 微信好友分享
		ShareUtil.shareWxMsg(SonglistShareActivity.getContext(activity), SonglistShareActivity.getShareUrl(activity), activity.wxShareContent(SonglistShareActivity.getShareTitle(activity)), SonglistShareActivity.getBitmap(activity), false);
	}
}
