/*
 * Builds song rows for Cbrt items like PlaylistAdapter does, except that it shows the network ring
 * section, leaves the local ring section untouched and adds no click relay.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public final class SongListSetup extends MusicItemAdapter2 {

    public SongListSetup(Context context, ListView lv) {
        super(context, lv);
    }

    @Override
    public final void onItemAction(int type, ItemViewHolder vh, int position) {
        // The type argument is not used; actions always go to handleItemAction with 1 and
        // MusicType.Cbrt.
        handleItemAction(1, vh, position, MusicType.Cbrt);
    }

    @Override
    public final void bindItem(ItemViewHolder vh) {
        vh.playLayout.setVisibility(View.GONE);
        vh.rowLayout.setVisibility(View.GONE);
        vh.hiddenLayout.setVisibility(View.GONE);
        vh.ringLayout.setVisibility(View.GONE);
        vh.shareLayout.setVisibility(View.VISIBLE);
        vh.ringSettingLayout.setVisibility(View.GONE);
        vh.netRingLayout.setVisibility(View.VISIBLE);
        vh.contentLayout.setVisibility(View.GONE);
        vh.downloadLayout.setVisibility(View.GONE);
        vh.arrowText.setVisibility(View.GONE);
    }

    @Override
    public final void bindItemAt(ItemViewHolder vh, int pos) {
        MusicItem song;
        song = (MusicItem) items.get(pos);
        // The index is 1-based, as in PlaylistAdapter.
        vh.indexText.setText(pos + 1 + "");
        vh.titleText.setText(song.getTitle());
        vh.singerText.setText(song.getSinger());
        compactMode = true;
        setEnabledStates(vh, song);
    }
}
