package jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import cn.com.wo.activity.BaseViewActivity;
import cn.com.wo.activity.FirstIndexActivity;
import cn.com.wo.activity.SplashActivity;
import cn.com.wo.http.result.VersionResult;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v45.recoder.MusicRecordActivity;
import com.iflytek.pushmessage.BackGroundService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import jobs.playback.PlayerTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import start.StartApp;
import support.SignIn;
import unnamed.MusicDirectory;
import unnamed.UserSession;

/**
 * The first and a later start, push messages, the update offer, Back on the main screen, the
 * Activities tab. The app's process starts once the server replacement is up, so its config
 * request reaches it.
 */
@LazyApplication(LazyLoad.ON)
public class StartTest extends PlayerTest {

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        StartApp.freshProcess();
    }

    @After
    public void signedOut() {
        SignIn.out();
        MusicServer.adSplash = false;
        MusicServer.oldestVersion = 0;
    }

    /** The main screen, once the server's offer of a newer version than the manifest's is shown. */
    private static ActivityController<MainActivity41> main(Intent intent) {
        ActivityController<MainActivity41> c = Robolectric.buildActivity(MainActivity41.class, intent).setup();
        waitFor(() -> dialog(c.get().getString(R.string.have_update_version, "1.1")) != null);
        return c;
    }

    /** The dialog showing the text, or null. */
    private static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static String started(Activity a) {
        Intent i = nextStarted(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The first start (the start command start.StartApp takes this path too, but surefire runs only *Test classes). */
    @Test
    public void firstStartPassesTheGuideToTheMainScreenFilledFromTheServer() throws Exception {
        List<Activity> screens = StartApp.walk(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        assertEquals(List.of("SplashActivity", "FirstIndexActivity", "MainActivity41"), StartApp.names(screens));
        // song lists, charts and radios of the server's catalogue
        assertTrue(texts(screens.get(2)).containsAll(List.of("星空时光", "新歌榜", "清晨电台")));
    }

    /** The splash of a later start, once the first start (splash, guide, main screen) kept the server's splash entries. */
    private static SplashActivity laterSplash(String kept) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = StartApp.next(splash);
        assertEquals(FirstIndexActivity.class.getName(), guide.getComponent().getClassName());
        main(guide);
        // the first start fetched the splash entries, and the switch that lets the splash offer a song
        assertTrue(UserSession.isSplashAdsSupport());
        waitFor(() -> context().getSharedPreferences("flushscreen", 0).getString("flush_screen_msg_46", "").contains(kept));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void laterStartOffersThePromotedSongAndSkipsTheGuide() throws Exception {
        SplashActivity splash = laterSplash("fileurl\":\"http");
        assertTrue(texts(splash).containsAll(List.of("微风小调", "蓝调乐队", "跳过")));
        // a tap on play previews it; a swipe across it leaves for the main screen
        lastSource = null;
        View play = splash.findViewById(R.id.play);
        play.performClick();
        waitFor(() -> lastSource != null);
        assertEquals("http://127.0.0.1:" + port + "/media/song/1028.wav", lastSource);
        // the download button saves it as a ring once; a second tap finds it there
        MusicDirectory.getInstance().setBaseDir(new File(Environment.getExternalStorageDirectory(), "music_download").getPath());
        File ring = new File(MusicDirectory.getInstance().getRingtoneDir(), "微风小调-蓝调乐队.mp3");
        splash.findViewById(R.id.download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v45_splash_download_OK).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ring.length() > 10000);
        splash.findViewById(R.id.download).performClick();
        assertEquals("此振铃已下载过", ShadowToast.getTextOfLatestToast());
        int[] at = new int[2];
        play.getLocationInWindow(at);
        StartApp.swipeLeft(splash, at[0] + play.getWidth() / 2f, at[1] + play.getHeight() / 2f);
        assertEquals(MainActivity41.class.getName(), started(splash));
    }

    /** An ad splash shows its picture alone (no song, no Skip); a tap opens its page over the main screen. */
    @Test
    public void tappedAdSplashOpensItsPage() throws Exception {
        MusicServer.adSplash = true;
        SplashActivity splash = laterSplash("\"datatype\":\"4\"");
        Bitmap ad = BitmapFactory.decodeStream(new URL("http://127.0.0.1:" + port + "/media/pic/splashad/3.png").openStream());
        assertTrue(((BitmapDrawable) splash.findViewById(R.id.splashbg).getBackground()).getBitmap().sameAs(ad));
        assertEquals(List.of(), texts(splash));
        splash.findViewById(R.id.splashbg).performClick();
        BaseViewActivity page = Robolectric.buildActivity(BaseViewActivity.class, nextStarted(splash)).setup().get();
        assertEquals("http://127.0.0.1:" + port + "/web/news.html", shadowOf((WebView) page.findViewById(R.id.luckey_web)).getLastLoadedUrl());
        assertTrue(texts(page).contains("新版本上线"));
        assertEquals(MainActivity41.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    /** The poll's notifications, oldest first. */
    private List<Notification> poll() {
        Robolectric.buildService(BackGroundService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 5);
        List<Notification> out = new ArrayList<>();
        for (int id = 1; id <= 5; id++) {
            out.add(shadowOf(nm).getNotification(id));
        }
        return out;
    }

    @Test
    public void pollPostsEachPushMessageAsANotification() {
        List<Notification> n = poll();
        assertEquals("欢迎使用", shadowOf(n.get(0)).getContentTitle());
        assertEquals("夏日清凉歌单", shadowOf(n.get(1)).getContentTitle());
        Intent subject = shadowOf(n.get(1).contentIntent).getSavedIntent();
        assertEquals("401", subject.getStringExtra("PROGRAMAID"));
        assertEquals("夏日清凉歌单", subject.getStringExtra("PROGRAMATITLE"));
        Intent web = shadowOf(n.get(2).contentIntent).getSavedIntent();
        assertEquals("http://127.0.0.1:" + port + "/web/news.html", web.getStringExtra("URL"));
        assertEquals("活动公告", web.getStringExtra("TITLE"));
        // the poller starts again when the phone has booted
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackGroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** What a tapped notification opened: the screen, or the page handed to the browser. */
    private static String tap(Notification n, ActivityController<MainActivity41> main) throws Exception {
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (opened != null && opened.getComponent() != null && opened.getComponent().getClassName().equals(MainActivity41.class.getName())) {
            main.newIntent(opened);
            opened = nextStarted(main.get());
        }
        return opened == null ? "-" : opened.getComponent() == null ? opened.getDataString()
                : opened.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void tappedPushMessageOpensItsScreen() throws Exception {
        ActivityController<MainActivity41> main = main(null);
        List<Notification> n = poll();
        List<String> opened = new ArrayList<>();
        for (Notification each : n) {
            opened.add(tap(each, main));
        }
        assertEquals(List.of("SplashActivity", "SubjectDetailActivity", "BaseViewActivity", "-",
                "http://127.0.0.1:" + port + "/web/news.html"), opened);
        // the order page asks a logged-out user to log in first
        assertTrue(dialog(main.get().getString(R.string.login_propt)) != null);
        SignIn.as("18612345678");
        assertEquals("MyOrderActivity", tap(n.get(3), main));
    }

    @Test
    public void pushTappedWhileTheAppIsNotRunningPassesThroughTheStart() throws Exception {
        poll().get(1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Activity> screens = StartApp.walk(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(List.of("SplashActivity", "FirstIndexActivity", "MainActivity41"), StartApp.names(screens));
        assertEquals("cn.com.wo.activity.SubjectDetailActivity", started(screens.get(2)));
    }

    @Test
    public void offeredUpdateOpensTheUpdateScreen() throws Exception {
        MainActivity41 main = main(null).get();
        Dialog offer = dialog(main.getString(R.string.have_update_version, "1.1"));
        // the dialogs drop a tap within 600 ms of another
        Thread.sleep(650);
        offer.findViewById(R.id.ok).performClick();
        Intent update = nextStarted(main);
        assertEquals("cn.com.wo.activity.VersionUpdateActivity", update.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + port + "/media/apk/womusic.apk",
                ((VersionResult) update.getSerializableExtra("version_result")).getDownloadurl());
    }

    /** A version the service no longer supports must be updated: no "don't remind", Back keeps the offer, "later" closes the app. */
    @Test
    public void forcedUpdateClosesTheAppWhenPutOff() throws Exception {
        MusicServer.oldestVersion = 2;
        MainActivity41 main = main(null).get();
        Dialog offer = dialog(main.getString(R.string.have_update_version, "1.1"));
        assertFalse(texts(offer.getWindow().getDecorView()).contains("不再提示"));
        offer.onBackPressed();
        assertTrue(offer.isShowing());
        Thread.sleep(650);
        offer.findViewById(R.id.cancel).performClick();
        assertTrue(main.isFinishing());
    }

    /** The top button opens DIY recording; Back asks before exiting. */
    @Test
    public void topButtonOpensRecordingAndBackAsksBeforeExiting() throws Exception {
        MainActivity41 main = main(null).get();
        main.findViewById(R.id.top_btn_menu).performClick();
        assertEquals(MusicRecordActivity.class.getName(), started(main));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && texts(ask.getWindow().getDecorView()).containsAll(List.of("退出", "后台播放", "取消")));
        assertFalse(main.isFinishing());
        Thread.sleep(650);
        ask.findViewById(R.id.hide).performClick();
        assertTrue(nextStarted(main).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Thread.sleep(650);
        ask.findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
    }

    /** The start detects the operator number; unpaid, it offers membership; signed in with another number, it offers the new one. */
    @Test
    public void theDetectedNumberIsOfferedMembershipOrASignInWhenItChanged() throws Exception {
        main(null);
        waitFor(() -> dialog("立即开通") != null);
        SignIn.as("18600000004");
        main(null);
        waitFor(() -> dialog("您使用手机号码已变为18612345678，是否使用新号码登录？") != null);
        Thread.sleep(650);
        dialog("您使用手机号码已变为18612345678，是否使用新号码登录？").findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> "18612345678".equals(UserSession.getCurrentUser().getMsisdn()));
    }

    @Test
    public void activitiesTabLoadsTheCommunityPage() throws Exception {
        MainActivity41 main = main(null).get();
        main.findViewById(R.id.bottom_btn_activities).performClick();
        WebView web = main.findViewById(R.id.v41_community_web_content);
        assertTrue(web.isShown());
        assertEquals("http://portal.example/sguser/ssologin.do", shadowOf(web).getLastLoadedUrl());
        // once logged in, the tab logs the user in to the community
        main.findViewById(R.id.bottom_btn_home).performClick();
        SignIn.as("18612345678");
        main.findViewById(R.id.bottom_btn_activities).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://portal.example/sguser/ssologin.do?msisdn=18612345678&validatecode="));
    }
}
