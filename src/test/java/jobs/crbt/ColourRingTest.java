package jobs.crbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.activity.CbrtChangePasswordActivity;
import cn.com.wo.activity.ContactActivity;
import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.activity.ManageCallGroupMemberActivity;
import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;
import cn.com.wo.activity.ManageCbrtGroupActivity;
import cn.com.wo.activity.ManageRingGroupActivity;
import cn.com.wo.activity.ManageRingGroupMemberActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.AlbumDetailActivity;
import cn.com.wo.v4.activity.CbrtAddActivity;
import cn.com.wo.v4.activity.DifferentTimeActivity;
import cn.com.wo.v4.activity.ManagerCbrtActivity;
import cn.com.wo.v4.activity.MyCrbtLibActivity;
import cn.com.wo.v4.activity.MyRingLibActivity;
import cn.com.wo.v4.activity.SearchActivity;
import cn.com.wo.v4.player.PlayerService;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

import jobs.download.DownloadTest;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MusicServer;
import support.ServerTest;
import support.SignIn;
import unnamed.AccountTipManager;
import unnamed.CommonUtils;
import unnamed.MusicDirectory;
import unnamed.TipDialog2;
import unnamed.UserSession;

/** Colour-ring ordering and management, signed in by the detected number. */
public class ColourRingTest extends ServerTest {

