/*
 * Wraps the PlayerService passed at construction so that a bound client can obtain that same
 * instance through getService.
 */
package unnamed;

import android.os.Binder;

import cn.com.wo.v4.player.PlayerService;

public final class PlayerBinder extends Binder {
    private PlayerService service;

    public PlayerBinder(PlayerService service) {
        this.service = service;
    }

    public final PlayerService getService() {
        return this.service;
    }
}
