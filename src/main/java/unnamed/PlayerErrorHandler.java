/*
 * Resets the player, reports error -1 through AudioPlayer.notifyError, and returns true to mark
 * the error handled.
 */
package unnamed;

public class PlayerErrorHandler {
    public final AudioPlayer player;

    public PlayerErrorHandler(AudioPlayer player) {
        this.player = player;
    }

    public boolean onError() {
        player.reset();
        AudioPlayer.notifyError(player, -1);
        return true;
    }
}
