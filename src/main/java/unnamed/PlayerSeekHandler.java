/*
 * Forwards a seek position to the player's notifyBuffering; nothing else happens here.
 */
package unnamed;

public class PlayerSeekHandler {
    public final AudioPlayer player;

    public PlayerSeekHandler(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    public void seekTo(int position) {
        player.notifyBuffering(position);
    }
}
