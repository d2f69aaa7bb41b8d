package unnamed;

import android.content.Context;
import android.widget.ListView;

public final class SongListSetup extends MusicItemAdapter2 {

    public SongListSetup(Context context, ListView lv) {
        super(context, lv);
    }

    /**
     * Every row action is handled as type 1 with MusicType.Cbrt, whatever type was passed in.
     */
    @Override
    public final void onItemAction(int type, ItemViewHolder vh, int position) {
        handleItemAction(1, vh, position, MusicType.Cbrt);
    }

    @Override
    public final void bindItem(ItemViewHolder vh) {
        // 8 is View.GONE and 0 is View.VISIBLE, so only the share and net ring controls show.
        vh.playLayout.setVisibility(8);
        vh.rowLayout.setVisibility(8);
        vh.hiddenLayout.setVisibility(8);
        vh.ringLayout.setVisibility(8);
        vh.shareLayout.setVisibility(0);
        vh.ringSettingLayout.setVisibility(8);
        vh.netRingLayout.setVisibility(0);
        vh.contentLayout.setVisibility(8);
        vh.downloadLayout.setVisibility(8);
        vh.arrowText.setVisibility(8);
    }

    @Override
    public final void bindItemAt(ItemViewHolder vh, int pos) {
        MusicItem song;
        song = (MusicItem) items.get(pos);
        // The shown index starts at 1. compactMode is set again on each bind.
        vh.indexText.setText(pos + 1 + "");
        vh.titleText.setText(song.getTitle());
        vh.singerText.setText(song.getSinger());
        compactMode = true;
        setEnabledStates(vh, song);
    }
}
