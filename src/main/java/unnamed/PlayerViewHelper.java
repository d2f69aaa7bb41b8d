/*
 * Declares only a constructor that takes a PlayerView2; it has no fields or methods.
 */
package unnamed;

public class PlayerViewHelper {
	
	public PlayerViewHelper(PlayerView2 playerView2){
	}
	
	
}
