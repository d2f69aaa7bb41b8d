package jobs.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.wo.v4.activity.AlbumDetailActivity;
import cn.com.wo.v4.activity.LocalMusicManageActivity;
import cn.com.wo.v4.views.LyricView;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import support.SignIn;
import unnamed.AppSettings;
import unnamed.DownloadTask2;
import unnamed.LocalSearchCache;
import unnamed.LocalSong;
import unnamed.LoopAllPlayMode;
import unnamed.MusicDirectory;
import unnamed.MusicList;
import unnamed.MusicItem;
import unnamed.PlayState;

/** Songs of an online list play in the background service; the player screen. */
public class PlaybackTest extends PlayerTest {

    private static final String MSISDN = "18600000015";

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    /** Opens the album 第一站 and taps the play button of its second row; returns the list once it plays. */
    private ListView playSecondAlbumRow() {
        Activity a = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent().putExtra("albumid", "301").putExtra("albumname", "第一站")).setup().get();
        ListView list = a.findViewById(R.id.music_list);
        waitFor(() -> list.getChildCount() == 3);
        // the row's listener and playItemWithOptions both run the app's double-tap check on this one
        // tap, and the second swallows it if a millisecond passes between them: tap at the start of one
        for (long t = System.currentTimeMillis(); System.currentTimeMillis() == t; ) {
        }
        list.getChildAt(1).findViewById(R.id.music_item_song_play_layout).performClick();
        confirmQuality();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        return list;
    }

    @Test
    public void tappingARowPlaysTheSongAtTheQualityTheSettingsChoose() {
        AppSettings.getInstance().onlineSoundWifi = 2;
        ListView list = playSecondAlbumRow();
        // the second song of the album, at quality 2 (HD), as song/downloadinfo.do named it
        assertTrue(service.getCurrentUrl(), service.getCurrentUrl().matches(".*/media/song/1002\\.\\w+\\?q=2"));
        assertEquals("远方之歌", controller().getCurrentItem().getTitle());
        TextView title = list.getChildAt(1).findViewById(R.id.music_item_title);
        assertEquals(list.getResources().getColor(R.color.v4_round_progress_color), title.getCurrentTextColor());
    }

    @Test
    public void withListenAndSaveOnASongHeardToItsEndIsSavedInTheListenSaveFolder() {
        // the main screen starts the download service
        DownloadMgrService downloads = Robolectric.buildService(DownloadMgrService.class).create().get();
        assertTrue(AppSettings.getInstance().listenAndSave);
        AppSettings.getInstance().onlineSoundWifi = 2;
        playSecondAlbumRow();
        MusicItem heard = controller().getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> downloads.getTaskList().size() == 1 && downloads.getTaskList().get(0).state == 5);
        DownloadTask2 saved = downloads.getTaskList().get(0);
        assertEquals(heard.getTitle(), saved.songName);
        assertTrue(saved.filePath.startsWith(MusicDirectory.listenSaveRoot) && new File(saved.filePath).length() > 0);
    }

    /**
     * A row's like asks a signed-out user to sign in; signed in, it reaches the server and a
     * second tap takes it back; the next row's like marks it and leaves the screen idle.
     */
    @Test
    public void aRowsLikeWantsASignInThenReachesTheServerAndASecondTapTakesItBack() throws Exception {
        // a finger's tap puts the window in touch mode, performClick does not; out of it, the scroll
        // to the list's end that binding an open last row asks for moves focus, and so lays out again
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        Activity a = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent().putExtra("albumid", "301").putExtra("albumname", "第一站")).setup().get();
        ListView list = a.findViewById(R.id.music_list);
        waitFor(() -> list.getChildCount() == 3);
        String id = ((MusicItem) list.getAdapter().getItem(0)).getId();
        tap(a, R.id.music_item_myvotes_layout);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.login_propt)));
        ShadowDialog.getLatestDialog().dismiss();
        SignIn.as(MSISDN);
        tap(a, R.id.music_item_myvotes_layout);
        waitFor(() -> SignIn.answerHas(port, "vote/myvotes.do?msisdn=" + MSISDN, "\"" + id + "\""));
        tap(a, R.id.music_item_myvotes_layout);
        waitFor(() -> !SignIn.answerHas(port, "vote/myvotes.do?msisdn=" + MSISDN, "\"" + id + "\""));
        // the second row's like, after the first's: the row is marked liked and the screen settles
        String second = ((MusicItem) list.getAdapter().getItem(1)).getId();
        Thread.sleep(700);
        list.getChildAt(1).findViewById(R.id.music_item_myvotes_layout).performClick();
        // a watchdog: a looper still busy after 15 s meets this task, which fails the test (and each later idle)
        Handler main = new Handler(Looper.getMainLooper());
        Runnable busy = new Runnable() {
            @Override
            public void run() {
                main.post(this);
                throw new AssertionError("the main looper never settles");
            }
        };
        CompletableFuture<Void> watchdog = CompletableFuture.runAsync(() -> main.post(busy), CompletableFuture.delayedExecutor(15, TimeUnit.SECONDS));
        waitFor(() -> SignIn.answerHas(port, "vote/myvotes.do?msisdn=" + MSISDN, "\"" + second + "\""));
        shadowOf(Looper.getMainLooper()).idle();
        watchdog.cancel(false);
        ImageView like = list.getChildAt(1).findViewById(R.id.music_item_myvotes);
        assertEquals(R.drawable.v4_music_item_my_votes_icon, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    /** The titles of a list, in its order. */
    private static List<String> titles(int count, IntFunction<MusicItem> item) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(item.apply(i).getTitle());
        }
        return out;
    }

    /** Local music plays all in its order (the page lists the local music cache), or shuffled, in loop-all mode. */
    @Test
    public void localMusicPlaysAllInOrderOrShuffled() throws Exception {
        localSongs("晨光之歌", "远方之歌", "海边小调");
        Activity manage = Robolectric.buildActivity(LocalMusicManageActivity.class).setup().get();
        List<LocalSong> shown = LocalSearchCache.getInstance().load(context());
        List<String> order = titles(3, shown::get);
        // the task page beside it has the same buttons, not wired
        click(manage.getWindow().getDecorView(), "全部播放");
        waitFor(() -> service.getState() == PlayState.PLAYING);
        MusicList list = controller().getCurrentList();
        assertEquals(order, titles(list.getCount(), list::getItem));
        assertEquals(0, list.accept(new LoopAllPlayMode(), 2));
        click(manage.getWindow().getDecorView(), "随机播放");
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentList() != list);
        MusicList shuffled = controller().getCurrentList();
        assertTrue(titles(3, shuffled::getItem).containsAll(order));
    }

    @Test
    public void playerScreenPausesSkipsAndScrollsTheLyricsWithThePosition() throws Exception {
        Activity p = playChannel("901", "清晨电台");
        String first = controller().getCurrentItem().getTitle();
        waitFor(() -> first.equals(((TextView) p.findViewById(R.id.song_name)).getText().toString()));
        tap(p, R.id.play_pause);
        assertEquals(PlayState.PAUSED, service.getState());
        tap(p, R.id.play_pause);
        assertEquals(PlayState.PLAYING, service.getState());
        tap(p, R.id.next);
        waitFor(() -> service.getState() == PlayState.PLAYING && !first.equals(controller().getCurrentItem().getTitle()));
        tap(p, R.id.prev);
        waitFor(() -> service.getState() == PlayState.PLAYING && first.equals(controller().getCurrentItem().getTitle()));
        waitFor(() -> controller().getLyric() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Field line = LyricView.class.getDeclaredField("currentLine");
        line.setAccessible(true);
        LyricView lyrics = p.findViewById(R.id.lyricView);
        // the server's lyric has a line every 5 s; at 12 s the line of 10 s is the current one
        assertEquals("作曲：" + controller().getCurrentItem().getSinger(), controller().getLyric().getLine(line.getInt(lyrics)));
    }
}
