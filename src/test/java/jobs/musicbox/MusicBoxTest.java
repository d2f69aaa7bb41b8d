package jobs.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.activity.SettingUseHelpActivity;
import cn.com.wo.v4.activity.AwardActivity;
import cn.com.wo.v4.activity.MyMusicBoxActivity;
import cn.com.wo.v4.player.PlayerController;
import com.iflytek.womusicclient.R;
import java.lang.reflect.Field;
import jobs.playback.PlayerTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import support.Gestures;
import support.SignIn;
import unnamed.FlowTipManager;
import unnamed.UserSession;

/** Music boxes, orders, the award wheel and the tips, with billing unpaid. */
public class MusicBoxTest extends PlayerTest {
    private static final String MSISDN = "18600000002";

    @Rule
    public final TestRule loggedOut = SignIn.loggedOut();

    private void ownBoxes(String... ids) throws Exception {
        MusicServer.paid = true;
        for (String id : ids) {
            SignIn.call(port, "musicbox/order.do?msisdn=" + MSISDN + "&musicboxid=" + id);
        }
        MusicServer.paid = false;
    }

    private MusicboxListActivity openBox(boolean free) {
        MyMusicBoxActivity mine = Robolectric.buildActivity(MyMusicBoxActivity.class).setup().get();
        ListView boxes = mine.findViewById(R.id.my_viewpage_list);
        waitFor(() -> free ? texts(mine).contains("远方音乐盒") : boxes.getAdapter().getCount() > 0);
        if (free) {
            mine.findViewById(R.id.v4_music_box_layout).performClick();
        } else {
            shadowOf(boxes).performItemClick(0);
        }
        return Robolectric.buildActivity(MusicboxListActivity.class, nextStarted(mine)).setup().get();
    }

    @Test
    public void myBoxesAreListedAndOneListsItsSongs() throws Exception {
        ownBoxes("501", "502");
        SignIn.as(MSISDN);
        MyMusicBoxActivity mine = Robolectric.buildActivity(MyMusicBoxActivity.class).setup().get();
        ListView boxes = mine.findViewById(R.id.my_viewpage_list);
        waitFor(() -> boxes.getAdapter().getCount() == 2);
        assertTrue(texts(mine).contains("晨光音乐盒"));
        assertFalse(texts(mine).contains("远方音乐盒")); // the free box comes with a membership only
        shadowOf(boxes).performItemClick(0);
        Intent open = nextStarted(mine);
        assertEquals(MusicboxListActivity.class.getName(), open.getComponent().getClassName());
        MusicboxListActivity box = Robolectric.buildActivity(MusicboxListActivity.class, open).setup().get();
        ListView songs = box.findViewById(R.id.musicbox_detail_list);
        assertEquals(5, songs.getAdapter().getCount());
        assertTrue(texts(box).contains("晨光之歌"));
    }

    @Test
    public void ownBoxPlaysIsSetAsRingAndIsDeleted() throws Exception {
        ownBoxes("501");
        SignIn.as(MSISDN);
        MusicboxListActivity box = openBox(false);
        ListView songs = box.findViewById(R.id.musicbox_detail_list);
        Thread.sleep(650); // the rows drop a tap within 600 ms of the last one
        songs.getAdapter().getView(1, null, songs).findViewById(R.id.music_item_play_layout).performClick();
        assertEquals("星空之歌", PlayerController.getInstance(box).getCurrentItem().getTitle());
        box.findViewById(R.id.musicbox_setting_iv).performClick();
        Thread.sleep(650); // a second tap within 600 ms is dropped
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_setting_default).performClick();
        waitFor(() -> SignIn.answerHas(port, "uc/naturalringqry.do?msisdn=" + MSISDN, "MB501"));
        box.findViewById(R.id.musicbox_delete_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(box::isFinishing);
        assertEquals("该铃音盒已成功删除", ShadowToast.getTextOfLatestToast());
        assertFalse(SignIn.call(port, "ringbox/mymusicboxs40.do?msisdn=" + MSISDN).contains("MB501"));
    }

