package jobs.mv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.MVDetailActivity;
import cn.com.wo.v4.activity.MVMoreActivity;
import cn.com.wo.v4.activity.MvManageActivity;
import cn.com.wo.v4.player.PlayerService;
import cn.com.wo.v45.video.BDVideoView;
import cn.com.wo.v45.video.VideoViewActivity;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import server.MusicServer;
import support.Gestures;
import support.ServerTest;
import support.SignIn;
import unnamed.MusicDirectory;
import unnamed.MusicItem;
import unnamed.UserSession;

/** MV sections and lists; watching (quality, mobile-data tip, view history) and downloading an MV; the downloaded MVs (play, delete); membership from the tip. */
public class MvTest extends ServerTest {
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        SignIn.reset();
        // no player service in these tests
        shadowOf((Application) context()).declareComponentUnbindable(new ComponentName(context(), PlayerService.class));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MusicDirectory.getInstance().setBaseDir(new File(Environment.getExternalStorageDirectory(), "music_download").getPath());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
    }

    /** A finger on the first row of the list: screen position raw, list position local. */
    private static void tap(ListView list, int action) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        MotionEvent e = MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + list.getChildAt(0).getHeight() / 2f, 0);
        e.offsetLocation(-at[0], -at[1]);
        list.dispatchTouchEvent(e);
    }

    private static ListView withRows(View v) {
        if (v instanceof ListView && ((ListView) v).getChildCount() > 0) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = withRows(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Two quick taps in the middle of the view. */
    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, actions[i], v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
    }

    private DataSource media(String path) {
        return DataSource.toDataSource("http://127.0.0.1:" + port + path);
    }

    @Test
    public void aPulledRefreshOfTheMvSectionsFinishes() {
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView last = more.findViewById(R.id.gv_mv5);
        waitFor(() -> last.getAdapter() != null && last.getAdapter().getCount() > 0);
        jobs.browse.BrowseTest.pull(more.findViewById(R.id.v_pull_refresh));
        waitFor(() -> "数据刷新完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sectionsOpenPagedListsAndAnMvPlaysAndDownloads() {
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView first = more.findViewById(R.id.gv_mv1);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
        assertTrue(texts(more).containsAll(List.of("内地", "港台", "日韩")));
        more.findViewById(R.id.iv_more2).performClick();
        Intent detailIntent = nextStarted(more);
        Activity detail = Robolectric.buildActivity(MVDetailActivity.class, detailIntent).setup().get();
        GridView grid = detail.findViewById(R.id.gv_mv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(12, grid.getAdapter().getCount());
        assertTrue(texts(detail).contains("MV首播"));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_pic).performClick();
        Intent play = nextStarted(detail);

        Robolectric.buildService(DownloadMgrService.class).create();
        DownloadMvMgrService service = Robolectric.buildService(DownloadMvMgrService.class).create().get();
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        waitFor(() -> video.findViewById(R.id.video_download).isEnabled());
        // on Wi-Fi the best quality plays; the video view reports its length
        assertEquals(media("/media/mv/2011.mp4?q=3"), played.get(played.size() - 1));
        assertTrue(texts(video).containsAll(List.of("雨后回忆 MV", "00:30", "高清")));
        video.findViewById(R.id.video_qulity).performClick();
        video.findViewById(R.id.video_qulity_SD).performClick();
        assertEquals(media("/media/mv/2011.mp4?q=2"), played.get(played.size() - 1));
        assertEquals("标清", ((TextView) video.findViewById(R.id.video_qulity)).getText().toString());
        // the screen stays on while it plays; a double tap pauses it and lets the screen go off
        BDVideoView view = video.findViewById(R.id.video1);
        waitFor(view::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.getKeepScreenOn());
        doubleTap(view);
        assertFalse(view.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(view.getKeepScreenOn());
        video.findViewById(R.id.video_download).performClick();
        waitFor(() -> service.getTaskList().size() == 1 && service.getTaskList().get(0).state == 5);
        File mv = new File(MusicDirectory.getInstance().getBaseDir(), "mv/Tom Reed/雨后回忆 MV.mp4");
        assertEquals(384076, mv.length());
        Activity manage = Robolectric.buildActivity(MvManageActivity.class).setup().get();
        assertTrue(texts(manage).containsAll(List.of("雨后回忆 MV", "Tom Reed")));
        // a tap on the downloaded MV plays it
        ListView downloaded = withRows(manage.getWindow().getDecorView());
        tap(downloaded, MotionEvent.ACTION_DOWN);
        tap(downloaded, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = nextStarted(manage);
        assertEquals(VideoViewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("雨后回忆 MV", ((MusicItem) again.getSerializableExtra("mv_info")).getTitle());
        // swiped and confirmed, it leaves the list
        Gestures.swipeLeft(downloaded, 0);
        Gestures.press(downloaded.getChildAt(0).findViewById(android.R.id.text1));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除本地MV《雨后回忆 MV》？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        assertTrue(service.getTaskList().isEmpty());
        assertFalse(texts(manage).contains("Tom Reed"));
    }

    @Test
    public void leavingAnMvBeforeItsAddressesArriveDoesNotCrash() {
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView first = more.findViewById(R.id.gv_mv1);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
        first.getAdapter().getView(0, null, first).findViewById(R.id.iv_pic).performClick();
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, nextStarted(more)).create().destroy().get();
        waitFor(() -> VideoViewActivity.getVideoPath(video) != null);
        assertTrue(played.isEmpty());
    }

    private static void mobileData() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    @Test
    public void onMobileDataATipOffersMembershipOrPlaysTheSmoothQuality() {
        mobileData();
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView first = more.findViewById(R.id.gv_mv1);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
        first.getAdapter().getView(0, null, first).findViewById(R.id.iv_pic).performClick();
        // the tip offers membership (login first) or to go on
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.v46_mv_net_tip_wlan).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(more).getComponent().getClassName());
        first.getAdapter().getView(0, null, first).findViewById(R.id.iv_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v46_mv_net_tip_continu).performClick();
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, nextStarted(more)).setup().get();
        waitFor(() -> !played.isEmpty());
        assertEquals(media("/media/mv/2012.mp4?q=1"), played.get(0));
        assertEquals("流畅", ((TextView) video.findViewById(R.id.video_qulity)).getText().toString());
    }

    /** A signed-in member-to-be orders from the tip; a paid order plays the MV, and the membership can be cancelled. */
    @Test
    public void paidMembershipFromTheTipPlaysTheMvAndIsCancelled() throws Exception {
        String msisdn = "18600000038";
        SignIn.as(msisdn);
        mobileData();
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView first = more.findViewById(R.id.gv_mv1);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
        String title = texts(first.getAdapter().getView(0, null, first)).get(0);
        first.getAdapter().getView(0, null, first).findViewById(R.id.iv_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v46_mv_net_tip_wlan).performClick();
        MyOrderActivity order = Robolectric.buildActivity(MyOrderActivity.class, nextStarted(more)).setup().get();
        waitFor(() -> order.findViewById(R.id.pack_state_or_open).getVisibility() == View.VISIBLE);
        MusicServer.paid = true;
        Thread.sleep(650); // the screen drops a tap within 600 ms of the last one
        order.findViewById(R.id.pack_state_or_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(order::isFinishing);
        assertTrue(UserSession.isVip());
        Intent play = nextStarted(order);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(title, ((MusicItem) play.getSerializableExtra("mv_info")).getTitle());

        MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.vip_cancel).getVisibility() == View.VISIBLE);
        Thread.sleep(650);
        again.findViewById(R.id.vip_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> again.findViewById(R.id.pack_state_or_open).getVisibility() == View.VISIBLE);
        assertFalse(UserSession.isVip());
        assertTrue(SignIn.call(port, "order/myproducts.do?msisdn=" + msisdn).contains("\"vipstatus\":\"0\""));
        SignIn.out();
    }

    @Test
    public void aWatchedMvIsRecordedInTheSignedInUsersHistory() throws Exception {
        SignIn.as("18612345678");
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView first = more.findViewById(R.id.gv_mv1);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() == 4);
        String top = texts(first.getAdapter().getView(0, null, first)).get(0);
        String last = texts(first.getAdapter().getView(3, null, first)).get(0);
        first.getAdapter().getView(3, null, first).findViewById(R.id.iv_pic).performClick();
        Robolectric.buildActivity(VideoViewActivity.class, nextStarted(more)).setup();
        // the section lists what this user watched first
        waitFor(() -> {
            try {
                String body = SignIn.call(port, "board/contentlist.do?boardid=11&bustype=4&qryviewhis=1&pagecount=4&pagenum=0");
                return body.indexOf(last) < body.indexOf(top);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        SignIn.out();
    }
}
