package jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import cn.com.wo.activity.MusicPlayerViewGroup;
import cn.com.wo.activity.NewLocalMusicActivity;
import cn.com.wo.activity.SearchActivity;
import cn.com.wo.activity.SystemSettingActivity;
import cn.com.wo.control.FlipperBackLayout;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.control.PullToRefreshView;
import cn.com.wo.control.TopTab;
import cn.com.wo.v4.activity.MoreActivity;
import cn.com.wo.v4.activity.MyRingLibActivity;
import com.iflytek.upgrade.DownloadDlg;
import com.iflytek.womusicclient.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import jobs.playback.PlayerTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.MusicServer;
import support.SignIn;

/** B14: the screens that nothing in the app starts; each opens by intent and shows its content. */
public class LegacyScreensTest extends PlayerTest {

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    @Test
    public void moreMenuShowsUserAndOpensSearchAndSettings() throws Exception {
        MoreActivity more = open(MoreActivity.class);
        assertTrue(texts(more).contains(more.getString(R.string.v4_menu_pleaselogin)));
        tap(more, R.id.menu_search);
        assertEquals(SearchActivity.class.getName(), nextStarted(more).getComponent().getClassName());
        tap(more, R.id.menu_setting);
        assertEquals(SystemSettingActivity.class.getName(), nextStarted(more).getComponent().getClassName());
        waitFor(() -> MusicServer.pageViews().containsAll(List.of("40012", "122")));
        // the order package asks a signed-out user to sign in first
        tap(more, R.id.menu_flowpackage);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(more.getString(R.string.login_propt)));
        assertNull(nextStarted(more));
        SignIn.as("18612345678");
        MoreActivity signedIn = open(MoreActivity.class);
        // the current ring the server names for this number
        waitFor(() -> texts(signedIn).containsAll(List.of("用户5678", "18612345678", "晨光之歌")));
        // a closed menu stops listening for user changes
        Intent userChange = new Intent("otherlogin");
        int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(userChange).size();
        Robolectric.buildActivity(MoreActivity.class).setup().destroy();
        assertEquals(listening, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(userChange).size());
    }

    @Test
    public void oldSearchListsSongsAndRings() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        tap(search, R.id.search_btn);
        assertEquals(search.getString(R.string.v4_search_empty_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("林一凡");
        tap(search, R.id.search_btn);
        // the singer's six songs, on the ring page and on the song page
        waitFor(() -> Collections.frequency(texts(search), "林一凡") == 1 + 2 * 6);
        assertTrue(texts(search).containsAll(List.of("炫铃", "歌曲", "晨光之歌", "星空之歌")));
    }

    private static int resultCount(SearchActivity search) {
        ListView list = search.findViewById(R.id.search_result_viewpager).findViewById(R.id.my_viewpage_list);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void oldSearchLoadsTheNextPageAtTheEnd() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("II");
        tap(search, R.id.search_btn);
        waitFor(() -> resultCount(search) == 20);
        ScrollView scroll = search.findViewById(R.id.search_result_viewpager).findViewById(R.id.page_scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        waitFor(() -> resultCount(search) == 24);
    }

    @Test
    public void localMusicAndRingLibraryScreensShowTheirContent() throws Exception {
        NewLocalMusicActivity local = open(NewLocalMusicActivity.class);
        assertTrue(texts(local).containsAll(List.of("本地歌曲管理", "本地", "下载列表")));
        List<Integer> chosen = new ArrayList<>();
        ((TopTab) local.findViewById(R.id.top_tab)).setTabClickListener(chosen::add);
        tap(local, R.id.tab2);
        assertEquals(List.of(1), chosen);
        SignIn.as("18612345678");
        MyRingLibActivity lib = open(MyRingLibActivity.class);
        waitFor(() -> texts(lib).contains("晨光之歌"));
    }

    @Test
    public void aRightSwipeOnTheFlipperLayoutGoesToItsListenerInsteadOfClosing() {
        Activity screen = open(NewLocalMusicActivity.class);
        FlipperBackLayout layout = new FlipperBackLayout(screen);
        List<String> told = new ArrayList<>();
        layout.setOnFlipperFinishListen(() -> told.add("finish"));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 10, 0));
        assertEquals(List.of("finish"), told);
        assertFalse(screen.isFinishing());
    }

    /** Lays the view out at 480 x 800 and sends it a vertical or sideways drag, 10 ms a step. */
    private static void drag(ViewGroup view, float... xys) {
        view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xys.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xys.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5L * i, action, xys[i], xys[i + 1], 0));
        }
    }

    @Test
    public void aLeftFlingOnThePlayerPanelOpensItAndTellsItsListener() {
        MusicPlayerViewGroup panel = new MusicPlayerViewGroup(context());
        panel.addView(new View(context()));
        panel.addView(new View(context()));
        List<Integer> told = new ArrayList<>();
        panel.setOnScreenStateChangeListener(told::add);
        drag(panel, 400, 100, 300, 100, 200, 100, 200, 100);
        assertEquals(1, panel.getScreenState());
        assertEquals(List.of(1), told);
    }

    @Test
    public void aPullOnTheOldRefreshViewRefreshesOnceUntilItsHeaderIsReset() {
        PullToRefreshView pull = new PullToRefreshView(context());
        pull.setOrientation(LinearLayout.VERTICAL);
        PageScrollView content = new PageScrollView(context());
        content.addView(new View(context()), new ViewGroup.LayoutParams(480, 2000));
        pull.addView(content, new LinearLayout.LayoutParams(480, 800));
        ReflectionHelpers.callInstanceMethod(pull, "onFinishInflate");
        List<String> told = new ArrayList<>();
        pull.setOnHeaderRefreshListener(() -> told.add("refresh"));
        drag(pull, 100, 200, 100, 790, 100, 790, 100, 790);
        // while it refreshes, a pull on the list below the header only scrolls
        drag(pull, 100, 200, 100, 790, 100, 790, 100, 790);
        assertEquals(List.of("refresh"), told);
        pull.resetHeader();
        drag(pull, 100, 200, 100, 790, 100, 790, 100, 790);
        assertEquals(List.of("refresh", "refresh"), told);
    }

    @Test
    public void theUpdateDownloadAsksBeforeItIsCancelled() {
        new DownloadDlg(open(NewLocalMusicActivity.class)).showCancelConfirm();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定取消下载？"));
    }
}
