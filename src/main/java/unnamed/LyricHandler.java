/*
 * Shows a song's info in the player view only while the controller is in online mode; otherwise
 * the item is ignored.
 */
package unnamed;

public class LyricHandler {
    public final PlayerView2 player;

    public LyricHandler(final PlayerView2 player) {
        super();
        this.player = player;
    }

    public void onLyric(final MusicItem musicItem) {
        if (this.player.playerController.isOnlineMode()) {
            PlayerView2.showSongInfo(this.player, musicItem);
        }
    }
}
