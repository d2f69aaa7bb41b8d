package unnamed;

/**
 * Delivers a MusicList and a MusicItem together in one call.
 */
public interface SongCallback {
    void onSongLoaded(final MusicList p0, final MusicItem p1);
}
