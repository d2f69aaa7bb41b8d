/*
 * Listener with no members; its constructor ignores the MusicBoxFragmentV41 passed in.
 */
package unnamed;

final class MusicBoxItemListenerV41 implements
        DownloadMusicListListener {

    MusicBoxItemListenerV41(MusicBoxFragmentV41 fragment) {
    }

}
