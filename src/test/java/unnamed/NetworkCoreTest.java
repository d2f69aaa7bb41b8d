package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.http.result.CallerGroupQryResult;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import server.MusicServer;
import support.ServerTest;

/** The network core: requests through RequestController to the server replacement, and its error paths. */
public class NetworkCoreTest extends ServerTest {

    static final class Calls implements RequestCallback {
        final List<Object> got = new ArrayList<Object>();
        public void onIdle() { got.add("idle"); }
        public void onSuccess(BaseResult result) { got.add(result); }
        public void onFailure(String errMsg) { got.add("fail:" + errMsg); }
        public void onFinished() { got.add("finished"); }

        /** The n-th answer (from 1) after the idle that each execute reports. */
        Object answer(int n) {
            waitFor(() -> got.size() >= 2 * n);
            return got.get(2 * n - 1);
        }
    }

    private static Object run(RequestParams request) {
        Calls calls = new Calls();
        new RequestController(calls).execute(request);
        return calls.answer(1);
    }

    private static List<String> titles(Object answer) {
        List<String> out = new ArrayList<String>();
        for (MusicListItem item : ((BoardContentListResult) answer).getList(true)) {
            out.add(item.getTitle());
        }
        return out;
    }

    @Test
    public void secondPageFollowsTheFirst() {
        BoardContentListRequest request = new BoardContentListRequest("49", 1, 0, 20);
        Calls calls = new Calls();
        RequestController controller = new RequestController(calls);
        controller.execute(request);
        List<String> first = titles(calls.answer(1));
        request.nextPage();
        controller.execute(request);
        List<String> second = titles(calls.answer(2));
        assertEquals(48, ((BoardContentListResult) calls.got.get(1)).getResultcount());
        assertEquals(20, first.size());
        assertEquals(20, second.size());
        for (String title : second) {
            assertFalse(title, first.contains(title));
        }
    }

    @Test
    public void createdCallerGroupIsListedAndCannotBeCreatedTwice() {
        UserSession.getCurrentUser().setMsisdn("18612345678");
        assertTrue(run(new CallerGroupEditRequest(1, null, "同事")) instanceof BaseResult);
        CallerGroupQryResult groups = (CallerGroupQryResult) run(new CallerGroupQryRequest(0, 100));
        assertEquals(1, groups.getResultcount());
        assertEquals("同事", groups.getList().get(0).getGroupname());
        assertEquals("fail:群组已存在", run(new CallerGroupEditRequest(1, null, "同事")));
    }

    @Test
    public void serverErrorAndUnparsableAnswerFail() throws Exception {
        final String[] answer = new String[1];
        final int[] status = new int[1];
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            byte[] out = answer[0].getBytes("utf-8");
            ex.sendResponseHeaders(status[0], out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        broken.start();
        try {
            System.setProperty("wo.server", "http://127.0.0.1:" + broken.getAddress().getPort());
            answer[0] = "server down";
            status[0] = 500;
            assertEquals("fail:网络异常，请稍后重试", run(new LookRequest()));
            answer[0] = "<html>busy</html>";
            status[0] = 200;
            assertEquals("fail:获取异常", run(new LookRequest()));
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void cachedAnswerStandsInWhenTheServerIsGone() {
        List<String> online = titles(run(new BoardContentListRequest("49", 1, 0, 20)));
        MusicServer.stop();
        assertEquals(online, titles(run(new BoardContentListRequest("49", 1, 0, 20))));
        assertEquals("fail:网络异常，请稍后重试", run(new CallerGroupQryRequest(0, 100)));
    }

    @Test
    public void cancelledRequestTellsNothingAndLeavesTheControllerFree() throws Exception {
        Calls calls = new Calls();
        RequestController controller = new RequestController(calls);
        controller.execute(new SingerCategoryRequest());
        controller.execute(new SingerCategoryRequest());
        controller.cancel();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("idle", "finished"), calls.got);
        controller.execute(new SingerCategoryRequest());
        assertTrue(calls.answer(2) instanceof BaseResult);
    }

    /** Downloads a song from the offset; gives the length the download reported, then the bytes. */
    private static Object[] download(long offset) {
        final Object[] got = new Object[2];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        new StreamDownloader().startAt("http://media.example/media/song/1001.wav", out, offset, new DownloadCallback() {
            public void onFinished() { got[1] = out.toByteArray(); }
            public void onResponse(String type, long length, String url) { got[0] = length; }
            public void onError(int errorCode) { got[1] = "error " + errorCode; }
            public void onNotOpened() { }
        });
        waitFor(() -> got[1] != null);
        return got;
    }

    @Test
    public void resumedDownloadFetchesOnlyTheRest() {
        byte[] whole = (byte[]) download(0)[1];
        Object[] rest = download(3000);
        assertEquals((long) whole.length, rest[0]);
        assertArrayEquals(Arrays.copyOfRange(whole, 3000, whole.length), (byte[]) rest[1]);
    }
}
