/*
 * Restarts the flacPlayer track only when autoPlay is set, then sets the state to PLAYING and
 * notifies that playback started.
 */
package unnamed;

public class PlayerResumeHandler {
    public final AudioPlayer player;

    public PlayerResumeHandler(AudioPlayer player) {
        this.player = player;
    }

    public void onResume() {
        if (player.autoPlay) {
            player.flacPlayer.resumeTrack();
            player.state = PlayState.PLAYING;
            player.notifyStarted();
        }
    }
}
