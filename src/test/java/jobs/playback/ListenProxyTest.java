package jobs.playback;

import static org.junit.Assert.*;

import android.app.Activity;
import cn.com.wo.activity.SystemSettingActivity;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;
import unnamed.CachePath;
import unnamed.MusicDirectory;
import unnamed.MusicItem;
import unnamed.PlayState;

/** Listen and save through the loopback proxy. */
public class ListenProxyTest extends PlayerTest {

    @Test
    public void aStreamedSongIsSavedToItsCacheFolderAndPlaysFromThereNextTime() throws Exception {
        Activity p = playChannel("902", "午后咖啡");
        assertTrue(lastSource, lastSource.startsWith("http://127.0.0.1:14322/media/song/"));
        byte[] streamed;
        try (InputStream in = new URL(lastSource).openStream()) {
            streamed = in.readAllBytes();
        }
        MusicItem song = controller().getCurrentItem();
        // <external>/Android/data/<package>/listensave/<singer>/<title>.womusic
        File saved = new File(new CachePath(song.getTitle(), song.getSinger(), lastSource).getFilePath());
        assertTrue(saved.getPath(), saved.getPath().endsWith("/Android/data/com.iflytek.womusicclient/listensave/"
                + song.getSinger() + "/" + song.getTitle() + ".womusic"));
        waitFor(saved::exists);
        assertEquals(streamed.length, saved.length());
        tap(p, R.id.next);
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentItem() != song);
        tap(p, R.id.prev);
        waitFor(() -> service.getState() == PlayState.PLAYING && controller().getCurrentItem() == song);
        assertEquals(saved.getPath(), lastSource);
    }

    @Test
    public void switchedOffInTheSettingsSongsStreamDirectlyAndClearingEmptiesTheCache() throws Exception {
        File earlier = new File(MusicDirectory.listenSaveRoot + "某歌手/旧歌.womusic"); // no song of the channel
        earlier.getParentFile().mkdirs();
        assertTrue(earlier.createNewFile());
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        tap(settings, R.id.setting_listen_and_save);
        playChannel("902", "午后咖啡");
        assertTrue(lastSource, lastSource.startsWith("http://127.0.0.1:" + port + "/media/song/"));
        tap(settings, R.id.del_temp_file);
        waitFor(() -> !earlier.exists()); // the cache is trimmed on a thread of its own
    }
}
