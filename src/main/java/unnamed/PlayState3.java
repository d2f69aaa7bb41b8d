/*
 * Two-valued play state: Stop or Play.
 */
package unnamed;

public enum PlayState3 {

    Stop,

    Play

}
