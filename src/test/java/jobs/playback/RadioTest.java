package jobs.playback;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.PlayerActivity;
import com.iflytek.womusicclient.R;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import support.SignIn;
import unnamed.AppSettings;
import unnamed.LoopAllPlayMode;
import unnamed.MusicList;
import unnamed.PlayState;
import unnamed.RadioCache;
import unnamed.RadioListAdapter2;

/** The Radio tab grid. */
public class RadioTest extends PlayerTest {

    private static GridView radioTab(Activity main) {
        main.findViewById(R.id.bottom_btn_radio).performClick();
        GridView grid = main.findViewById(R.id.v41_radio_layout).findViewById(R.id.radio_detail);
        waitFor(() -> grid.getChildCount() == 7);
        assertEquals("[本地电台, 清晨电台, 午后咖啡, 运动节拍, 深夜情歌, 怀旧金曲, 欧美流行]", texts(grid).toString());
        return grid;
    }

    @Test
    public void aChannelPlaysItsListShuffledInLoopAllModeAndIsRemembered() throws Exception {
        AppSettings.getInstance().onlineSoundWifi = 1;
        Activity main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        GridView grid = radioTab(main);
        Thread.sleep(700);
        grid.getChildAt(1).findViewById(R.id.play_or_pause).performClick();
        confirmQuality();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        MusicList list = controller().getCurrentList();
        List<String> order = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            order.add(list.getItem(i).getId());
        }
        // the channel's songs in the order the server lists them
        List<String> served = new ArrayList<>();
        JSONArray songs = new JSONObject(SignIn.call(port, "radio/resource.do?radioid=901")).getJSONArray("list");
        for (int i = 0; i < songs.length(); i++) {
            served.add(songs.getJSONObject(i).getString("songid"));
        }
        assertEquals(12, order.size());
        assertTrue(order.containsAll(served) && served.containsAll(order));
        assertNotEquals(served, order);
        assertEquals(0, list.accept(new LoopAllPlayMode(), list.getCount() - 1));
        assertEquals("901", context().getSharedPreferences("lastradio", 0).getString("id", null));
        Thread.sleep(700);
        grid.getChildAt(1).performClick();
        Intent player = nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("清晨电台", player.getStringExtra("title"));
    }

    /** A recommended radio of the Recommend page plays its channel in loop-all mode. */
    @Test
    public void aRecommendedRadioPlaysItsChannel() throws Exception {
        AppSettings.getInstance().onlineSoundWifi = 1;
        Activity main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        GridView grid = main.findViewById(R.id.pull_refresh_view).findViewById(R.id.radio_detail);
        waitFor(() -> grid.getChildCount() > 0);
        assertTrue(grid.getAdapter() instanceof RadioListAdapter2);
        Thread.sleep(700);
        grid.getChildAt(1).findViewById(R.id.play_or_pause).performClick();
        confirmQuality();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        assertEquals(12, controller().getCurrentList().getCount());
        assertEquals(0, controller().getCurrentList().accept(new LoopAllPlayMode(), 11));
        assertEquals("清晨电台", ((TextView) grid.getChildAt(1).findViewById(R.id.radio_tv)).getText().toString());
        assertEquals("901", RadioCache.getInstance().currentRadioId);
    }

    @Test
    public void openingAnotherChannelFromItsTileStartsIt() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        GridView grid = radioTab(main);
        Thread.sleep(700);
        grid.getChildAt(2).performClick();
        Intent player = nextStarted(main);
        assertEquals("午后咖啡", player.getStringExtra("title"));
        assertTrue(player.getBooleanExtra("changed_radio", false));
    }

    @Test
    public void theLocalRadioWithoutLocalSongsSaysSoAndPlaysNothing() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        GridView grid = radioTab(main);
        Thread.sleep(700);
        grid.getChildAt(0).findViewById(R.id.play_or_pause).performClick();
        waitFor(() -> "该电台无播放资源".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(PlayState.PLAYING, service.getState());
    }

    @Test
    public void theLocalRadioPlaysTheLocalSongsInLoopAllMode() throws Exception {
        List<String> paths = localSongs("晨光之歌", "远方之歌");
        GridView grid = radioTab(Robolectric.buildActivity(MainActivity41.class).setup().get());
        Thread.sleep(700);
        grid.getChildAt(0).findViewById(R.id.play_or_pause).performClick();
        waitFor(() -> service.getState() == PlayState.PLAYING);
        assertTrue(service.getCurrentUrl(), paths.contains(service.getCurrentUrl()));
        MusicList list = controller().getCurrentList();
        assertEquals(2, list.getCount());
        assertEquals(0, list.accept(new LoopAllPlayMode(), 1));
    }
}
