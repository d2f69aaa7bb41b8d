/*
 * Opens SonglistMoreActivity with orderType 2. SongMenuPage attaches it to the second grid's more
 * button, matching that grid's code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.SonglistMoreActivity;

final class SecondMoreClickListener implements View.OnClickListener {

	private SongMenuPage songListPage;

	SecondMoreClickListener(SongMenuPage songListPage){
		this.songListPage = songListPage;
	}

	@Override
	public void onClick(View v) {
		// 跳转至歌曲列表页
		Intent intent = new Intent(songListPage.context, SonglistMoreActivity.class);
		intent.putExtra("orderType", 2);
		songListPage.context.startActivity(intent);
	}
}
