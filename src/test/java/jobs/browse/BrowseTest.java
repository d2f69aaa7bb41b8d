package jobs.browse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import cn.com.wo.activity.BaseViewActivity;
import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.v4.activity.AlbumDetailActivity;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.RankDetailActivity;
import cn.com.wo.v4.activity.SingerDetailActivity;
import cn.com.wo.v4.activity.SingerListActivity;
import cn.com.wo.v4.activity.SonglistDetailActivity;
import cn.com.wo.v4.activity.SonglistMoreActivity;
import com.iflytek.womusicclient.R;
import java.util.List;
import jobs.playback.PlayerTest;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.SignIn;
import unnamed.AppSettings;
import unnamed.LoopAllPlayMode;
import unnamed.MusicItem;
import unnamed.PlayState;
import unnamed.UserSession;

/** The Recommend page, banners and subjects, charts, song lists, albums and singers. */
public class BrowseTest extends PlayerTest {

    @After
    public void signOut() {
        SignIn.out();
        UserSession.getCurrentUser().setMVShowAll(false);
    }

    private static MainActivity41 main() {
        return Robolectric.buildActivity(MainActivity41.class).setup().get();
    }

    /** Taps the row or tile showing the text: the nearest view up from it that listens for clicks. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // taps closer than 600 ms count as one double click
        later();
    }

    /** Waits out the app's double-click guard (600 ms of the real clock between two taps). */
    static void later() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Pulls the view down far enough and lets go, as a finger does. */
    public static void pull(View refreshView) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {0, 50, 1000, 1000};
        for (int i = 0; i < actions.length; i++) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 10, ys[i], 0));
        }
    }

    /** Scrolls to the end of the list, where the next page is asked for. */
    static void scrollToEnd(ScrollView scroll) {
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
    }

    static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private String server(String pathAndQuery) {
        try {
            return SignIn.call(port, pathAndQuery);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recommendPageListsEachSectionAndPullToRefreshReloadsThem() {
        // as the server's config (home/config.do) does: the MV section is shown
        UserSession.getCurrentUser().setMVShowAll(true);
        MainActivity41 main = main();
        waitFor(() -> texts(main).containsAll(List.of("白日梦 II", "拾光", "城市 II", "清晨电台", "雨后回忆 MV")));
        assertEquals(4, count(main.findViewById(R.id.gv_mv)));
        assertEquals(6, count(main.findViewById(R.id.gv_songlists)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.square_subject_index4).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.square_subject_index5).getVisibility());
        pull(main.findViewById(R.id.pull_refresh_view));
        waitFor(() -> "数据刷新完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bannersOpenTheSubjectsSongsOrTheirWebPage() {
        MainActivity41 main = main();
        AdapterView<?> gallery = main.findViewById(R.id.square_subject);
        waitFor(() -> main.findViewById(R.id.square_subject_index1).getVisibility() == View.VISIBLE);
        int first = gallery.getSelectedItemPosition();
        while (gallery.getAdapter().getItemId(first) != 0) {
            first++;
        }
        // banners 1, 2 and 4 open subjects, each a list of songs; the third opens a web page
        String[] subjects = {"夏日清凉歌单", "彩铃音乐盒专区", "年度回顾"};
        int[] at = {0, 1, 3};
        for (int i = 0; i < at.length; i++) {
            gallery.performItemClick(null, first + at[i], at[i]);
            Intent subject = nextStarted(main);
            assertEquals(SubjectDetailActivity.class.getName(), subject.getComponent().getClassName());
            SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class, subject).setup().get();
            ListView songs = detail.findViewById(R.id.music_list);
            waitFor(() -> count(songs) > 0);
            assertTrue(texts(detail).contains(subjects[i]));
            later();
        }

        gallery.performItemClick(null, first + 2, 2);
        BaseViewActivity page = Robolectric.buildActivity(BaseViewActivity.class, nextStarted(main)).setup().get();
        WebView web = page.findViewById(R.id.luckey_web);
        String news = "http://127.0.0.1:" + port + "/web/news.html";
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
        // a link followed on the page: back and forward move through the two pages
        String link = "http://127.0.0.1:" + port + "/web/more.html";
        shadowOf(web).pushEntryToHistory(news);
        shadowOf(web).pushEntryToHistory(link);
        page.findViewById(R.id.backLayout).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.findViewById(R.id.goonLayout).performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        // a file link of the page goes to the system
        shadowOf(web).getDownloadListener().onDownloadStart(link + ".apk", "", "", "application/octet-stream", 10);
        assertEquals(link + ".apk", nextStarted(page).getDataString());
    }

    @Test
    public void aChartOpensItsSongsInPagesOf20AndPlaysThemAll() {
        // lossless, the Wi-Fi default, is for members only
        AppSettings.getInstance().onlineSoundWifi = 1;
        MainActivity41 main = main();
        main.findViewById(R.id.board_tv).performClick();
        waitFor(() -> texts(main).contains("热歌榜"));
        tap(main.getWindow().getDecorView(), "热歌榜");
        RankDetailActivity rank = Robolectric.buildActivity(RankDetailActivity.class, nextStarted(main)).setup().get();
        ListView songs = rank.findViewById(R.id.music_list);
        waitFor(() -> count(songs) > 0);
        scrollToEnd(rank.findViewById(R.id.v_scroll));
        waitFor(() -> count(songs) == 40);
        rank.findViewById(R.id.tv_playall).performClick();
        confirmQuality();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        assertEquals("微风小调", controller().getCurrentItem().getTitle());
    }

    @Test
    public void songListsPageOnAndALikeChangesTheServersCount() {
        SignIn.as("18600000007");
        MainActivity41 main = main();
        main.findViewById(R.id.song_menu_tv).performClick();
        waitFor(() -> texts(main).contains("最热歌单"));
        ((ViewGroup) find(main.getWindow().getDecorView(), "最热歌单").getParent()).getChildAt(1).performClick(); // its "more" arrow
        SonglistMoreActivity more = Robolectric.buildActivity(SonglistMoreActivity.class, nextStarted(main)).setup().get();
        AdapterView<?> grid = more.findViewById(R.id.gv_songlist_more);
        waitFor(() -> count(grid) == 21);
        scrollToEnd(more.findViewById(R.id.v_scroll));
        waitFor(() -> count(grid) == 25);
        tap(grid.getAdapter().getView(0, null, grid), "归途精选"); // the most listened
        SonglistDetailActivity detail = Robolectric.buildActivity(SonglistDetailActivity.class, nextStarted(more)).setup().get();
        ListView songs = detail.findViewById(R.id.music_list);
        waitFor(() -> count(songs) > 0);
        String list = "songboard/info.do?songboardid=" + detail.getIntent().getStringExtra("songboardid");
        assertTrue(server(list).contains("\"votenum\":0,\"score\""));
        detail.findViewById(R.id.ll_songlist_like).performClick();
        waitFor(() -> server(list).contains("\"votenum\":1,\"score\"") && "已加入到我赞过的歌单中".equals(ShadowToast.getTextOfLatestToast()));
        later();
        detail.findViewById(R.id.ll_songlist_like).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除");
        waitFor(() -> server(list).contains("\"votenum\":0,\"score\""));
        playAll(detail.findViewById(R.id.tv_songlist_playall), songs);
    }

    @Test
    public void anAlbumTileOpensItsTracks() {
        MainActivity41 main = main();
        waitFor(() -> texts(main).contains("拾光"));
        tap(main.getWindow().getDecorView(), "拾光");
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, nextStarted(main)).setup().get();
        ListView songs = album.findViewById(R.id.music_list);
        waitFor(() -> count(songs) > 0);
        assertEquals(3, count(songs));
        assertTrue(texts(album).containsAll(List.of("星河组合的专辑《拾光》", "海边小调", "旧街小调", "青春小调")));
        playAll(album.findViewById(R.id.tv_playall), songs);
    }

    /** Play all: the list's first song plays, the rest follow in loop-all mode. */
    private void playAll(View button, ListView songs) {
        AppSettings.getInstance().onlineSoundWifi = 1;
        later();
        button.performClick();
        confirmQuality();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        assertEquals(((MusicItem) songs.getAdapter().getItem(0)).getTitle(), controller().getCurrentItem().getTitle());
        assertEquals(count(songs), controller().getCurrentList().getCount());
        assertEquals(0, controller().getCurrentList().accept(new LoopAllPlayMode(), count(songs) - 1));
    }

    @Test
    public void singerCategoriesListSingersByLetterAndASingersSongs() {
        MainActivity41 main = main();
        main.findViewById(R.id.bottom_btn_singer).performClick();
        waitFor(() -> texts(main).contains("华语男歌手"));
        tap(main.getWindow().getDecorView(), "华语男歌手");
        SingerListActivity singers = Robolectric.buildActivity(SingerListActivity.class, nextStarted(main)).setup().get();
        ListView list = singers.findViewById(R.id.singer_listView);
        waitFor(() -> count(list) == 2);
        ListView index = singers.findViewById(R.id.singerlist_index);
        index.performItemClick(null, 12, 12); // "L"
        waitFor(() -> count(list) == 1);
        tap(list.getAdapter().getView(0, null, list), "林一凡");
        SingerDetailActivity singer = Robolectric.buildActivity(SingerDetailActivity.class, nextStarted(singers)).setup().get();
        ListView songs = singer.findViewById(R.id.music_list);
        waitFor(() -> count(songs) > 0);
        assertEquals(6, count(songs));
        assertTrue(texts(singer).containsAll(List.of("林一凡", "晨光之歌", "远方之歌")));
    }
}
