package jobs.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import cn.com.wo.activity.music.MediaButtonReceiver;
import cn.com.wo.v4.activity.LocalMusicManageActivity;
import cn.com.wo.v4.player.PlayerService;
import com.iflytek.womusicclient.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import unnamed.AppSettings;
import unnamed.MusicItem;
import unnamed.PlayState;

/** The background player service. */
public class PlayerServiceTest extends PlayerTest {

    private static void unplugHeadset() {
        context().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void mediaButton(int keyCode) {
        Intent up = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        context().sendOrderedBroadcast(up.setClass(context(), MediaButtonReceiver.class), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsWithItsNotificationAndAnswersHeadsetAndMediaButtons() {
        playChannel("903", "运动节拍");
        MusicItem song = controller().getCurrentItem();
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(song.getSinger() + " - " + song.getTitle(), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        unplugHeadset();
        assertEquals(PlayState.PAUSED, service.getState());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(PlayState.PLAYING, service.getState());
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentItem() != song);
    }

    @Test
    public void withLineControlOffTheHeadsetAndItsButtonsAreLeftAlone() {
        playChannel("903", "运动节拍");
        AppSettings.getInstance().lineControl = false;
        unplugHeadset();
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(PlayState.PLAYING, service.getState());
    }

    @Test
    public void aPhoneCallPausesAndItsEndResumes() {
        playChannel("903", "运动节拍");
        TelephonyManager phone = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10010");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PAUSED, service.getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "10010");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, service.getState());
    }

    @Test
    public void anIdleUnboundServiceStopsItselfAfterAMinuteButNotWhilePlaying() {
        // songs of ten minutes, so that none ends (and the next starts) while the minute runs
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        playChannel("903", "运动节拍");
        service.onUnbind(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(shadowOf(service).isStoppedBySelf());
        controller().stopIfPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static void tilt(SensorManager sensors, float x) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
    }

    @Test
    public void aShakeSkipsToTheNextSongOnceTheSettingIsOn() throws Exception {
        playChannel("903", "运动节拍");
        MusicItem song = controller().getCurrentItem();
        SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        AppSettings.getInstance().setShakeSwitch(true);
        tilt(sensors, 0);
        tilt(sensors, 8);
        // the shake check (every 600 ms) skips; then the phone is held still, as after a real shake. Held
        // tilted, it skips every 600 ms, and a skip taken before the last song's PLAYING broadcast arrives
        // makes the controller take that song back (PlayerController.onReceive), so the new one never plays.
        waitFor(() -> controller().getCurrentItem() != song);
        tilt(sensors, 8);
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentItem() != song);
        // once the service is gone, the phone's motion is no longer listened to
        destroyPlayerService();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void afterARestartPlayPlaysTheSongLastPlayed() throws Exception {
        String path = localSongs("晨光之歌").get(0);
        Activity manage = Robolectric.buildActivity(LocalMusicManageActivity.class).setup().get();
        Thread.sleep(700);
        manage.findViewById(R.id.music_item_play_layout).performClick();
        waitFor(() -> service.getState() == PlayState.PLAYING && path.equals(service.getCurrentUrl()));
        // the app starts again: a new service with nothing loaded, and the list and song kept on disk
        destroyPlayerService();
        startPlayerService();
        // the app's first screen makes the controller, which takes the list and its last song back
        assertEquals(path, controller().getCurrentItem().getUrl());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(() -> service.getState() == PlayState.PLAYING && path.equals(service.getCurrentUrl()));
    }

    @Test
    public void anSdCardEjectStopsLocalPlaybackButNotAStream() throws Exception {
        playChannel("903", "运动节拍");
        Intent eject = new Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(Environment.getExternalStorageDirectory()));
        context().sendBroadcast(eject);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, service.getState());

        String path = localSongs("晨光之歌").get(0);
        Activity manage = Robolectric.buildActivity(LocalMusicManageActivity.class).setup().get();
        Thread.sleep(700);
        manage.findViewById(R.id.music_item_play_layout).performClick();
        waitFor(() -> service.getState() == PlayState.PLAYING && path.equals(service.getCurrentUrl()));
        context().sendBroadcast(eject);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.READY, service.getState());
    }

    @Test
    public void theWidgetsButtonsSkipGoBackAndPause() {
        playChannel("903", "运动节拍");
        MusicItem first = controller().getCurrentItem();
        widget("com.iflytek.womusic.widget_next");
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentItem() != first);
        widget("com.iflytek.womusic.widget_prev");
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentItem() == first);
        widget("com.iflytek.womusic.widget_play");
        assertEquals(PlayState.PAUSED, service.getState());
    }

    /** A home-screen widget button: a start of the player service with the button's action. */
    private void widget(String action) {
        service.onStartCommand(new Intent(action).setClass(context(), PlayerService.class), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
