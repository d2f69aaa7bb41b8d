package jobs.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import cn.com.wo.v4.activity.AlbumDetailActivity;
import cn.com.wo.v4.activity.LocalMusicManageActivity;
import cn.com.wo.v4.activity.MyRingListActivity;
import cn.com.wo.v4.player.PlayerService;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import support.Gestures;
import support.ServerTest;
import support.SignIn;
import unnamed.DownloadAdapter;
import unnamed.DownloadTask2;
import unnamed.LocalMusicAdapter;
import unnamed.LocalSearchCache;
import unnamed.MusicConfig;
import unnamed.MusicDirectory;

/** Song downloads, local music, running tasks, the phone scan, ringtones, the idle-time window. */
public class DownloadTest extends ServerTest {
    private DownloadMgrService service;
    private File singerDir;
    private MediaDb media;

    /** The phone's media database: rows by file path, found by path or as music. */
    public static final class MediaDb extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", MediaStore.Audio.Media.DATA});
            for (int i = 0; i < rows.size(); i++) {
                if (args == null || args[0].equals(rows.get(i).getAsString("_data"))) c.addRow(new Object[] {i + 1, rows.get(i).get("_data")});
            }
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues v) {
            rows.add(v);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUpStorage() throws Exception {
        SignIn.reset();
        // no player service in these tests
        shadowOf((Application) context()).declareComponentUnbindable(new ComponentName(context(), PlayerService.class));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MusicDirectory.getInstance().setBaseDir(new File(Environment.getExternalStorageDirectory(), "music_download").getPath());
        media = new MediaDb();
        ShadowContentResolver.registerProviderInternal("media", media);
        singerDir = new File(MusicDirectory.getInstance().getDefaultSongDir(), "林一凡");
        LocalSearchCache.getInstance().save(context(), new ArrayList<>());
        // a fresh process: the config singleton reads this test's preferences
        java.lang.reflect.Field f = MusicConfig.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        service = Robolectric.buildService(DownloadMgrService.class).create().get();
    }

    /** The user takes a moment between taps (the app drops a tap within 600 ms of the last). */
    private static void pause() {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView albumRows() {
        Activity a = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent().putExtra("albumid", "301").putExtra("albumname", "A")).setup().get();
        ListView list = a.findViewById(R.id.music_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        pause();
        return list;
    }

    /** Taps a song row's download button and confirms the quality dialog with standard quality. */
    private static void download(ListView list, int row) {
        list.getAdapter().getView(row, null, list).findViewById(R.id.download).performClick();
        Dialog d = dialogWith("选择下载音质");
        d.findViewById(R.id.v41_dlg_standard_quality_ll).performClick();
        d.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
    }

    private static <T extends View> T find(View v, Class<T> type, java.util.function.Predicate<T> p) {
        if (type.isInstance(v) && p.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type, p);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void twoSongsDownloadIntoTheSongFolderAndLocalMusic() {
        ListView list = albumRows();
        list.getAdapter().getView(0, null, list).findViewById(R.id.download).performClick();
        Dialog quality = dialogWith("选择下载音质");
        assertTrue(texts(quality.getWindow().getDecorView()).containsAll(List.of("标准（79.1KB）", "高清（79.1KB）", "无损（79.1KB）")));
        // lossless is preselected, and it is for members only
        quality.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        dialogWith("无损音乐为会员用户尊享权益，请开通会员并登录使用。").dismiss();
        quality.findViewById(R.id.v41_dlg_standard_quality_ll).performClick();
        quality.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> service.getTaskList().size() == 1 && service.getTaskList().get(0).state == 5);
        pause();
        download(list, 1);
        waitFor(() -> service.getTaskList().size() == 2 && service.getTaskList().get(1).state == 5);

        for (DownloadTask2 t : service.getTaskList()) {
            assertTrue(t.filePath.endsWith(".mp3"));
            assertEquals(t.totalLength, new File(t.filePath).length());
        }
        assertEquals(List.of("晨光之歌.mp3", "远方之歌.mp3"), List.of(singerDir.list()).stream().sorted().toList());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
        boolean scanned = false;
        for (Intent i : shadowOf((Application) context()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction());
        }
        assertTrue(scanned);
        Activity manage = Robolectric.buildActivity(LocalMusicManageActivity.class).setup().get();
        List<String> local = texts(manage);
        assertTrue(local.contains("共2首歌曲，占用185.48KB"));
        assertTrue(local.containsAll(List.of("晨光之歌", "远方之歌", "林一凡")));
        // swipe the first song left and tap its delete label
        ListView songs = find(manage.getWindow().getDecorView(), ListView.class, l -> l.getAdapter() instanceof LocalMusicAdapter);
        Gestures.swipeLeft(songs, 0);
        Gestures.press(songs.findViewById(android.R.id.text1));
        dialogWith("是否删除本地歌曲《晨光之歌》？").findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> left = texts(manage);
        assertTrue(left.containsAll(List.of("共1首歌曲，占用106.38KB", "远方之歌")));
        assertFalse(left.contains("晨光之歌"));
        assertEquals(1, LocalSearchCache.getInstance().load(context()).size());
        assertEquals(List.of("远方之歌.mp3"), List.of(singerDir.list()));
        // a song still in the folder is not fetched again; the deleted one is
        pause();
        list.getAdapter().getView(1, null, list).findViewById(R.id.download).performClick();
        assertEquals("您已下载过该歌曲。", ShadowToast.getTextOfLatestToast());
        pause();
        download(list, 0);
        waitFor(() -> new File(singerDir, "晨光之歌.mp3").length() > 0);
    }

    /** Idle-time downloading on, in a window starting at the full hour hoursAway from now. */
    private static void idleWindow(int hoursAway, int minutes) {
        int start = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + hoursAway) % 24;
        context().getSharedPreferences("music_config", 0).edit().putBoolean("mIdle_time_arrived_start_download", true)
                .putInt("mIdle_start_time_hour", start).putInt("mIdle_end_time_hour", start)
                .putInt("mIdle_end_time_minute", minutes).commit();
    }

    @Test
    public void aWaitingDownloadStartsWhenTheIdleWindowComes() {
        idleWindow(12, 1);
        download(albumRows(), 0);
        assertEquals(1, service.getTaskList().get(0).state);
        // the clock is set into the window: polling restarts and finds the time inside it
        idleWindow(0, 59);
        context().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitFor(() -> service.getTaskList().get(0).state == 5);
        assertTrue(new File(singerDir, "晨光之歌.mp3").exists());
    }

    @Test
    public void aWaitingTaskWithoutASingerIsStillListedAfterTheServiceRestarts() {
        idleWindow(12, 1);
        download(albumRows(), 0);
        service.getTaskList().get(0).singer = null;
        service.onDestroy();
        DownloadMgrService again = Robolectric.buildService(DownloadMgrService.class).create().get();
        assertEquals(1, again.getTaskList().size());
    }

    @Test
    public void tasksWaitOutsideTheIdleWindowAndArePausedResumedDeleted() {
        idleWindow(12, 1);
        ListView rows = albumRows();
        download(rows, 0);
        pause();
        download(rows, 1);
        assertEquals(1, service.getTaskList().get(1).state);
        assertFalse(new File(singerDir, "晨光之歌.mp3").exists());

        Activity a = Robolectric.buildActivity(LocalMusicManageActivity.class,
                new Intent().putExtra("msg_download", "msg_downloading")).setup().get();
        ListView tasks = find(a.getWindow().getDecorView(), ListView.class, l -> l.getAdapter() instanceof DownloadAdapter);
        assertEquals(List.of("(整曲)晨光之歌", "林一凡", "等待下载", "(整曲)远方之歌", "林一凡", "等待下载"), texts(tasks));
        pause();
        tasks.performItemClick(tasks.getChildAt(0), 0, 0);
        assertEquals(3, service.getTaskList().get(0).state);
        pause();
        tasks.performItemClick(tasks.getChildAt(0), 0, 0);
        waitFor(() -> service.getTaskList().get(0).state == 5);
        assertEquals(service.getTaskList().get(0).totalLength, new File(singerDir, "晨光之歌.mp3").length());

        pause();
        assertEquals(List.of("(整曲)远方之歌", "林一凡", "等待下载"), texts(tasks));
        tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.download_item_delete).performClick();
        dialogWith("是否删除下载任务《远方之歌》？").findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        assertEquals(1, service.getTaskList().size());
    }

    @Test
    public void scanCountsTheMusicFilesOfTheMediaFolders() throws Exception {
        File music = new File(MusicDirectory.getInstance().getBaseDir(), "Music");
        music.mkdirs();
        for (String name : new String[] {"a.mp3", "b.flac", "small.mp3", "c.txt"}) {
            RandomAccessFile f = new RandomAccessFile(new File(music, name), "rw");
            f.setLength(name.startsWith("small") ? 1000 : 2 * 1024 * 1024);
            f.close();
        }
        // the phone's media database knows one song of the folder
        ContentValues row = new ContentValues();
        row.put("_data", new File(music, "a.mp3").getPath());
        media.rows.add(row);
        Activity a = Robolectric.buildActivity(LocalMusicManageActivity.class).setup().get();
        find(a.getWindow().getDecorView(), Button.class, b -> "扫描本地歌曲".contentEquals(b.getText())).performClick();
        Dialog result = dialogWith("扫描完成，新增2首歌曲");
        assertTrue(texts(result.getWindow().getDecorView()).contains("本地共有2首歌曲"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(a).contains("共2首歌曲，占用4.0MB"));
        assertTrue(texts(a).containsAll(List.of("a", "b")));
    }

    @Test
    public void aSongBecomesTheRingtoneAndIsListedUnderMyRings() {
        ListView rows = albumRows();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ring).performClick();
        Dialog type = dialogWith("来电铃声");
        type.findViewById(R.id.v41_ring_setting_coming).performClick();
        type.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> "设置铃声成功".equals(ShadowToast.getTextOfLatestToast()));
        File ring = new File(MusicDirectory.getInstance().getRingtoneDir(), "晨光之歌-林一凡.mp3");
        assertTrue(ring.length() > 10000);
        assertEquals(ring.getPath(), media.rows.get(0).getAsString("_data"));
        assertEquals("content://media/external/audio/media/1", Settings.System.getString(context().getContentResolver(), Settings.System.RINGTONE));
        Activity list = Robolectric.buildActivity(MyRingListActivity.class).setup().get();
        assertTrue(texts(list).containsAll(List.of("晨光之歌", "林一凡", "设铃声")));
        // from the list, the same file becomes the alarm sound
        pause();
        find(list.getWindow().getDecorView(), View.class, v -> v.hasOnClickListeners() && texts(v).equals(List.of("设铃声"))).performClick();
        Dialog again = dialogWith("闹钟铃声");
        again.findViewById(R.id.v41_ring_setting_alarm).performClick();
        again.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        assertTrue(Settings.System.getString(context().getContentResolver(), Settings.System.ALARM_ALERT).endsWith("/audio/media/1"));
        // a swiped ring is deleted with its file
        ListView rings = list.findViewById(R.id.my_viewpage_list);
        Gestures.swipeLeft(rings, 0);
        Gestures.press(rings.getChildAt(0).findViewById(android.R.id.text1));
        dialogWith("是否删除该振铃？").findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        assertFalse(ring.exists());
        assertFalse(texts(list).contains("晨光之歌"));
    }
}
