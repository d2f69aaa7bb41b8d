package jobs.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Looper;
import com.iflytek.application.WoApplication;
import com.iflytek.http.networktraffic.NetWorkTrafficService;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import server.MusicServer;
import support.SignIn;
import unnamed.TrafficPrefs;

/** The traffic service, started with the player service, uploads the app's traffic and takes the app mode from the server. */
public class TrafficServiceTest extends PlayerTest {

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    @After
    public void restoreSwitch() {
        MusicServer.conswitch = 1;
    }

    @Test
    public void theServerSwitchSetsTheAppMode() {
        assertTrue(WoApplication.getInstance().isSingerMode());
        MusicServer.conswitch = 0;
        Robolectric.buildService(NetWorkTrafficService.class).create();
        waitFor(() -> !WoApplication.getInstance().isSingerMode());
    }

    /** The phone's byte counters of the app's uid (Robolectric's own report them unsupported). */
    @Implements(TrafficStats.class)
    public static class UidCounters {
        static long rx, tx;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return uid == context().getApplicationInfo().uid ? rx : 0;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return uid == context().getApplicationInfo().uid ? tx : 0;
        }
    }

    @Test
    @Config(shadows = UidCounters.class)
    public void theAppsTrafficIsSampledEveryTwoMinutesAndUploaded() {
        UidCounters.rx = 1000;
        UidCounters.tx = 500;
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NetWorkTrafficService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NetWorkTrafficService.class, started).create().startCommand(0, 1);
        UidCounters.rx = 5000;
        UidCounters.tx = 1500;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(MusicServer.uploadedTraffic().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> MusicServer.uploadedTraffic().equals(List.of(5000L)));
    }

    @Test
    public void aNewStreamedSongCountsItsBufferedBytesIntoTheNextUpload() {
        Robolectric.buildService(NetWorkTrafficService.class).create();
        playChannel("903", "运动节拍");
        long size = Long.parseLong(controller().getCurrentItem().getDetail().mFileSize);
        // the media player reports how much of the stream it has buffered
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "radioPlayer"), "mediaPlayer");
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(player, 40);
        buffering.onBufferingUpdate(player, 100);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        waitFor(() -> MusicServer.uploadedTraffic().equals(List.of(size / 100 * 100)));
    }

    @Test
    public void aDestroyedTrafficServiceCountsNoMoreOfTheSongPlaying() {
        ServiceController<NetWorkTrafficService> first = Robolectric.buildService(NetWorkTrafficService.class).create();
        playChannel("903", "运动节拍");
        first.destroy();
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "radioPlayer"), "mediaPlayer");
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(player, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, TrafficPrefs.getInstance(context()).getNetmusicTraffic());
    }

    @Test
    public void signedInOnAnotherPhoneTheNextCheckAsksToSignInAgain() throws Exception {
        SignIn.as("18600000062");
        Robolectric.buildService(NetWorkTrafficService.class).create();
        // another phone signs in (by number detection), which ends this phone's session
        SignIn.call(port, "login/login.do?msisdn=18600000063&logintype=3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        dialogWith("账号18600000062已在其它移动设备上登录，您已被迫下线。");
    }
}
