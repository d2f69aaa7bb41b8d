package jobs.playback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v4.player.PlayerService;
import com.iflytek.utility.NetworkChangedReceiver;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import support.ServerTest;
import unnamed.AppSettings;
import unnamed.CountdownManager;
import unnamed.DataCache;
import unnamed.ListenProxy;
import unnamed.LocalSearchCache;
import unnamed.LocalSong;
import unnamed.MusicLibrary;
import unnamed.NetworkHelper;
import unnamed.PlayState;
import unnamed.RadioCache;
import unnamed.Reloader;
import unnamed.ShakeDetector;
import unnamed.TrafficPrefs;

/**
 * Base of the playback tests: every data source plays for 30 s in Robolectric's media player, and
 * the player service is created and bound the way the system binds it (Robolectric creates no
 * service on bindService by itself); it is destroyed after the test, which frees the proxy port.
 * The singletons that playback makes (they live as long as the app's process) are dropped before
 * and after each test.
 */
public abstract class PlayerTest extends ServerTest {

    protected PlayerService service;
    /** The data source the media player was last given. */
    protected static String lastSource;
    private ServiceController<PlayerService> serviceController;

    @Before
    public void startPlayerService() throws Exception {
        dropSingletons();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            lastSource = ReflectionHelpers.getField(ds, "dataSource");
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        // the phone has an accelerometer (for shake to skip)
        shadowOf((SensorManager) context().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // kept before create, so that the service is destroyed (and its proxy port freed) even when creating fails
        serviceController = Robolectric.buildService(PlayerService.class);
        service = serviceController.get();
        serviceController.create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), PlayerService.class), service.onBind(null));
    }

    @After
    public void destroyPlayerService() throws Exception {
        try {
            if (serviceController != null) {
                serviceController.destroy();
                serviceController = null; // a test may destroy it before the end
            }
        } finally {
            // a service whose creation or destruction failed half way still holds the proxy's port
            ListenProxy proxy = service == null ? null : ReflectionHelpers.getField(service, "listenProxy");
            if (proxy != null) {
                proxy.close();
            }
            dropSingletons();
        }
    }

    private static void dropSingletons() {
        CountdownManager.getInstance().cancel();
        // the shake check's timer thread would go on skipping songs in the next test's app
        ShakeDetector shake = ReflectionHelpers.getStaticField(ShakeDetector.class, "instance");
        if (shake != null) {
            ReflectionHelpers.<Timer>getField(shake, "timer").cancel();
        }
        for (Class<?> c : new Class<?>[] {PlayerController.class, Reloader.class, RadioCache.class, MusicLibrary.class,
                LocalSearchCache.class, AppSettings.class, CountdownManager.class, NetworkHelper.class,
                NetworkChangedReceiver.class, ShakeDetector.class, TrafficPrefs.class,
                DataCache.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
    }

    /** Confirms the quality dialog that playing an online song opens, its quality preselected. */
    protected static void confirmQuality() {
        // a loading dialog shows first, while song/downloadinfo.do answers
        click(dialogWith("确认").getWindow().getDecorView(), "确认");
    }

    /** Opens the player screen for a radio channel, as the Radio tab does, and waits until it plays. */
    protected Activity playChannel(String id, String title) {
        AppSettings.getInstance().onlineSoundWifi = 1;
        Activity p = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra("id", id).putExtra("title", title)).setup().get();
        confirmQuality();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        return p;
    }

    /** A tap 0.7 s after the last one (real time), which the app's double-tap guard lets through. */
    protected static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view under root whose text is the given one. */
    protected static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Songs in local music (files on the card, listed in the local music cache); their paths. */
    protected static List<String> localSongs(String... titles) throws IOException {
        List<String> paths = new ArrayList<>();
        for (String title : titles) {
            File file = new File(Environment.getExternalStorageDirectory(), "music_download/song/林一凡/" + title + ".mp3");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4096]);
            LocalSong local = new LocalSong();
            local.setSinger("林一凡");
            local.setSongName(title);
            local.setFileItemPath(file.getPath());
            LocalSearchCache.getInstance().add(context(), local);
            paths.add(file.getPath());
        }
        return paths;
    }

    protected static PlayerController controller() {
        return PlayerController.getInstance(context());
    }
}
