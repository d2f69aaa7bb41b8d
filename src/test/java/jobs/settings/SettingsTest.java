package jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.wo.activity.SettingDownloadDirActivity;
import cn.com.wo.activity.SettingFeedBackActivity;
import cn.com.wo.activity.SettingOnlineQualityActivity;
import cn.com.wo.activity.SettingOperationSetActivity;
import cn.com.wo.activity.SettingUseHelpActivity;
import cn.com.wo.activity.SettingVersionInfoActivity;
import cn.com.wo.activity.SystemSettingActivity;
import cn.com.wo.control.SwitchBtn;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import jobs.playback.PlayerTest;
import support.SignIn;
import unnamed.MusicConfig;
import unnamed.MusicDirectory;

/** The settings screens; each change is kept on reopening and read where it is used. */
public class SettingsTest extends PlayerTest {

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    /** The screens drop a tap that follows another within 600 ms. */
    private static void tap(View v) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static String started(Activity a) {
        Intent i = nextStarted(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void settingsHubOpensEachSettingScreenAndKeepsListenAndSave() {
        SystemSettingActivity hub = open(SystemSettingActivity.class);
        int[] rows = {R.id.setting_oper_set, R.id.setting_online_quality, R.id.setting_version_info, R.id.setting_usinghelp,
            R.id.setting_feed_back};
        Class<?>[] screens = {SettingOperationSetActivity.class, SettingOnlineQualityActivity.class, SettingVersionInfoActivity.class,
            SettingUseHelpActivity.class, SettingFeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(hub.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(hub));
        }
        tap(hub.findViewById(R.id.setting_listen_and_save));
        SystemSettingActivity reopened = open(SystemSettingActivity.class);
        assertFalse(((SwitchBtn) reopened.findViewById(R.id.setting_switch_btn)).getState());
        tap(reopened.findViewById(R.id.setting_listen_and_save));
        assertTrue(((SwitchBtn) open(SystemSettingActivity.class).findViewById(R.id.setting_switch_btn)).getState());
    }

    @Test
    public void clearingTempFilesEmptiesTheListenCacheAndTheAppFiles() throws Exception {
        File saved = new File(MusicDirectory.buildListenSavePath("1001", "1001.mp3"));
        Files.write(saved.toPath(), new byte[16]);
        File appFile = new File(context().getFilesDir(), "com.iflytek.localsearch.cache");
        Files.write(appFile.toPath(), new byte[16]);
        tap(open(SystemSettingActivity.class).findViewById(R.id.del_temp_file));
        assertEquals("临时文件已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
        assertFalse(appFile.exists());
    }

    @Test
    public void networkFlagIsKeptAndSilencesTheNetworkTip() {
        SettingOperationSetActivity screen = open(SettingOperationSetActivity.class);
        tap(screen.findViewById(R.id.settings_net_environment));
        SettingOperationSetActivity reopened = open(SettingOperationSetActivity.class);
        assertFalse(((SwitchBtn) reopened.findViewById(R.id.switch_net_environment_btn)).getState());
        reopened.sendBroadcast(new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", 6).putExtra("iswifi", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(reopened.findViewById(R.id.settings_net_environment));
        assertTrue(((SwitchBtn) open(SettingOperationSetActivity.class).findViewById(R.id.switch_net_environment_btn)).getState());
    }

    @Test
    public void wifiQualityIsKeptAndPicksThePlayQualityWithLosslessForMembersOnly() throws Exception {
        tap(open(SettingOnlineQualityActivity.class).findViewById(R.id.wifi_HD_quality_layout));
        SettingOnlineQualityActivity reopened = open(SettingOnlineQualityActivity.class);
        assertEquals(R.drawable.v4_default_check_bk,
                shadowOf(reopened.findViewById(R.id.wifi_HD_quality_iv).getBackground()).getCreatedFromResId());
        assertEquals(2, MusicConfig.getInstance().getNetworkDownloadMode());
        tap(reopened.findViewById(R.id.wifi_lossless_quality_layout));
        assertEquals(3, MusicConfig.getInstance().getSelectedMode());
        assertEquals(2, MusicConfig.getInstance().getNetworkDownloadMode());
        MusicServer.paid = true;
        SignIn.call(port, "order/openvip.do?msisdn=18600000003");
        SignIn.as("18600000003");
        assertEquals(3, MusicConfig.getInstance().getNetworkDownloadMode());
    }

    @Test
    public void theFolderShownOnLeavingBecomesTheSongFolder() {
        String start = MusicConfig.getSongDir();
        new File(start, "mymusic").mkdirs();
        SettingDownloadDirActivity dirs = open(SettingDownloadDirActivity.class);
        ListView list = dirs.findViewById(R.id.download_dir_lv);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("mymusic".equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(list).performItemClick(row);
        assertEquals(start + "/mymusic", ((TextView) dirs.findViewById(R.id.download_dir_text)).getText().toString());
        dirs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        try {
            assertEquals(start + "/mymusic", MusicConfig.getSongDir());
            assertTrue(MusicDirectory.getInstance().getBaseDir().startsWith(start + "/mymusic"));
            SettingOperationSetActivity ops = open(SettingOperationSetActivity.class);
            assertEquals(start + "/mymusic", ((TextView) ops.findViewById(R.id.setting_downloaddir_tv)).getText().toString());
        } finally {
            SettingDownloadDirActivity back = open(SettingDownloadDirActivity.class);
            tap(back.findViewById(R.id.download_dir_btn));
            back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertEquals(start, MusicConfig.getSongDir());
    }

    @Test
    public void helpTextComesFromTheServer() {
        SettingUseHelpActivity help = open(SettingUseHelpActivity.class);
        TextView text = help.findViewById(R.id.setting_usehelp);
        waitFor(() -> text.getText().toString().contains("如何修改昵称"));
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyTextOrBadNumberIsRefused() {
        SettingFeedBackActivity screen = open(SettingFeedBackActivity.class);
        ((EditText) screen.findViewById(R.id.feed_back_phonenum_tv)).setText("18600000003");
        tap(screen.findViewById(R.id.feedback_btn));
        assertEquals(screen.getString(R.string.v3_feedback_fail), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.feed_back_suggestion_tv)).setText("歌词有时不显示");
        ((EditText) screen.findViewById(R.id.feed_back_phonenum_tv)).setText("1860000");
        ShadowToast.reset();
        tap(screen.findViewById(R.id.feedback_btn));
        assertEquals(screen.getString(R.string.v3_feedback_fail), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.feed_back_phonenum_tv)).setText("18600000003");
        tap(screen.findViewById(R.id.feedback_btn));
        waitFor(() -> MusicServer.feedback().size() == 1);
        assertEquals("18600000003: 歌词有时不显示", MusicServer.feedback().get(0));
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheNewerOne() {
        SettingVersionInfoActivity about = open(SettingVersionInfoActivity.class);
        assertTrue(texts(about).contains(about.getString(R.string.current_version) + "1.0"));
        tap(about.findViewById(R.id.setting_versioninfo_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && String.join("", texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView())).contains("1.1"));
    }
}
