package jobs.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.wo.v4.activity.AlbumDetailActivity;
import cn.com.wo.v4.activity.MyFriendsActivity;
import cn.com.wo.v4.activity.SonglistDetailActivity;
import cn.com.wo.v4.activity.SonglistShareActivity;
import com.iflytek.womusicclient.R;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import java.lang.reflect.Field;
import java.util.List;
import jobs.playback.PlayerTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import support.SignIn;
import unnamed.StateHolder;

/** Sharing a song and a song list, the friends' screen. */
public class ShareTest extends PlayerTest {

    private AlbumDetailActivity album;

    @Before
    public void clearShares() {
        WXAPIFactory.sentRequests.clear();
        WeiboShareSDK.sentRequests.clear();
    }

    @After
    public void restoreClients() {
        WXAPIFactory.appSupportAPI = 0x21020001;
        WeiboShareSDK.weiboAppInstalled = true;
    }

    private static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(context().getPackageManager()).installPackage(wx);
    }

    /** Taps the share button of the first song on an album page, then a target in the share dialog. */
    private void shareFirstSong(int target) throws InterruptedException {
        if (album == null) {
            Intent i = new Intent(context(), AlbumDetailActivity.class).putExtra("albumid", "301").putExtra("albumname", "晨光");
            album = Robolectric.buildActivity(AlbumDetailActivity.class, i).setup().get();
        }
        ListView list = album.findViewById(R.id.music_list);
        waitFor(() -> list.getChildCount() > 0);
        Dialog before = ShadowDialog.getLatestDialog();
        Thread.sleep(650);
        list.getChildAt(0).findViewById(R.id.share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(target) != null);
        Thread.sleep(650);
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
    }

    @Test
    public void songSharedWithTheServersTitleAndLink() throws Exception {
        installWeChat();
        String link = "http://127.0.0.1:" + port + "/web/song.html?id=1001";
        shareFirstSong(R.id.share_message);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("晨光之歌 - 林一凡"));
        assertEquals("我在沃音乐听林一凡的《晨光之歌》，快来听听：" + link, nextStarted(album).getStringExtra("sms_body"));
        shareFirstSong(R.id.share_wechat);
        shareFirstSong(R.id.share_circle);
        shareFirstSong(R.id.share_weibo);
        assertEquals(2, WXAPIFactory.sentRequests.size());
        for (SendMessageToWX.Req req : WXAPIFactory.sentRequests) {
            assertEquals("晨光之歌", req.message.title);
            WXMusicObject music = (WXMusicObject) req.message.mediaObject;
            assertEquals(link, music.musicUrl);
            assertEquals("http://127.0.0.1:" + port + "/media/song/1001.wav", music.musicDataUrl);
        }
        assertEquals(0, WXAPIFactory.sentRequests.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.sentRequests.get(1).scene);
        assertTrue(WeiboShareSDK.sentRequests.get(0).multiMessage.textObject.text.endsWith(link));
        assertTrue(MusicServer.pageViews().contains("172"));
    }

    @Test
    public void missingOrOldClientsSendNothing() throws Exception {
        shareFirstSong(R.id.share_wechat);
        assertEquals("尚未安装腾讯微信", ShadowToast.getTextOfLatestToast());
        installWeChat();
        WXAPIFactory.appSupportAPI = 0x21020000;
        shareFirstSong(R.id.share_circle);
        WeiboShareSDK.weiboAppInstalled = false;
        shareFirstSong(R.id.share_weibo);
        assertTrue(WXAPIFactory.sentRequests.isEmpty());
        assertTrue(WeiboShareSDK.sentRequests.isEmpty());
    }

    @Test
    public void songListSharedWithItsLink() throws Exception {
        Intent i = new Intent(context(), SonglistDetailActivity.class).putExtra("songboardid", "801").putExtra("title", "晨光精选")
                .putExtra("songboarddesc", "收录晨光精选相关的好歌").putExtra("coverimg", "http://127.0.0.1:" + port + "/media/pic/songlist/801.png");
        SonglistDetailActivity detail = Robolectric.buildActivity(SonglistDetailActivity.class, i).setup().get();
        Thread.sleep(650);
        detail.findViewById(R.id.tv_songlist_share).performClick();
        Intent open = nextStarted(detail);
        assertEquals(SonglistShareActivity.class.getName(), open.getComponent().getClassName());
        SonglistShareActivity share = Robolectric.buildActivity(SonglistShareActivity.class, open).setup().get();
        assertTrue(texts(share).contains("收录晨光精选相关的好歌"));
        installWeChat();
        share.findViewById(R.id.ll_songnlist_share_text).performClick();
        String link = "/Club/portal/weixin/gedan.jsp?id=801";
        String sms = nextStarted(share).getStringExtra("sms_body");
        assertTrue(sms, sms.startsWith("我在沃音乐发现了歌单《晨光精选》") && sms.endsWith(link));
        share.findViewById(R.id.ll_songnlist_share_moments).performClick();
        share.findViewById(R.id.ll_songnlist_share_sina).performClick();
        SendMessageToWX.Req req = WXAPIFactory.sentRequests.get(0);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith(link));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("我在沃音乐发现了一个好歌单：晨光精选", req.message.title);
        assertEquals(sms, WeiboShareSDK.sentRequests.get(0).multiMessage.textObject.text);
    }

    /** The address book the friends' screen reads: two contacts. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {"小王", "139 0000 0001"});
            c.addRow(new Object[] {"小李", "+86 139-0000-0002"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The friends' screen reads the address book once per process; a test starts with none read. */
    private static MyFriendsActivity friends(boolean contacts) throws Exception {
        Field f = StateHolder.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        if (contacts) {
            Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        }
        return Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
    }

    @Test
    public void friendsActivityAndInvites() throws Exception {
        SignIn.call(port, "vote/opervote.do?msisdn=13900000001&opertype=1&objtype=1&objid=1004&objname=x");
        SignIn.call(port, "vote/opervote.do?msisdn=13900000002&opertype=1&objtype=1&objid=1007&objname=x");
        MyFriendsActivity a = friends(true);
        waitFor(() -> texts(a).contains("小李") && texts(a).contains("用户0002"));
        assertTrue(texts(a).containsAll(List.of("用户0001", "喜欢", "微风之歌", "用户0002", "海边之歌")));
        ((View) find(a.getWindow().getDecorView(), "小王").getParent()).findViewById(R.id.user_invite).performClick();
        Intent invite = nextStarted(a);
        assertEquals(Uri.parse("smsto:13900000001"), invite.getData());
        // the server's invite text once the start has read the config (the user outlives a test), else the default
        List<String> texts = List.of("一起来听歌吧", context().getString(R.string.v4_friend_invite_default));
        assertTrue(texts.contains(invite.getStringExtra("sms_body")));
    }

    @Test
    public void emptyAddressBookShowsNoFriendsOnBothPages() throws Exception {
        MyFriendsActivity a = friends(false);
        waitFor(() -> texts(a).containsAll(List.of("最近好友都比较安静", "暂无数据")));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
