/*
 * Routes the swipe menu's actions to a MyMusicBoxView. The primary button toggles its playback. A
 * click on the closed row sends request and report calls tagged 40045, then opens
 * MusicboxListActivity for the view's free box.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.http.result.MusicboxInfoItem;

public class MusicboxMenuAction {
	final MyMusicBoxView owner;

	MusicboxMenuAction(MyMusicBoxView owner) {
		this.owner = owner;
	}

	/**
	 * 点击事件
	 */
	public void onPrimaryAction() {
		owner.togglePlay();
	}

	/**
	 * 查看备听歌单
	 */
	public void openMusicboxList() {
		RequestDispatcher.getInstance().request(40045);
		ReportManager.getInstance().report(40045, 0, 2);
		MusicboxInfoItem musicboxInfo = new MusicboxInfoItem(owner.freeBox);
		Intent intent = new Intent(owner.context, MusicboxListActivity.class);
		// putMusicboxExtras returns the intent to start, so its result replaces the local.
		intent = CommonUtils.putMusicboxExtras(intent, musicboxInfo, true);
		owner.context.startActivity(intent);
	}
}
