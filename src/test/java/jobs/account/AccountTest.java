package jobs.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.SettingUserNameActivity;
import cn.com.wo.activity.SystemSettingActivity;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.MyFavActivity;
import cn.com.wo.v4.activity.MyFavSonglistActivity;
import cn.com.wo.v4.activity.SonglistDetailActivity;
import cn.com.wo.v4.player.PlayerController;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import jobs.playback.PlayerTest;
import support.Gestures;
import support.SignIn;
import unnamed.PhotoPickerDialog;
import unnamed.UserSession;

/** Login, the My page, nickname, avatar and the liked songs and song lists. */
public class AccountTest extends PlayerTest {
    private static final String MSISDN = "18600000001";

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    private MainActivity41 myPage() {
        MainActivity41 main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        main.findViewById(R.id.bottom_btn_cbrt).performClick();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent startedOf(Activity a, Class<?> c) {
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        return null;
    }

    /** The user's likes on the server, as the start of a test: songs (type 1) or song lists (type 3). */
    private void like(int objtype, int... objids) throws Exception {
        for (int objid : objids) {
            SignIn.call(port, "vote/opervote.do?msisdn=" + MSISDN + "&opertype=1&objtype=" + objtype + "&objid=" + objid);
        }
    }

    @Test
    public void gatedRowLeadsToLoginAndThenToItsScreen() {
        MainActivity41 main = myPage();
        main.findViewById(R.id.my_fav_song_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        Intent toLogin = startedOf(main, LoginActivity.class);
        LoginActivity login = SignIn.as(Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get(), MSISDN);
        waitFor(login::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(startedOf(main, MyFavActivity.class) != null);
    }

    @Test
    public void loginRefusesAMissingOrWrongCodeAndTakesTheDetectedNumberWithout() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_msisdn_edit)).setText(MSISDN);
        login.findViewById(R.id.login_submit_btn).performClick();
        assertEquals(login.getString(R.string.v3_login_code_tip), text(login, R.id.login_error_tv));
        ((EditText) login.findViewById(R.id.login_code_edit)).setText("000000x");
        login.findViewById(R.id.login_submit_btn).performClick();
        waitFor(() -> "验证码或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        UserSession.getCurrentUser().setNetMsisdn(MusicServer.deviceMsisdn);
        ((EditText) login.findViewById(R.id.login_msisdn_edit)).setText(MusicServer.deviceMsisdn);
        ((EditText) login.findViewById(R.id.login_code_edit)).setText("");
        login.findViewById(R.id.login_submit_btn).performClick();
        waitFor(UserSession::isLoggedIn);
        assertEquals(MusicServer.deviceMsisdn, UserSession.getCurrentUser().getMsisdn());
    }

    @Test
    public void logoutInSettingsClearsTheUser() throws Exception {
        SignIn.as(MSISDN);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.v3_login_out), text(settings, R.id.system_setting_login_or_logout_tv));
        Thread.sleep(650); // the screen drops a tap within 600 ms of the last one
        settings.findViewById(R.id.setting_exit_login).performClick();
        assertFalse(UserSession.isLoggedIn());
        waitFor(() -> SignIn.answerHas(port, "home/checkmsisdnloginstatus.do?msisdn=" + MSISDN, "\"status\":\"0\""));
        assertEquals(settings.getString(R.string.login_activity_login), text(settings, R.id.system_setting_login_or_logout_tv));
        SystemSettingActivity reopened = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.login_activity_login), text(reopened, R.id.system_setting_login_or_logout_tv));
    }

    @Test
    public void myPageShowsTheUserAndTheirCounts() throws Exception {
        like(1, 1001, 1002);
        like(3, 801);
        SignIn.as(MSISDN);
        MainActivity41 main = myPage();
        assertEquals("用户0001", text(main, R.id.nickname));
        assertEquals("开通会员", text(main, R.id.login_text));
        assertEquals(View.GONE, main.findViewById(R.id.vip_iv).getVisibility());
        waitFor(() -> text(main, R.id.my_fav_song_count).contains("2"));
        assertTrue(text(main, R.id.my_fav_songlist_count).contains("1"));
    }

    @Test
    public void newNicknameShowsOnTheMyPageAndAnEmptyOrLongOneIsRefused() {
        SignIn.as(MSISDN);
        MainActivity41 main = myPage();
        main.findViewById(R.id.nickname).performClick();
        Intent edit = startedOf(main, SettingUserNameActivity.class);
        SettingUserNameActivity screen = Robolectric.buildActivity(SettingUserNameActivity.class, edit).setup().get();
        EditText field = screen.findViewById(R.id.v4_setting_username_edit);
        assertEquals("用户0001", field.getText().toString());
        field.setText("");
        screen.findViewById(R.id.v4_setting_username_ok).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        field.setText("一二三四五六七八九十一二三四五六七八九十一");
        screen.findViewById(R.id.v4_setting_username_ok).performClick();
        waitFor(() -> "昵称过长".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        field.setText("小明");
        screen.findViewById(R.id.v4_setting_username_ok).performClick();
        waitFor(screen::isFinishing);
        main.findViewById(R.id.bottom_btn_home).performClick();
        main.findViewById(R.id.bottom_btn_cbrt).performClick();
        assertEquals("小明", text(main, R.id.nickname));
    }

    @Test
    public void twoLikedSongsAreListedPlayAndAnUnlikedOneIsGone() throws Exception {
        like(1, 1001, 1002);
        SignIn.as(MSISDN);
        MyFavActivity fav = Robolectric.buildActivity(MyFavActivity.class).setup().get();
        ListView list = fav.findViewById(R.id.my_viewpage_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(fav).contains("远方之歌"));
        assertTrue(texts(fav).contains("晨光之歌"));
        Thread.sleep(650); // the rows drop a tap within 600 ms of the last one
        list.getAdapter().getView(1, null, list).findViewById(R.id.music_item_play_layout).performClick();
        assertEquals("晨光之歌", PlayerController.getInstance(fav).getCurrentItem().getTitle());
        Thread.sleep(650); // a second tap within 600 ms is dropped
        list.getAdapter().getView(0, null, list).findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(texts(fav).contains("远方之歌"));
    }

    @Test
    public void likedSongsComeTwentyAtATimeAndTheNextPageAtTheEnd() throws Exception {
        for (int i = 1001; i <= 1021; i++) {
            like(1, i);
        }
        SignIn.as(MSISDN);
        MyFavActivity fav = Robolectric.buildActivity(MyFavActivity.class).setup().get();
        ListView list = fav.findViewById(R.id.my_viewpage_list);
        waitFor(() -> list.getAdapter().getCount() == 20);
        ScrollView scroll = fav.findViewById(R.id.page_scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        waitFor(() -> list.getAdapter().getCount() == 21);
    }

    @Test
    public void likedSongListsAreListedOpenAndASwipedOneIsUnliked() throws Exception {
        like(3, 801, 802);
        SignIn.as(MSISDN);
        MyFavSonglistActivity lists = Robolectric.buildActivity(MyFavSonglistActivity.class).setup().get();
        ListView list = lists.findViewById(R.id.lv_songlist_like);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(texts(lists).contains("晨光精选"));
        shadowOf(list).performItemClick(0);
        assertEquals(SonglistDetailActivity.class.getName(), nextStarted(lists).getComponent().getClassName());
        Gestures.swipeLeft(list, 0);
        Gestures.press(list.getChildAt(0).findViewById(android.R.id.text1));
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(SignIn.call(port, "vote/myvotes.do?msisdn=" + MSISDN + "&objtype=3").contains("\"objid\":\"802\""));
    }

    /** Opens the avatar dialog on the My page and taps one of its choices. */
    private ShadowActivity.IntentForResult avatarChoice(MainActivity41 main, int choice) throws Exception {
        main.findViewById(R.id.head_icon).performClick();
        Thread.sleep(650);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** A small PNG written to the file, as a gallery or camera leaves one; returns its bytes. */
    private static byte[] png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Files.readAllBytes(file.toPath());
    }

    /** Waits for the user's new icon and checks that the server holds exactly these bytes. */
    private static void assertIconUploaded(byte[] expected) throws Exception {
        waitFor(() -> UserSession.getCurrentUser().getIcon().endsWith("/media/head/u" + MSISDN + ".png"));
        try (InputStream in = new URL(UserSession.getCurrentUser().getIcon()).openStream()) {
            assertArrayEquals(expected, in.readAllBytes());
        }
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        SignIn.as(MSISDN);
        MainActivity41 main = myPage();
        ShadowActivity.IntentForResult pick = avatarChoice(main, R.id.get);
        assertEquals(3, pick.requestCode);
        File picked = new File(main.getCacheDir(), "picked.png");
        byte[] bytes = png(picked);
        new File(PhotoPickerDialog.photoPath).getParentFile().mkdirs();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertIconUploaded(bytes);
    }

    @Test
    public void aCameraShotAvatarIsUploadedWhole() throws Exception {
        SignIn.as(MSISDN);
        MainActivity41 main = myPage();
        ShadowActivity.IntentForResult shot = avatarChoice(main, R.id.camera);
        assertEquals(1, shot.requestCode);
        File photo = new File(PhotoPickerDialog.photoPath);
        photo.getParentFile().mkdirs();
        byte[] taken = png(photo);
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertIconUploaded(taken);
    }
}
