/*
 * Listener with no members; its constructor ignores the MusicBoxFragment passed in.
 */
package unnamed;

final class MusicBoxItemListener implements
        DownloadMusicListListener {

    MusicBoxItemListener(MusicBoxFragment fragment) {
    }

}
