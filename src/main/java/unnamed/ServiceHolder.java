/*
 * Wraps a PlayerService reference fixed at construction; AudioPlayer exposes one as serviceHolder.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerService;

public class ServiceHolder {
    public final PlayerService service;

    public ServiceHolder(PlayerService service) {
        this.service = service;
    }
}
