/*
 * Callback that delivers a loaded music list together with a music item.
 */
package unnamed;

public interface SongCallback {
    void onSongLoaded(final MusicList list, final MusicItem item);
}
