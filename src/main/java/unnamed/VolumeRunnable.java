/*
 * Applies a volume level. It sets stream type 3, the platform's music stream, to that value with
 * no UI flags, then passes the same level to PlayerService.setVolume and calls
 * PlayerService.saveVolume.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import cn.com.wo.v4.player.PlayerService;

public final class VolumeRunnable implements Runnable {
    private PlayerService service;
    private int volume;

    public VolumeRunnable(PlayerService service, int volume) {
        this.service = service;
        this.volume = volume;
    }

    @Override
    public final void run() {
        ((AudioManager)service.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(3, volume, 0);
        PlayerService.setVolume(service, volume);
        PlayerService.saveVolume(service);
    }
}
