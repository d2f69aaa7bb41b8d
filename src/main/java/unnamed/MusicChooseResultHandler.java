/*
 * Returns a chosen song to the caller of MusicChooseActivity. If the song's url names an existing
 * file, the song itself goes into the result intent under EXTRA_MUSIC_INFO with
 * RESULT_MUSIC_CHOSEN and the activity finishes. Otherwise a "file does not exist" toast is shown
 * and the activity stays open.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.com.wo.v45.edit.MusicChooseActivity;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import java.io.File;

/**
 * 音乐列表选中回调
 * 
 */
public class MusicChooseResultHandler {
	public final MusicChooseActivity activity;

	public MusicChooseResultHandler(MusicChooseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 当音乐列表选中某项触发
	 * 
	 * @param cs
	 *            选中条目信息
	 */
	public void onMusicSelected(LocalSong cs) {
		Log.i("messagelin1", cs.getUrl());
		File file = new File(cs.getUrl());
		if (file.exists()) {
			Intent intent = new Intent();
			intent.putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, cs);
			activity.setResult(MusicRecordActivity.RESULT_MUSIC_CHOSEN, intent);
			activity.finish();
		} else {
			Toast.makeText(MusicChooseActivity.getActivityContext(activity),
					"文件不存在", Toast.LENGTH_SHORT).show();
		}
	}

}
