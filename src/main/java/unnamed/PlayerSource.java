/*
 * Names the origin passed with a pending player action: HTTP, RADIO or PLAYER.
 */
package unnamed;

public enum PlayerSource {
   HTTP,
   RADIO,
   PLAYER;
}
