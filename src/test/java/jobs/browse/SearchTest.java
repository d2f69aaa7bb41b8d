package jobs.browse;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.SearchActivity;
import com.iflytek.womusicclient.R;
import java.util.List;
import jobs.playback.PlayerTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.MusicServer;
import support.Gestures;
import support.SignIn;
import unnamed.MusicItem;

/** Search from the singer tab's search bar: results with paging, hot words, tips while typing. */
public class SearchTest extends PlayerTest {

    private MainActivity41 main;

    /** Types the query into the singer tab's search bar and presses search. */
    private void searchBar(String query) {
        main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        main.findViewById(R.id.bottom_btn_singer).performClick();
        View bar = main.findViewById(R.id.singer_search_view);
        ((EditText) bar.findViewById(R.id.search_edit)).setText(query);
        bar.findViewById(R.id.search_btn).performClick();
    }

    private SearchActivity search(String query) {
        searchBar(query);
        return Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup().get();
    }

    private static ListView results(SearchActivity search) {
        return search.findViewById(R.id.search_result_viewpager).findViewById(R.id.my_viewpage_list);
    }

    private static int count(ListView list) {
        return list == null ? 0 : list.getAdapter().getCount();
    }

    /** Presses a button of the search screen, later than the last press (closer ones are dropped). */
    private static void press(SearchActivity search, int id) {
        BrowseTest.later();
        search.findViewById(id).performClick();
    }

    @Test
    public void aSingersNameListsHisSongs() {
        SearchActivity search = search("林一凡");
        waitFor(() -> count(results(search)) > 0);
        ListView list = results(search);
        assertEquals(6, count(list));
        for (int i = 0; i < 6; i++) {
            assertEquals("林一凡", ((MusicItem) list.getAdapter().getItem(i)).getSinger());
        }
    }

    /** A user of another operator finds the songs, but their rows offer no download. */
    @Test
    public void aUserOfAnotherOperatorCannotDownloadFromTheResults() {
        SignIn.as("13912345678");
        SearchActivity search = search("林一凡");
        waitFor(() -> count(results(search)) == 6);
        View row = results(search).getChildAt(0);
        row.findViewById(R.id.music_item_view).performClick();
        waitFor(() -> row.findViewById(R.id.music_item_menu).isShown());
        Dialog before = ShadowDialog.getLatestDialog();
        BrowseTest.later();
        Gestures.press(row.findViewById(R.id.download));
        assertSame(before, ShadowDialog.getLatestDialog());
        SignIn.out();
    }

    @Test
    public void hotWordsThenTipsWhileTypingThenResultsPageByPage() {
        SearchActivity search = search("林一凡");
        waitFor(() -> count(results(search)) == 6);
        press(search, R.id.delete_edit_text_iv);
        waitFor(() -> texts(search).containsAll(List.of("林一凡", "苏晴", "微风小调")));
        ((EditText) search.findViewById(R.id.search_edit)).setText("II");
        // the tips come from a search of their own, which must end before the search button works
        waitFor(() -> texts(search).contains("微风小调 蓝调乐队"));
        press(search, R.id.search_btn);
        ListView list = results(search);
        waitFor(() -> count(list) == 20 && search.findViewById(R.id.search_result_viewpager).isShown());
        BrowseTest.scrollToEnd(search.findViewById(R.id.search_result_viewpager).findViewById(R.id.page_scrollview));
        waitFor(() -> count(list) == 24);
    }

    @Test
    public void anEmptyQueryIsRefusedAndHotWordsAreKeptForTheNextVisit() {
        searchBar("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));

        SearchActivity search = search("苏晴");
        waitFor(() -> count(results(search)) == 6);
        press(search, R.id.delete_edit_text_iv);
        waitFor(() -> texts(search).contains("蓝调乐队"));
        ShadowToast.reset();
        press(search, R.id.search_btn);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // the hot words come from the kept copy while the server is away
        MusicServer.stop();
        SearchActivity again = search("林一凡");
        press(again, R.id.delete_edit_text_iv);
        assertTrue(texts(again).containsAll(List.of("林一凡", "苏晴", "蓝调乐队")));
    }
}
