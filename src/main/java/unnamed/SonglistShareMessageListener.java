/*
 * Shares the songlist by SMS. The text comes from the activity's shareContent, built from its
 * share title and URL, and ShareUtil.shareToMessage receives it with the activity's context.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistShareActivity;

import com.iflytek.womusicclient.share.ShareUtil;

public final class SonglistShareMessageListener implements View.OnClickListener {
	private SonglistShareActivity activity;
	
	public SonglistShareMessageListener(SonglistShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//短信分享
		ShareUtil.shareToMessage(SonglistShareActivity.getContext(activity), activity.shareContent(SonglistShareActivity.getShareTitle(activity), SonglistShareActivity.getShareUrl(activity)));
	}
}
