/*
 * Builds song rows for file items. Every row hides all sections except share and local ring, and
 * shows a 1-based index with title and singer. Row clicks go to an optional ItemClickRelay before
 * the base class handles them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public final class PlaylistAdapter extends MusicItemAdapter2 {
    private ItemClickRelay listener;

    public PlaylistAdapter(Context context, ListView lv) {
        super(context, lv);
    }

    @Override
    public final void onItemAction(int type, ItemViewHolder vh, int position) {
        // The type argument is not used; actions always go to handleItemAction with 1 and
        // MusicType.File.
        handleItemAction(1, vh, position, MusicType.File);
    }

    public final void setListener(ItemClickRelay listener) {
        this.listener = listener;
    }

    @Override
    public final void bindItem(ItemViewHolder vh) {
        vh.playLayout.setVisibility(View.GONE);
        vh.rowLayout.setVisibility(View.GONE);
        vh.hiddenLayout.setVisibility(View.GONE);
        vh.ringLayout.setVisibility(View.GONE);
        vh.shareLayout.setVisibility(View.VISIBLE);
        vh.ringSettingLayout.setVisibility(View.GONE);
        vh.netRingLayout.setVisibility(View.GONE);
        vh.localRingLayout.setVisibility(View.VISIBLE);
        vh.contentLayout.setVisibility(View.GONE);
        vh.downloadLayout.setVisibility(View.GONE);
        vh.arrowText.setVisibility(View.GONE);
    }

    @Override
    public final void bindItemAt(ItemViewHolder vh, int pos) {
        final MusicItem song;
        song = (MusicItem) items.get(pos);
        // The index is 1-based; for example, position 0 shows "1".
        vh.indexText.setText(pos + 1 + "");
        vh.titleText.setText(song.getTitle());
        vh.singerText.setText(song.getSinger());
        compactMode = true;
        setEnabledStates(vh, song);
    }

    @Override
    public final void onRowClicked(ItemViewHolder vh, int pos) {
        // The relay runs first, so the selection handler sees the click before the base class
        // handles it.
        if (listener != null) {
            listener.notifyItemClicked(pos);
        }
        super.onRowClicked(vh, pos);
    }
}