    @Test
    public void aSwipedBoxIsDeletedAndItsPlayingSongsStop() throws Exception {
        ownBoxes("501", "502");
        SignIn.as(MSISDN);
        MyMusicBoxActivity mine = Robolectric.buildActivity(MyMusicBoxActivity.class).setup().get();
        ListView boxes = mine.findViewById(R.id.my_viewpage_list);
        waitFor(() -> boxes.getChildCount() == 2);
        String name = texts(boxes.getChildAt(0)).get(0);
        boxes.getChildAt(0).findViewById(R.id.musicbox_play_layout).performClick();
        waitFor(() -> PlayerController.getInstance(mine).isPlayingState());
        Gestures.swipeLeft(boxes, 0);
        Gestures.press(boxes.getChildAt(0).findViewById(android.R.id.text2));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除铃音盒《" + name + "》？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> boxes.getAdapter().getCount() == 1);
        assertEquals("该铃音盒已成功删除", ShadowToast.getTextOfLatestToast());
        assertFalse(PlayerController.getInstance(mine).isPlayingState());
        assertFalse(texts(mine).contains(name));
    }

    @Test
    public void orderingTheFreeBoxWhileUnpaidGrantsNothing() throws Exception {
        MusicServer.paid = true;
        SignIn.call(port, "order/openvip.do?msisdn=" + MSISDN);
        MusicServer.paid = false;
        SignIn.as(MSISDN);
        MusicboxListActivity box = openBox(true);
        assertEquals(5, ((ListView) box.findViewById(R.id.musicbox_detail_list)).getAdapter().getCount());
        box.findViewById(R.id.musicbox_order_iv).performClick();
        waitFor(() -> "系统繁忙，请稍后进行设置".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SignIn.call(port, "ringbox/mymusicboxs40.do?msisdn=" + MSISDN).contains("\"orderflag\":0"));
    }

    @Test
    public void openingMembershipWhileUnpaidShowsTheRefusal() throws Exception {
        SignIn.as(MSISDN);
        MyOrderActivity order = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> order.findViewById(R.id.pack_state_or_open).getVisibility() == View.VISIBLE);
        Thread.sleep(650); // the screen drops a tap within 600 ms of the last one
        order.findViewById(R.id.pack_state_or_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("开通失败"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未支付"));
        assertFalse(UserSession.isVip());
        assertTrue(SignIn.call(port, "order/myproducts.do?msisdn=" + MSISDN).contains("\"vipstatus\":\"0\""));
    }

    @Test
    public void awardWheelStaysShutForANonMemberAndAMemberDraws() throws Exception {
        MusicServer.paid = true; // billing paid: the draw itself is billed
        SignIn.as(MSISDN);
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        dialogWith("您还没有抽奖资格，开通会员后再来吧");
        assertFalse(award.findViewById(R.id.v41_award_click).isEnabled());
        SignIn.call(port, "order/openvip.do?msisdn=" + MSISDN);
        AwardActivity paidAward = Robolectric.buildActivity(AwardActivity.class).setup().get();
        waitFor(() -> paidAward.findViewById(R.id.v41_award_click).isEnabled());
        paidAward.findViewById(R.id.v41_award_click).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您获得100M流量包"));
    }

    /** A fresh process: the 3G tip is shown at most once a process. */
    private static void freshTips() throws ReflectiveOperationException {
        Field f = FlowTipManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void playFirstBox(MyMusicBoxActivity mine) throws InterruptedException {
        Thread.sleep(650);
        ListView boxes = mine.findViewById(R.id.my_viewpage_list);
        waitFor(() -> boxes.getChildCount() == 1);
        boxes.getChildAt(0).findViewById(R.id.musicbox_play_layout).performClick();
        waitFor(() -> PlayerController.getInstance(mine).isPlayingState());
    }

    @Test
    public void onMobileDataANonMemberIsWarnedByDialogUntilToldNotToThenByToast() throws Exception {
        ownBoxes("501");
        SignIn.as(MSISDN);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        freshTips();
        MyMusicBoxActivity mine = Robolectric.buildActivity(MyMusicBoxActivity.class).setup().get();
        playFirstBox(mine);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(String.join("", texts(tip.getWindow().getDecorView())).contains("您当前正处于3G网络下"));
        Thread.sleep(650); // a tap within 600 ms of the last one is dropped
        tip.findViewById(R.id.notip).performClick();
        Thread.sleep(650);
        tip.findViewById(R.id.v4_cbrt_dialog_cancel).performClick();
        Thread.sleep(650);
        ((ListView) mine.findViewById(R.id.my_viewpage_list)).getChildAt(0).findViewById(R.id.musicbox_play_layout).performClick();
        freshTips();
        ShadowToast.reset();
        MyMusicBoxActivity later = Robolectric.buildActivity(MyMusicBoxActivity.class).setup().get();
        playFirstBox(later);
        assertEquals(tip, ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您好！您当前正处于3G网络下"));
    }

    @Test
    public void networkSwitchTipsAreShownOnTheOpenScreen() {
        SignIn.as(MSISDN);
        SettingUseHelpActivity screen = Robolectric.buildActivity(SettingUseHelpActivity.class).setup().get();
        screen.sendBroadcast(new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", 6).putExtra("iswifi", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已切换到3G网络，请留意流量", ShadowToast.getTextOfLatestToast());
        screen.sendBroadcast(new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", 6).putExtra("iswifi", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已切换到WIFI网络，可尽情畅听", ShadowToast.getTextOfLatestToast());
        screen.sendBroadcast(new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.join("", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains(MSISDN));
    }
}
