/*
 * Playback states shared by AudioPlayer, PlayerController and the playing indicator.
 */
package unnamed;

public enum PlayState {
    UNINIT,
    READY,
    REQUEST_PLAY_URL,
    PREPARE,
    OPENING,
    PLAYING,
    PAUSED
}
