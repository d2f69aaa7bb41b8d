/*
 * Constructed from a PlayerService; the constructor body is empty, so instances hold no state.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerService;

public class PlayerHolder
{
    public PlayerHolder(PlayerService playerservice)
    {
    }
}
