/*
 * Opens SonglistMoreActivity with orderType 3. SongMenuPage attaches it to the first grid's more
 * button, matching the code 3 that grid's adapter and request use.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.SonglistMoreActivity;

/**
 * 跳转到歌单列表中
 *
 */
final class ThirdMoreClickListener implements View.OnClickListener {

	private SongMenuPage songListPage;

	ThirdMoreClickListener(SongMenuPage songListPage){
		this.songListPage = songListPage;
	}

	@Override
	public void onClick(View v) {
		// 跳转至歌曲列表页
		Intent intent = new Intent(songListPage.context, SonglistMoreActivity.class);
		intent.putExtra("orderType", 3);
		songListPage.context.startActivity(intent);
	}

}
