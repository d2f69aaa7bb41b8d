/*
 * Stopping here only reports completion through the player's notifyCompleted.
 */
package unnamed;

public class PlayerStopHandler {
    public final AudioPlayer player;

    public PlayerStopHandler(AudioPlayer player) {
        this.player = player;
    }

    public void stopPlayback() {
        player.notifyCompleted();
    }
}