    @Before
    public void signedOut() {
        // Robolectric binds no service by itself: the player stays unbound
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(context(), PlayerService.class));
        SignIn.reset();
    }

    @After
    public void signOut() {
        SignIn.out();
    }

    /** Signs in as the app's direct login by detected number does (logintype 3, no code). */
    private void login() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountTipManager.getInstance(host).verifyMsisdn(MusicServer.deviceMsisdn);
        waitFor(UserSession::isLoggedIn);
    }

    /** Signs in and orders a second ring (billing paid): my rings then lists two. */
    private JSONArray twoRingsOwned() throws Exception {
        login();
        MusicServer.paid = true;
        ask("order/ringorder46.do?songid=1002");
        return ask("ring/myrings.do?").getJSONArray("list");
    }

    /** Calls an interface of the server as the signed-in number (state a test starts from). */
    private JSONObject ask(String pathAndQuery) throws Exception {
        return new JSONObject(SignIn.call(port, pathAndQuery + "&msisdn=" + MusicServer.deviceMsisdn));
    }

    /** Types into the latest dialog's input (if any) and presses its confirm button. */
    private static void confirm(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (input != null) ((EditText) d.findViewById(R.id.v4_default_dialog_context_middle_edit)).setText(input);
        d.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
    }

    /** A finger on a list row: down at the first x (a fraction of the width), moves, up at the last. */
    private static void drag(ListView list, int row, float... xs) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        float y = child.getTop() + child.getHeight() / 2f;
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, i * 50L, action, at[0] + xs[i] * list.getWidth(), at[1] + y, 0);
            e.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses a view: a swipe-menu label of the open row, or a wheel at a height (a row of it). */
    private static void press(View v, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0));
        }
    }

    /** Taps each shown wheel on its lowest row, which a wheel makes its current item. */
    private static void pickBelow(Dialog dialog, int... wheels) {
        for (int id : wheels) {
            View wheel = dialog.findViewById(id);
            press(wheel, wheel.getHeight() - 1);
        }
    }

    /** Drags a shown wheel up a little, past the touch slop, and lets go there. */
    private static void spin(Dialog dialog, int id) {
        View wheel = dialog.findViewById(id);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y - 30, 0));
    }

    private static String text(Dialog dialog, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(((TextView) dialog.findViewById(id)).getText());
        return sb.toString();
    }

    /** Clicks that the app takes for a double click (within 600 ms of the last) are dropped. */
    private static void pause() {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitForTip() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2);
    }

    /** Opens the list of my rings that the screen started and taps one. */
    private static CbrtAddActivity ringTapped(Activity from, int row) {
        CbrtAddActivity rings = Robolectric.buildActivity(CbrtAddActivity.class, nextStarted(from)).setup().get();
        ListView list = (ListView) rings.findViewById(R.id.v4_cbrt_add_listview);
        waitFor(() -> list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        return rings;
    }

    /** Opens a group screen (caller or ring groups) and adds the named groups from its add button. */
    private static <T extends Activity> T groupsMade(Class<T> type, String... names) {
        T screen = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> screen.findViewById(R.id.add_contact).isShown());
        for (String name : names) {
            screen.findViewById(R.id.add_contact_btn).performClick();
            confirm(name);
            waitFor(() -> texts(screen).contains(name));
        }
        return screen;
    }

    /** Makes a call group and opens its members screen by tapping its row. */
    private static ManageCallGroupMemberActivity membersOfGroupMade(String name) {
        ManageCallGroupActivity groups = groupsMade(ManageCallGroupActivity.class, name);
        pause();
        drag((ListView) groups.findViewById(R.id.members_list), 0, .5f, .5f);
        return Robolectric.buildActivity(ManageCallGroupMemberActivity.class, nextStarted(groups)).setup().get();
    }

    private static void changePassword(Activity screen, String old, String now, String again) {
        ((EditText) screen.findViewById(R.id.pass)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pass)).setText(now);
        ((EditText) screen.findViewById(R.id.second_new_pass)).setText(again);
        screen.findViewById(R.id.ok).performClick();
    }

    /** Opens an album and taps the colour-ring button of its first song; gives the album. */
    private static AlbumDetailActivity ringOfFirstSongTapped() {
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(context(), AlbumDetailActivity.class).putExtra("albumid", "301")).setup().get();
        waitFor(() -> album.findViewById(R.id.crbt) != null);
        pause();
        album.findViewById(R.id.crbt).performClick();
        return album;
    }

    @Test
    public void aRingOrderedFromASongSignsInByTheDetectedNumberAndShowsItUnpaid() {
        UserSession.getCurrentUser().setNetMsisdn(MusicServer.deviceMsisdn); // what number detection found
        AlbumDetailActivity album = ringOfFirstSongTapped();
        String song = ((TextView) album.findViewById(R.id.music_item_title)).getText().toString();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订购炫铃"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(song));
        confirm(null);
        waitForToast("未支付，订购未生效");
        assertTrue(UserSession.isLoggedIn());
    }

    /** A number that the server starts without the ring function (by its first three digits). */
    private static final String NO_RING = "17612345678";

    @Test
    public void aSignedInUserWithoutTheRingFunctionIsSentToOpenMembership() {
        SignIn.as(NO_RING);
        AlbumDetailActivity album = ringOfFirstSongTapped();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此功能为会员用户权益，请开通后再试"));
        confirm(null);
        assertEquals(MyOrderActivity.class.getName(), nextStarted(album).getComponent().getClassName());
    }

    @Test
    public void aSignedInMemberWithoutTheRingFunctionIsAskedToOpenItAndOpensItPaidOnTheOrderPage() throws Exception {
        MusicServer.paid = true;
        SignIn.call(port, "order/openvip.do?msisdn=" + NO_RING);
        SignIn.as(NO_RING);
        AlbumDetailActivity album = ringOfFirstSongTapped();
        String asked = album.getString(R.string.unOrderRing) + "\n" + album.getString(R.string.user_4g); // the server's net type 1
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(asked));
        confirm(null);
        MyOrderActivity order = Robolectric.buildActivity(MyOrderActivity.class, nextStarted(album)).setup().get();
        View open = order.findViewById(R.id.crbt_state_or_open);
        waitFor(open::isShown);
        pause();
        open.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitForToast("炫铃账户开通成功");
        assertTrue(SignIn.call(port, "order/myproducts.do?msisdn=" + NO_RING).contains("\"ringstatus\":\"1\""));
    }

    @Test
    public void theHubCountsGroupAndTimedRingsAndOpensItsThreeScreens() throws Exception {
        login();
        ask("uc/callergroupedit.do?opttype=1&groupname=a");
        ask("uc/callergroupedit.do?opttype=1&groupname=b");
        String ring = ask("ring/myrings.do?").getJSONArray("list").getJSONObject(0).getString("ringid");
        ask("uc/naturalringset.do?opttype=3&ringid=" + ring + "&stime=0800&etime=0900");
        ManagerCbrtActivity hub = Robolectric.buildActivity(ManagerCbrtActivity.class).setup().get();
        TextView groups = (TextView) hub.findViewById(R.id.cbrt_management_call_count);
        waitFor(() -> groups.getText().toString().equals("2个"));
        assertEquals("1个", ((TextView) hub.findViewById(R.id.cbrt_management_date_time_count)).getText().toString());
        int[] rows = {R.id.cbrt_management_default, R.id.cbrt_management_calling, R.id.cbrt_management_date_time};
        Class<?>[] screens = {ManageCbrtDefaultGroupActivity.class, ManageCallGroupActivity.class, DifferentTimeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            pause();
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(hub).getComponent().getClassName());
        }
    }

    @Test
    public void theDefaultRingChangedFromMyRingsIsShown() throws Exception {
        JSONArray mine = twoRingsOwned();
        String first = mine.getJSONObject(0).getString("ringname"), second = mine.getJSONObject(1).getString("ringname");
        ActivityController<ManageCbrtDefaultGroupActivity> controller = Robolectric.buildActivity(ManageCbrtDefaultGroupActivity.class).setup();
        ManageCbrtDefaultGroupActivity screen = controller.get();
        TextView change = (TextView) screen.findViewById(R.id.add_contact_btn);
        waitFor(() -> texts(screen).contains(first));
        assertEquals("更改默认炫铃", change.getText().toString());
        change.performClick();
        ringTapped(screen, 1);
        waitForTip();
        controller.pause().resume();
        waitFor(() -> texts(screen).contains(second));
        assertFalse(texts(screen).contains(first));
    }

    @Test
    public void aUserOfAnotherOperatorSetsTheDefaultRingWithTheSmsCodeSentToTheNumber() throws Exception {
        String other = "13912345678"; // not of the operator: the server answers optcode CMCC
        MusicServer.paid = true;
        SignIn.call(port, "order/getsmscode.do?msisdn=" + other); // its orders are confirmed by the SMS code
        SignIn.call(port, "order/ringorder46.do?songid=1002&msisdn=" + other + "&authcode=" + MusicServer.smsCode(other));
        String second = new JSONObject(SignIn.call(port, "ring/myrings.do?msisdn=" + other)).getJSONArray("list").getJSONObject(1).getString("ringname");
        SignIn.as(other);
        ManageCbrtDefaultGroupActivity screen = Robolectric.buildActivity(ManageCbrtDefaultGroupActivity.class).setup().get();
        TextView change = (TextView) screen.findViewById(R.id.add_contact_btn);
        waitFor(() -> change.getText().toString().equals("更改默认彩铃"));
        change.performClick();
        ringTapped(screen, 1);
        Dialog set = ShadowDialog.getLatestDialog();
        assertTrue(texts(set.getWindow().getDecorView()).containsAll(List.of("彩铃设置", "您确定将此歌曲设置为默认彩铃？", other)));
        set.findViewById(R.id.btn_getcode).performClick();
        waitFor(() -> MusicServer.smsCode(other) != null);
        ((EditText) set.findViewById(R.id.et_vcode)).setText(MusicServer.smsCode(other));
        set.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitForToast("成功");
        assertTrue(SignIn.call(port, "uc/naturalringqry.do?opttype=1&msisdn=" + other).contains(second));
    }

    @Test
    public void aRingOrderOfAUserOfAnotherOperatorIsRefusedForAWrongSmsCode() throws Exception {
        String other = "13912345678";
        MusicServer.paid = true;
        SignIn.as(other);
        ringOfFirstSongTapped();
        Dialog order = dialogWith("订购彩铃");
        ((EditText) order.findViewById(R.id.et_vcode)).setText("000000"); // no code was sent for an order
        order.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitForToast("验证码错误");
        assertEquals(1, new JSONObject(SignIn.call(port, "ring/myrings.do?msisdn=" + other)).getJSONArray("list").length());
    }

    @Test
    public void aHotWordOnTheHubOrUnderTheDefaultRingIsSearchedFor() {
        login();
        for (Class<? extends Activity> shown : List.of(ManagerCbrtActivity.class, ManageCbrtDefaultGroupActivity.class)) {
            Activity screen = Robolectric.buildActivity(shown).setup().get();
            ViewGroup words = (ViewGroup) screen.findViewById(R.id.hot_words_layout);
            waitFor(() -> words.getChildCount() > 1);
            String word = ((TextView) words.getChildAt(1).findViewById(R.id.look_key)).getText().toString();
            pause();
            // placed from the layout's own left edge, whatever the padding of the parent around it
            assertEquals(CommonUtils.dpToPx(7.0F), words.getChildAt(0).getLeft());
            press(words.getChildAt(1), 1);
            Intent search = nextStarted(screen);
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(word, search.getStringExtra("SearchKey"));
        }
    }

    @Test
    public void callerGroupsMadeInTheAppAreListedAfterAReload() {
        login();
        groupsMade(ManageCallGroupActivity.class, "家人", "同事");
        ManageCallGroupActivity again = Robolectric.buildActivity(ManageCallGroupActivity.class).setup().get();
        waitFor(() -> texts(again).contains("家人") && texts(again).contains("同事"));
    }

    @Test
    public void aCallerGroupRenamedFromItsRowMenuAndThenDeletedIsGone() {
        login();
        ManageCallGroupActivity screen = groupsMade(ManageCallGroupActivity.class, "同学");
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        drag(list, 0, .9f, .8f, .6f);
        press(list.findViewById(android.R.id.text1), 1);
        confirm("老同学");
        waitFor(() -> texts(screen).contains("老同学"));
        drag(list, 0, .9f, .8f, .6f);
        press(list.findViewById(android.R.id.text2), 1);
        confirm(null);
        waitFor(() -> screen.findViewById(R.id.footer_nodata_layout).isShown());
        assertFalse(texts(screen).contains("老同学"));
    }

    @Test
    public void anEmptyGroupNameIsRefusedAndOneWithASlashIsNotSent() {
        login();
        ManageCallGroupActivity screen = groupsMade(ManageCallGroupActivity.class);
        screen.findViewById(R.id.add_contact_btn).performClick();
        confirm("");
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm("a/b");
        assertEquals(screen.getString(R.string.callgroup_rename_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(groupsMade(ManageCallGroupActivity.class).findViewById(R.id.footer_nodata_layout).isShown());
    }

    @Test
    public void aMemberAddedByNumberShowsUnderItsGroupAndGoesWhenDeleted() {
        login();
        ManageCallGroupMemberActivity members = membersOfGroupMade("家人");
        waitFor(() -> texts(members).contains("家人") && members.findViewById(R.id.footer_nodata_layout).isShown());
        members.findViewById(R.id.add_contact_btn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        pause();
        add.findViewById(R.id.ok).performClick();
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.contact_name)).setText("妈妈");
        ((EditText) add.findViewById(R.id.contact_num)).setText("13900001111");
        pause();
        add.findViewById(R.id.ok).performClick();
        waitFor(() -> texts(members).contains("13900001111"));
        ListView list = (ListView) members.findViewById(R.id.members_list);
        drag(list, 0, .9f, .8f, .6f);
        press(list.findViewById(android.R.id.text1), 1);
        confirm(null);
        waitFor(() -> members.findViewById(R.id.footer_nodata_layout).isShown());
        assertFalse(texts(members).contains("13900001111"));
    }

    @Test
    public void aMembersScreenWithoutAGroupIdSendsNothingAgainAndAgain() {
        login();
        ActivityController<ManageCallGroupMemberActivity> shown = Robolectric.buildActivity(ManageCallGroupMemberActivity.class,
                new Intent(context(), ManageCallGroupMemberActivity.class).putExtra("groupname", "家人")).setup();
        shown.pause().resume(); // each resume queries the members
        for (int i = 0; i < 2; i++) {
            shown.get().updateGroupMembers(1, ManageCallGroupMemberActivity.createMemberList("妈妈", "13900001111", "", ""));
        }
        assertTrue(texts(shown.get()).contains("家人"));
    }

    /** The phone's address book: one contact with a number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] {"爸爸", "13900002222", 1L});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void aMemberPickedFromContactsShowsUnderItsGroup() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        login();
        ManageCallGroupMemberActivity members = membersOfGroupMade("家人");
        waitFor(() -> members.findViewById(R.id.footer_nodata_layout).isShown());
        members.findViewById(R.id.add_contact_btn).performClick();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_from_local).performClick();
        Intent pick = nextStarted(members);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick).setup().get();
        waitFor(() -> contacts.findViewById(R.id.contact_item_layout) != null);
        contacts.findViewById(R.id.contact_item_layout).performClick();
        contacts.findViewById(R.id.ok).performClick();
        shadowOf(members).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        waitFor(() -> texts(members).contains("13900002222"));
    }

    /** An address book whose one contact has a bracket in its name. */
    public static class BracketContacts extends Contacts {
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] {"王(公司)", "13900003333", 1L});
            return c;
        }
    }

    @Test
    public void aContactSearchWithABracketListsTheContact() {
        Robolectric.setupContentProvider(BracketContacts.class, ContactsContract.AUTHORITY);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        waitFor(() -> contacts.findViewById(R.id.contact_item_layout) != null);
        ((EditText) contacts.findViewById(R.id.search)).setText("(公司");
        waitFor(() -> texts(contacts).contains("王(公司)"));
    }

    @Test
    public void aRingPickedFromAGroupsMembersScreenBecomesTheGroupsRing() throws Exception {
        login();
        ManageCallGroupMemberActivity members = membersOfGroupMade("家人");
        waitFor(() -> members.findViewById(R.id.footer_nodata_layout).isShown());
        members.findViewById(R.id.top_radio_ex).performClick();
        ringTapped(members, 0);
        waitForTip();
        JSONObject set = ask("uc/naturalringqry.do?opttype=2").getJSONObject("callring").getJSONArray("list").getJSONObject(0);
        assertEquals("家人", set.getString("setobj"));
    }

    @Test
    public void ringsForADateAndForAPeriodAreListedOnTheirTabsAndDeletedFromThem() throws Exception {
        login();
        String ring = ask("ring/myrings.do?").getJSONArray("list").getJSONObject(0).getString("ringid");
        ask("uc/naturalringset.do?opttype=4&ringid=" + ring + "&stime=0501");
        ask("uc/naturalringset.do?opttype=3&ringid=" + ring + "&stime=0800&etime=0900");
        DifferentTimeActivity screen = Robolectric.buildActivity(DifferentTimeActivity.class).setup().get();
        int[] tabs = {R.id.v41_different_time_date, R.id.v41_different_time_time};
        String[] rows = {screen.getString(R.string.v3_crbtmg_gm_date, "0501"), screen.getString(R.string.v3_crbtmg_tgm_time, "0800-0900")};
        for (int i = 0; i < tabs.length; i++) {
            String row = rows[i];
            screen.findViewById(tabs[i]).performClick();
            waitFor(() -> texts(screen).contains(row));
            ListView list = (ListView) screen.findViewById(R.id.members_list);
            drag(list, 0, .9f, .8f, .6f);
            press(list.findViewById(android.R.id.text1), 1);
            confirm(null);
            waitFor(() -> !texts(screen).contains(row));
        }
        JSONObject left = ask("uc/naturalringqry.do?opttype=0");
        assertEquals(0, left.getJSONObject("medayring").getInt("resultcount") + left.getJSONObject("timering").getInt("resultcount"));
    }

    /** Taps a tab of the timed-rings screen, its add button and my first ring; gives the dialog that asks when. */
    private static Dialog ringAddedOnTab(DifferentTimeActivity screen, int tab) {
        screen.findViewById(tab).performClick();
        View add = screen.findViewById(R.id.add_contact_btn);
        waitFor(add::isShown);
        add.performClick();
        ringTapped(screen, 0);
        pause();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRingAddedForAMemorialDayOnTheDateTabIsListed() {
        login();
        ActivityController<DifferentTimeActivity> controller = Robolectric.buildActivity(DifferentTimeActivity.class).setup();
        DifferentTimeActivity screen = controller.get();
        Dialog day = ringAddedOnTab(screen, R.id.v41_different_time_date);
        day.findViewById(R.id.select_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickBelow(day, R.id.month_wheelview, R.id.day_wheelview);
        String date = text(day, R.id.month_tv, R.id.day_tv);
        pause();
        confirm(null);
        waitForTip();
        controller.pause().resume();
        waitFor(() -> texts(screen).contains(screen.getString(R.string.v3_crbtmg_gm_date, date)));
    }

    @Test
    public void aRingAddedForATimePeriodIsListed() {
        login();
        ActivityController<DifferentTimeActivity> controller = Robolectric.buildActivity(DifferentTimeActivity.class).setup();
        DifferentTimeActivity screen = controller.get();
        Dialog times = ringAddedOnTab(screen, R.id.v41_different_time_time);
        times.findViewById(R.id.select_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickBelow(times, R.id.begin_hour_wheelview, R.id.begin_muni_wheelview, R.id.end_hour_wheelview, R.id.end_hour_wheelview,
                R.id.end_muni_wheelview);
        String period = text(times, R.id.start_hour_tv, R.id.start_minute_tv) + "-" + text(times, R.id.end_hour_tv, R.id.end_minute_tv);
        confirm(null);
        waitForTip();
        controller.pause().resume();
        waitFor(() -> texts(screen).contains(screen.getString(R.string.v3_crbtmg_tgm_time, period)));
    }

    @Test
    public void aRingSetForACallerGroupIsListedAmongGroupRingsAndDeleted() throws Exception {
        login();
        ask("uc/callergroupedit.do?opttype=1&groupname=family");
        ActivityController<ManageCbrtGroupActivity> controller = Robolectric.buildActivity(ManageCbrtGroupActivity.class).setup();
        ManageCbrtGroupActivity screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.add_contact).isShown());
        screen.findViewById(R.id.add_contact_btn).performClick();
        ringTapped(screen, 0);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.group_wheelview) != null);
        Dialog groups = ShadowDialog.getLatestDialog();
        pause();
        groups.findViewById(R.id.group_name_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        spin(groups, R.id.group_wheelview);
        assertEquals("family", text(groups, R.id.group_name_tv));
        confirm(null);
        waitForTip();
        controller.pause().resume();
        waitFor(() -> texts(screen).contains("family"));
        screen.findViewById(R.id.music_item_arrow).performClick();
        confirm(null);
        waitFor(() -> screen.findViewById(R.id.footer_nodata_layout).isShown());
        assertFalse(texts(screen).contains("family"));
    }

    @Test
    public void aRingPickedIntoANewRingGroupIsListedUnderIt() throws Exception {
        login();
        String ring = ask("ring/myrings.do?").getJSONArray("list").getJSONObject(0).getString("ringname");
        ManageRingGroupActivity groups = groupsMade(ManageRingGroupActivity.class, "work");
        pause();
        groups.findViewById(R.id.ringgroup_item).performClick();
        ManageRingGroupMemberActivity members = Robolectric.buildActivity(ManageRingGroupMemberActivity.class,
                nextStarted(groups)).setup().get();
        waitFor(() -> members.findViewById(R.id.add_contact).isShown());
        members.findViewById(R.id.add_contact_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> picker.findViewById(R.id.ringergroupmem_info_item_layout) != null);
        picker.findViewById(R.id.ringergroupmem_info_item_layout).performClick();
        pause();
        confirm(null);
        waitFor(() -> texts(members).contains(ring));
    }

    @Test
    public void aRingGroupRenamedFromItsRowIsListedAndOnceDeletedIsGone() {
        login();
        ManageRingGroupActivity groups = groupsMade(ManageRingGroupActivity.class, "work");
        groups.findViewById(R.id.ringgroup_edit_iv).performClick();
        confirm("work");
        assertEquals("与修改前分组名称相同", ShadowToast.getTextOfLatestToast());
        confirm("office");
        waitFor(() -> texts(groups).contains("office"));
        groups.findViewById(R.id.ringgroup_delete_iv).performClick();
        confirm(null);
        waitFor(() -> !texts(groups).contains("office"));
    }

    @Test
    public void aRingGroupSetFromItsMenuForAMemorialDayReachesTheServer() throws Exception {
        login();
        ManageRingGroupActivity groups = groupsMade(ManageRingGroupActivity.class, "holiday");
        groups.findViewById(R.id.ringgroup_set_iv).performClick();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_setting_date).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        pause();
        day.findViewById(R.id.select_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickBelow(day, R.id.month_wheelview, R.id.day_wheelview);
        String date = text(day, R.id.month_tv, R.id.day_tv);
        pause();
        confirm(null);
        waitForTip();
        JSONObject set = ask("uc/naturalringqry.do?opttype=4").getJSONObject("medayring").getJSONArray("list").getJSONObject(0);
        assertEquals("holiday " + date, set.getString("ringname") + " " + set.getString("stime"));
    }

    @Test
    public void aSettingWithNoTimeDateOrCallerGroupToPickIsRefused() {
        login();
        ManageRingGroupActivity groups = groupsMade(ManageRingGroupActivity.class, "holiday");
        int[] rows = {R.id.v4_cbrt_dialog_setting_time, R.id.v4_cbrt_dialog_setting_date, R.id.v4_cbrt_dialog_setting_group};
        String[] refusals = {"开始时间不能为空", "纪念日不能为空", "来电分组为空"};
        for (int i = 0; i < rows.length; i++) {
            groups.findViewById(R.id.ringgroup_set_iv).performClick();
            pause();
            ShadowDialog.getLatestDialog().findViewById(rows[i]).performClick();
            if (i < 2) {
                pause();
                confirm(null);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().findViewById(R.id.v4_cbrt_dialog_cancel).performClick();
            }
            waitForToast(refusals[i]);
        }
    }

    @Test
    public void aRingTappedInMyLibraryIsSetAsPhoneRingAndDeletedWithTheSmsCodeFromItsMenu() throws Exception {
        JSONArray mine = twoRingsOwned();
        String first = mine.getJSONObject(0).getString("ringname"), second = mine.getJSONObject(1).getString("ringname");
        MyCrbtLibActivity lib = Robolectric.buildActivity(MyCrbtLibActivity.class).setup().get();
        waitFor(() -> texts(lib).contains(first) && texts(lib).contains(second));
        View row = ((ListView) lib.findViewById(R.id.my_viewpage_list)).getChildAt(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal("media", new DownloadTest.MediaDb());
        MusicDirectory.getInstance().setBaseDir(new File(Environment.getExternalStorageDirectory(), "music_download").getPath());
        pause();
        row.findViewById(R.id.music_item_view).performClick();
        waitFor(() -> row.findViewById(R.id.music_item_menu).isShown());
        pause();
        row.findViewById(R.id.ring).performClick();
        Dialog type = dialogWith("来电铃声");
        type.findViewById(R.id.v41_ring_setting_coming).performClick();
        type.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitForToast("设置铃声成功");
        pause();
        row.findViewById(R.id.remove).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.btn_getcode).performClick();
        waitFor(() -> MusicServer.smsCode(MusicServer.deviceMsisdn) != null);
        ((EditText) delete.findViewById(R.id.et_vcode)).setText(MusicServer.smsCode(MusicServer.deviceMsisdn));
        delete.findViewById(R.id.v4_cbrt_dialog_complete).performClick();
        waitFor(() -> !texts(lib).contains(first));
        assertTrue(texts(lib).contains(second));
        assertEquals(1, ask("ring/myrings.do?").getJSONArray("list").length());
    }

    @Test
    public void myAuditedRecordingIsListedAboveMyRingsAndTheRecorderOpensFromThere() throws Exception {
        login();
        HttpURLConnection upload = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                + "/interface/v3/useraudio/uploadaudio.do?audioname=mine&msisdn=" + MusicServer.deviceMsisdn).openConnection();
        upload.setDoOutput(true);
        upload.getOutputStream().write(new byte[] {(byte) 0xff, (byte) 0xfb, 0, 0});
        upload.getInputStream().readAllBytes();
        MusicServer.passAudits();
        MyCrbtLibActivity lib = Robolectric.buildActivity(MyCrbtLibActivity.class).setup().get();
        waitFor(() -> lib.findViewById(R.id.my_diy_list).isShown() && texts(lib.findViewById(R.id.my_diy_list)).contains("mine"));
        lib.findViewById(R.id.diy).performClick();
        assertEquals(MusicRecordActivity.class.getName(), nextStarted(lib).getComponent().getClassName());
    }

    @Test
    public void theLegacyRingLibraryListsMyRings() throws Exception {
        login();
        String ring = ask("ring/myrings.do?").getJSONArray("list").getJSONObject(0).getString("ringname");
        MyRingLibActivity lib = Robolectric.buildActivity(MyRingLibActivity.class).setup().get();
        waitFor(() -> texts(lib).contains(ring));
    }

    @Test
    public void theRingPasswordIsChangedAndAForgottenOneIsSent() {
        login();
        CbrtChangePasswordActivity screen = Robolectric.buildActivity(CbrtChangePasswordActivity.class).setup().get();
        changePassword(screen, MusicServer.deviceMsisdn.substring(5), "135790", "135790");
        waitForToast("成功");
        screen.findViewById(R.id.get_pwd).performClick();
        waitForToast(screen.getString(R.string.v3_login_forget_suc));
    }

    @Test
    public void aPasswordChangeIsRefusedForAWrongOldOneOrUnequalNewOnes() {
        login();
        CbrtChangePasswordActivity screen = Robolectric.buildActivity(CbrtChangePasswordActivity.class).setup().get();
        changePassword(screen, MusicServer.deviceMsisdn.substring(5), "135790", "135791");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "000000", "135790", "135790");
        waitForToast("原密码错误");
    }
}
