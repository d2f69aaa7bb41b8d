/*
 * Handles a song click in the choose list. After checking that the song's file exists, it either
 * returns an id-cleared copy of the song to the activity's caller, or first opens
 * MusicEditActivity with that copy when the song is past userSongCount and long enough. A missing
 * file only shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.com.wo.v45.edit.MusicChooseActivity;
import cn.com.wo.v45.edit.MusicEditActivity;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import java.io.File;

public class MusicSelectHandler {
	public final MusicChooseActivity activity;

	public MusicSelectHandler(MusicChooseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 列表条目点击事件
	 * 
	 * @param item
	 *            列表单项数据
	 * @param position
	 *            列表当前位置
	 */
	public void onMusicItemClick(LocalSong item, int position) {
		File file = new File(item.getUrl());
		LocalSong copy = (LocalSong) item.copy();
		// Every result here carries copy, with its id set to empty.
		copy.setId("");
		if (file.exists()) {

			// Positions below activity.userSongCount return the song directly without a duration
			// check; from that count on, the duration is measured. For example, with userSongCount
			// 3, position 2 returns at once and position 3 is measured.
			if (position + 1 > activity.userSongCount) {
				// 如果歌曲时长大于48秒，则需要进入歌曲修剪界面，进行歌曲修剪设置
				if (MusicRecordActivity.getAudioDuration(
						MusicChooseActivity.getActivityContext(activity),
						copy.getUrl()) > 48) {
					Intent intent = new Intent(
							MusicChooseActivity.getActivityContext(activity),
							MusicEditActivity.class);
					intent.putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, copy);
					// Started for REQUEST_CHOOSE_MUSIC; unlike the other branches, this activity
					// does not finish here.
					activity.startActivityForResult(intent, MusicRecordActivity.REQUEST_CHOOSE_MUSIC);
				} else {
					Intent intent = new Intent();
					intent.putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, copy);
					activity.setResult(MusicRecordActivity.RESULT_MUSIC_CHOSEN,
							intent);
					activity.finish();
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, copy);
				activity.setResult(MusicRecordActivity.RESULT_MUSIC_CHOSEN,
						intent);
				activity.finish();
			}

		} else {
			Toast.makeText(MusicChooseActivity.getActivityContext(activity),
					"文件不存在", Toast.LENGTH_SHORT).show();
		}
	}

}
