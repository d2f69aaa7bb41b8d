package jobs.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import cn.com.wo.v4.player.PlayerService;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import unnamed.AudioPlayer;
import unnamed.MusicItem;
import unnamed.PlayState;

/** A song broken off by a lost network plays again when Wi-Fi returns (NetworkChangedReceiver). */
public class NetworkChangeTest extends PlayerTest {

    private static void connectivityChanged(boolean none) {
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, none));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSongBrokenOffByTheLostNetworkPlaysAgainWhenWifiReturns() throws Exception {
        playChannel("903", "运动节拍");
        MusicItem song = controller().getCurrentItem();
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        connectivityChanged(true);
        // the stream breaks off: the media player reports an I/O error
        Field f = PlayerService.class.getDeclaredField("radioPlayer");
        f.setAccessible(true);
        Field mp = AudioPlayer.class.getDeclaredField("mediaPlayer");
        mp.setAccessible(true);
        shadowOf((MediaPlayer) mp.get(f.get(service))).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChanged(false);
        waitFor(() -> service.getState() == PlayState.PLAYING);
        assertEquals(song, controller().getCurrentItem());
    }
}
