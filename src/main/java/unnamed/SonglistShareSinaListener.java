/*
 * Shares through ShareUtil.shareSinaMsg, passing the share title, the shareContent text built from
 * title and URL, the URL itself and the activity's bitmap. Unlike the two Wx listeners, it does
 * not call refreshCover first, so whatever bitmap is current gets used.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistShareActivity;

import com.iflytek.womusicclient.share.ShareUtil;

public final class SonglistShareSinaListener implements View.OnClickListener {
	private SonglistShareActivity activity;
	
	public SonglistShareSinaListener(SonglistShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 新浪微博分享
		ShareUtil.shareSinaMsg(SonglistShareActivity.getContext(activity), 
				SonglistShareActivity.getShareTitle(activity), 
				activity.shareContent(SonglistShareActivity.getShareTitle(activity), SonglistShareActivity.getShareUrl(activity)), 
				SonglistShareActivity.getShareUrl(activity), SonglistShareActivity.getBitmap(activity));
	}
}
