package unnamed;

/**
 * Marks who may be told about the download of a music list (MusicList.setOnDownloadMusicListListener,
 * the music box adapters). No call is made through it.
 */
public interface DownloadMusicListListener {
}
