/*
 * Reports prepared, stamps PlayerController.lastPlayTime with the current clock, and sets PLAYING
 * before announcing that playback started.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

public class PlayerStartHandler {
    public final AudioPlayer player;

    public PlayerStartHandler(AudioPlayer player) {
        this.player = player;
    }

    public void onStart() {
        player.notifyPrepared();
        PlayerController.lastPlayTime = System.currentTimeMillis();
        player.state = PlayState.PLAYING;
        player.notifyStarted();
    }
}
