/*
 * Click handler that starts loading the songlist detail.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 开始刷新歌单详情
 * 
 * 
 */
public final class SonglistStartClickListener implements View.OnClickListener {

	private SonglistDetailActivity activity; 
	
	/**
	 * 构造器
	 * 
	 * @param activity 所在的activity
	 */
	public SonglistStartClickListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The loading flag is set before loadData, so SonglistRefreshListener rejects
		// pull-to-refresh until a result, failure or finish clears it.
		SonglistDetailActivity.setLoading(activity, true);
		SonglistDetailActivity.loadData(activity);
	}
}
