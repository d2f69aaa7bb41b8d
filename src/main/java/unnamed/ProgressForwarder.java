/*
 * Passes a seek position to the static Player.seekTo, along with the player it holds.
 */
package unnamed;

public class ProgressForwarder {
    public final Player player;
    
    public ProgressForwarder(Player player) {
		this.player = player;
	}

    public void seek(int position) {
    	Player.seekTo(player, position);
    }
}
