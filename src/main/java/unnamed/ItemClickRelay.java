/*
 * Hands a row click to MusicChooseListView's selectHandler with the song at that position in
 * musicList, and does nothing when no handler is set.
 */
package unnamed;

public class ItemClickRelay {
    public final MusicChooseListView host;

    public ItemClickRelay(MusicChooseListView listView) {
        this.host = listView;
    }

    public void notifyItemClicked(int position) {
        if (host.selectHandler != null) {
            host.selectHandler.onMusicItemClick(host.musicList.get(position), position);
            return;
        }
    }
}
