package jobs.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.wo.v4.activity.DIYCourseActivity;
import cn.com.wo.v4.activity.DIYIntrodutionActivity;
import cn.com.wo.v4.activity.MyDIYActivity;
import cn.com.wo.v4.player.PlayerService;
import cn.com.wo.v45.edit.MusicChooseActivity;
import cn.com.wo.v45.edit.MusicEditActivity;
import cn.com.wo.v45.edit.WaveformView;
import cn.com.wo.v45.recoder.MusicRecordActivity;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import server.MusicServer;
import support.ServerTest;
import support.SignIn;
import unnamed.AppPaths;
import unnamed.LocalSearchCache;
import unnamed.LocalSong;
import unnamed.MusicDirectory;
import unnamed.SoundFile;

/** DIY ring recording, editing, upload and My DIY. */
public class DiyTest extends ServerTest {

    /** A mounted card; Robolectric creates no service on bindService (a host limit): the player stays unbound. */
    @Before
    public void host() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(context(), PlayerService.class));
    }

    /** A song on the card where a user's songs are, not in the app's DIY folder. */
    private static File userSong(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "music_download/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    @Test
    public void firstVisitShowsCourseAndProtocolOnceAndIntroOnDemand() throws Exception {
        MusicRecordActivity first = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("炫铃DIY上传用户协议"));
        Intent toCourse = nextStarted(first);
        assertEquals(DIYCourseActivity.class.getName(), toCourse.getComponent().getClassName());
        DIYCourseActivity course = Robolectric.buildActivity(DIYCourseActivity.class, toCourse).setup().get();
        for (int page = 0; page < 4; page++) {
            pass(700);
            course.findViewById(R.id.v48_iv_next).performClick();
        }
        assertTrue(course.isFinishing());

        MusicRecordActivity again = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
        assertEquals(null, nextStarted(again));
        again.findViewById(R.id.iv_diy_introdution).performClick();
        DIYIntrodutionActivity intro = Robolectric.buildActivity(DIYIntrodutionActivity.class, nextStarted(again)).setup().get();
        assertTrue(texts(intro).contains("铃声DIY介绍"));
    }

    @Test
    public void accompanimentFromOnlineBoardIsDownloadedAndChosen() throws Exception {
        new File(MusicDirectory.getInstance().getRingtoneFilePath("星河组合", "月光小调")).delete();
        MusicRecordActivity rec = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
        Intent toChoose = openChooser(rec);
        MusicChooseActivity choose = Robolectric.buildActivity(MusicChooseActivity.class, toChoose).setup().get();
        waitFor(() -> texts(choose).contains("月光小调"));
        row(choose.getWindow().getDecorView(), "月光小调").findViewById(R.id.music_item_play_layout).performClick();
        pass(700);
        row(choose.getWindow().getDecorView(), "月光小调").findViewById(R.id.music_item_load_ring_layout).performClick();
        waitFor(choose::isFinishing);

        shadowOf(rec).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("月光小调", ((TextView) rec.findViewById(R.id.v45_music_record_choose_bk_music)).getText().toString());
    }

    @Test
    public void localSongLongerThan48sGoesToTheEditorWhoseCutIsPassedBack() throws Exception {
        // a 62 s song that an earlier scan of the phone found
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(62000, 0));
        File file = userSong("长歌.mp3");
        Files.write(file.toPath(), new byte[2048]);
        LocalSong song = new LocalSong(file.getPath());
        song.setTitle("长歌");
        LocalSearchCache.getInstance().save(context(), new ArrayList<>(List.of(song)));
        try {
            MusicRecordActivity rec = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
            MusicChooseActivity choose = Robolectric.buildActivity(MusicChooseActivity.class, openChooser(rec)).setup().get();
            choose.findViewById(R.id.v45_music_choose_tab2).performClick();
            row(choose.getWindow().getDecorView(), "长歌").findViewById(R.id.music_item_diy_edit_layout).performClick();
            ShadowActivity.IntentForResult toEdit = shadowOf(choose).getNextStartedActivityForResult();
            assertEquals(MusicEditActivity.class.getName(), toEdit.intent.getComponent().getClassName());
            assertEquals(file.getPath(), ((LocalSong) toEdit.intent.getSerializableExtra(MusicRecordActivity.EXTRA_MUSIC_INFO)).getUrl());
            Intent cut = new Intent().putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, song);
            shadowOf(choose).receiveResult(toEdit.intent, MusicRecordActivity.RESULT_MUSIC_CHOSEN, cut);
            assertTrue(choose.isFinishing());
            assertEquals(MusicRecordActivity.RESULT_MUSIC_CHOSEN, shadowOf(choose).getResultCode());
        } finally {
            LocalSearchCache.getInstance().save(context(), new ArrayList<>());
        }
    }

    @Test
    public void accompanimentLoadsIntoEditorAndTrimmedPartIsSaved() throws Exception {
        // a 62 s song of the server, saved as the app saves downloads (.mp3 whatever it holds)
        File song = userSong("伴奏.mp3");
        // a fresh install: the app's DIY folder, where the cut is written, is not there yet
        if (new File(AppPaths.baseDir).exists()) {
            try (Stream<Path> old = Files.walk(Path.of(AppPaths.baseDir))) {
                old.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/media/song/1007.wav").openStream()) {
            Files.write(song.toPath(), in.readAllBytes());
        }
        LocalSong item = new LocalSong(song.getPath());
        item.setTitle("伴奏");
        Intent intent = new Intent(context(), MusicEditActivity.class).putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, item);
        MusicEditActivity edit = Robolectric.buildActivity(MusicEditActivity.class, intent).setup().get();
        WaveformView wave = MusicEditActivity.getWaveform(edit);
        waitFor(() -> wave.getFrameCount() > 0);
        assertEquals(62 * 8000 / 1024 + 1, wave.getFrameCount());
        // Robolectric never draws: the waveform sets its scale in onDraw, as on screen
        wave.draw(new Canvas(Bitmap.createBitmap(Math.max(1, wave.getWidth()), Math.max(1, wave.getHeight()), Bitmap.Config.ARGB_8888)));
        double seconds = wave.pixelsToSeconds(MusicEditActivity.getEndPixel(edit)) - wave.pixelsToSeconds(MusicEditActivity.getStartPixel(edit));

        edit.findViewById(R.id.v45_music_edit_finish).performClick();
        waitFor(edit::isFinishing);
        assertEquals(MusicRecordActivity.RESULT_MUSIC_CHOSEN, shadowOf(edit).getResultCode());
        LocalSong cut = (LocalSong) shadowOf(edit).getResultIntent().getSerializableExtra(MusicRecordActivity.EXTRA_MUSIC_INFO);
        assertEquals("伴奏", cut.getTitle());
        SoundFile part = SoundFile.create(cut.getUrl(), null);
        assertEquals(seconds + 0.5, part.getNumFrames() * 1024.0 / part.getSampleRate(), 0.3);
    }

    @Test
    public void recordingIsUploadedAndListedInMyDiy() throws Exception {
        SignIn.reset();
        SignIn.as("18600000044");
        paceMicrophone();
        MusicRecordActivity rec = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
        rec.findViewById(R.id.v45_music_record_recording).performClick();
        pass(1300);
        rec.findViewById(R.id.v45_music_record_recording).performClick();
        byte[] mp3 = Files.readAllBytes(new File(AppPaths.baseDir + "recording.mp3").toPath());
        assertTrue(mp3.length > 1000);
        assertEquals(0xff, mp3[0] & 0xff);
        List<DataSource> heard = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            heard.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1300, 0);
        });
        rec.findViewById(R.id.v45_music_record_try_listen).performClick();
        assertEquals(List.of(DataSource.toDataSource(AppPaths.baseDir + "recording.mp3")), heard);

        rec.findViewById(R.id.v45_music_record_finish).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.v4_default_dialog_context_middle_edit)).setText("我的铃声");
        name.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("上传成功"));

        MyDIYActivity my = Robolectric.buildActivity(MyDIYActivity.class).setup().get();
        waitFor(() -> texts(my).contains("我的铃声"));
        assertTrue(texts(my).contains("审核中"));
    }

    @Test
    public void diyIsSetAsCurrentRing() throws Exception {
        String msisdn = "18600000045";
        MusicServer.paid = true;
        SignIn.call(port, "order/openvip.do?msisdn=" + msisdn);
        SignIn.reset();
        SignIn.as(msisdn);
        upload(msisdn, "铃声一");
        upload(msisdn, "铃声二");
        MusicServer.passAudits();
        MyDIYActivity my = Robolectric.buildActivity(MyDIYActivity.class).setup().get();
        my.findViewById(R.id.tab_downloading).performClick();
        waitFor(() -> texts(my).contains("铃声一") && texts(my).contains("铃声二"));

        row(my.getWindow().getDecorView(), "铃声一").findViewById(R.id.music_item_set_ring_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您将设置《铃声一》为您的默认炫铃"));
        confirm.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("炫铃将在10分钟之内完成设置，请耐心等待"));
        assertTrue(SignIn.call(port, "uc/naturalringqry.do?opttype=1&msisdn=" + msisdn).contains("\"ringname\":\"铃声一\""));
    }

    @Test
    public void uploadWithoutNameIsRefused() throws Exception {
        SignIn.reset();
        SignIn.as("18600000046");
        MusicRecordActivity rec = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
        rec.findViewById(R.id.v45_music_record_finish).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.v4_default_dialog_context_middle_edit)).setText("  ");
        name.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        assertEquals("请为你的炫铃命名", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShowing());
        assertTrue(SignIn.call(port, "useraudio/list.do?listtype=3&msisdn=18600000046").contains("\"list\":[]"));
    }

    @Test
    public void recordingStopsAtTheEndOfAShortAccompaniment() throws Exception {
        paceMicrophone();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MusicRecordActivity rec = Robolectric.buildActivity(MusicRecordActivity.class).setup().get();
        File file = userSong("short.mp3");
        Files.write(file.toPath(), new byte[2048]);
        LocalSong song = new LocalSong(file.getPath());
        song.setTitle("短伴奏");
        shadowOf(rec).receiveResult(openChooser(rec), MusicRecordActivity.RESULT_MUSIC_CHOSEN,
                new Intent().putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, song));
        rec.findViewById(R.id.v45_music_record_recording).performClick();
        View recording = rec.findViewById(R.id.v45_music_record_recorng_layout);
        pass(2500);
        assertEquals("00:02", ((TextView) rec.findViewById(R.id.v45_music_record_time_begin)).getText().toString());
        assertEquals(View.VISIBLE, recording.getVisibility());
        pass(1000);
        assertEquals(View.GONE, recording.getVisibility());
    }

    @Test
    public void settingDiyRingWithoutMembershipAsksToOpenIt() throws Exception {
        String msisdn = "18600000047";
        SignIn.reset();
        SignIn.as(msisdn);
        upload(msisdn, "铃声三");
        MusicServer.passAudits();
        MyDIYActivity my = Robolectric.buildActivity(MyDIYActivity.class).setup().get();
        my.findViewById(R.id.tab_downloading).performClick();
        waitFor(() -> texts(my).contains("铃声三"));
        row(my.getWindow().getDecorView(), "铃声三").findViewById(R.id.music_item_set_ring_layout).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此功能为会员用户权益，请开通后再试"));
        assertFalse(SignIn.call(port, "uc/naturalringqry.do?opttype=1&msisdn=" + msisdn).contains("铃声三"));
    }

    /** Presses "choose accompaniment": the chooser's intent (the first visit also opens the course). */
    private static Intent openChooser(MusicRecordActivity rec) {
        rec.findViewById(R.id.v45_music_record_choose_bk_music).performClick();
        Intent next = nextStarted(rec);
        while (!next.getComponent().getClassName().equals(MusicChooseActivity.class.getName())) {
            next = nextStarted(rec);
        }
        return next;
    }

    /** A microphone that gives a tone at the pace of real time (the default one never waits). */
    private static void paceMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (Math.sin(n++ * 2 * Math.PI * 440 / 44100) * 8000);
                    b[off + i] = (byte) v;
                    b[off + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /** Lets time pass: wall clock for the recorder's threads, the looper clock for its ticks. */
    private static void pass(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A recording uploaded and named by the user beforehand (server state the test starts from). */
    private void upload(String msisdn, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/interface/v3/useraudio/uploadaudio.do?msisdn="
                + msisdn + "&audioname=" + URLEncoder.encode(name, "UTF-8")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(new byte[] {(byte) 0xff, (byte) 0xfb, 0, 0});
        c.getInputStream().readAllBytes();
    }

    /** The visible list row that shows the given title. */
    private static View row(View v, String title) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof ListView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), title);
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
