/*
 * Opens the song list detail screen when the title of a SongboardListAdapter cell is tapped.
 * CommonUtils fills the intent from the bound song list and the adapter's listType, and the
 * adapter's context starts the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.Songboard;
import cn.com.wo.v4.activity.SonglistDetailActivity;

final class SonglistTitleClickListener implements View.OnClickListener {

    private SongboardListAdapter adapter;

    private Songboard songboard;

    SonglistTitleClickListener(SongboardListAdapter adapter, Songboard songboard) {
        this.adapter = adapter;
        this.songboard = songboard;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, SonglistDetailActivity.class);
        CommonUtils.putSongboardExtras(intent, songboard, adapter.listType);
        adapter.context.startActivity(intent);
    }

}
