/*
 * Opens SonglistMoreActivity from the page's context with orderType 1. SongMenuPage attaches it to
 * the third grid's more button, whose adapter and request also use code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.SonglistMoreActivity;

final class FirstMoreClickListener implements View.OnClickListener {

	private SongMenuPage songListPage;

	FirstMoreClickListener(SongMenuPage songListPage){
		this.songListPage = songListPage;
	}

	@Override
	public void onClick(View v) {
		// 跳转至歌曲列表页
		Intent intent = new Intent(songListPage.context, SonglistMoreActivity.class);
		intent.putExtra("orderType", 1);
		songListPage.context.startActivity(intent);
	}

}
