/*
 * Passes rescan requests from the local music list on to MusicChooseActivity: it first sets the
 * activity's scan-dialog flag from the argument, then starts the scan.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicChooseActivity;

public class MusicChooseController {
	public final MusicChooseActivity activity;

	public MusicChooseController(MusicChooseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重新扫描本地歌曲点击事件
	 * 
	 * @param finish
	 *            加载标记
	 */
	public void onRefreshChanged(boolean finish) {
		MusicChooseActivity.setShowScanDialog(activity, finish);
		activity.scanLocalMusic();
	}
}
