package jobs.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;
import cn.com.wo.activity.LoginActivity;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.PlayerActivity;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import support.SignIn;
import unnamed.MusicDirectory;
import unnamed.MusicItem;
import unnamed.PlayState;

/** The player screen's seek bar, like, download, ring order and share buttons; the screen with no radio. */
public class PlayerScreenTest extends PlayerTest {

    private static final String MSISDN = "18600000016";

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    @Test
    public void theSeekBarMovesThePlayingPosition() throws Exception {
        // one second in, the stream reports half of it buffered, as the platform's player does
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 0);
            info.scheduleEventAtOffset(1000, (mp, smp) -> {
                try {
                    Field f = MediaPlayer.class.getDeclaredField("mOnBufferingUpdateListener");
                    f.setAccessible(true);
                    ((MediaPlayer.OnBufferingUpdateListener) f.get(mp)).onBufferingUpdate(mp, 50);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            return info;
        });
        Activity p = playChannel("901", "清晨电台");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a finger put down and lifted at 40 % of the bar
        SeekBar bar = p.findViewById(R.id.progress_show_seekbar);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * 0.4f, bar.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12000, service.getPosition(), 300);
        assertEquals(PlayState.PLAYING, service.getState());
    }

    @Test
    public void aLikeReachesTheServerAndASecondTapTakesItBack() throws Exception {
        SignIn.as(MSISDN);
        Activity p = playChannel("901", "清晨电台");
        String id = controller().getPlayingItem().getId();
        tap(p, R.id.btn_addfav);
        waitFor(() -> SignIn.answerHas(port, "vote/myvotes.do?msisdn=" + MSISDN, "\"" + id + "\""));
        tap(p, R.id.btn_addfav);
        waitFor(() -> !SignIn.answerHas(port, "vote/myvotes.do?msisdn=" + MSISDN, "\"" + id + "\""));
    }

    @Test
    public void theDownloadButtonSavesThePlayingSong() throws Exception {
        // songs go to this test's own storage, not to a folder earlier runs filled
        MusicDirectory.getInstance().setBaseDir(new File(Environment.getExternalStorageDirectory(), "music_download").getPath());
        DownloadMgrService downloads = Robolectric.buildService(DownloadMgrService.class).create().get();
        Activity p = playChannel("901", "清晨电台");
        tap(p, R.id.download);
        Dialog quality = dialogWith("选择下载音质");
        quality.findViewById(R.id.v41_dlg_standard_quality_ll).performClick();
        quality.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> downloads.getTaskList().size() == 1 && downloads.getTaskList().get(0).state == 5);
        MusicItem song = controller().getPlayingItem();
        assertTrue(new File(MusicDirectory.getInstance().getSongDir(song.getSinger()), song.getTitle() + ".mp3").exists());
    }

    @Test
    public void orderingTheRingSignedOutSignsInFirstAndEndsUnpaid() throws Exception {
        Activity p = playChannel("901", "清晨电台");
        tap(p, R.id.order);
        dialogWith(p.getString(R.string.login_propt)).findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(p).getComponent().getClassName());
        SignIn.as(MSISDN);
        dialogWith("订购炫铃").findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> "未支付，订购未生效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theShareButtonOpensTheShareDialogOfThePlayingSong() throws Exception {
        Activity p = playChannel("901", "清晨电台");
        MusicItem song = controller().getPlayingItem();
        tap(p, R.id.btn_share);
        dialogWith(song.getTitle() + " - " + song.getSinger());
    }

    @Test
    public void withNoRadioTheScreenSendsTheUserToTheRadioTab() {
        MusicServer.stop(); // the main screen gets no radio list
        MainActivity41 main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        main.findViewById(R.id.top_btn_radio).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, open.intent).setup().get();
        player.findViewById(R.id.to_radio).performClick();
        assertEquals(10010, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
        shadowOf(main).receiveResult(open.intent, shadowOf(player).getResultCode(), null);
        assertTrue(main.findViewById(R.id.v41_radio_layout).isShown());
    }
}
