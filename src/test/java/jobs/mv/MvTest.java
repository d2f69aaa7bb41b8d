package jobs.mv;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import cn.com.wo.v4.activity.MVDetailActivity;
import cn.com.wo.v4.activity.MVMoreActivity;
import cn.com.wo.v4.activity.MvManageActivity;
import cn.com.wo.v45.video.VideoViewActivity;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import support.ServerTest;
import support.SignIn;
import unnamed.MusicDirectory;

/** J41-J43: MV sections and lists, watching and downloading an MV, the downloaded MVs. */
public class MvTest extends ServerTest {

    @Before
    public void setUp() {
        SignIn.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MusicDirectory.getInstance().setBaseDir(new File(Environment.getExternalStorageDirectory(), "music_download").getPath());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @Test
    public void sectionsOpenPagedListsAndAnMvPlaysAndDownloads() {
        Activity more = Robolectric.buildActivity(MVMoreActivity.class).setup().get();
        GridView first = more.findViewById(R.id.gv_mv1);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
        assertTrue(texts(more).containsAll(List.of("内地", "港台", "日韩")));
        more.findViewById(R.id.iv_more2).performClick();
        Intent detailIntent = nextStarted(more);
        Activity detail = Robolectric.buildActivity(MVDetailActivity.class, detailIntent).setup().get();
        GridView grid = detail.findViewById(R.id.gv_mv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(12, grid.getAdapter().getCount());
        assertTrue(texts(detail).contains("MV首播"));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_pic).performClick();
        Intent play = nextStarted(detail);

        Robolectric.buildService(DownloadMgrService.class).create();
        DownloadMvMgrService service = Robolectric.buildService(DownloadMvMgrService.class).create().get();
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        waitFor(() -> video.findViewById(R.id.video_download).isEnabled());
        // on Wi-Fi the best quality plays; the video view reports its length
        assertTrue(VideoViewActivity.getVideoPath(video).endsWith("/media/mv/2011.mp4"));
        assertTrue(texts(video).containsAll(List.of("雨后回忆 MV", "00:30", "高清")));
        video.findViewById(R.id.video_download).performClick();
        waitFor(() -> service.getTaskList().size() == 1 && service.getTaskList().get(0).state == 5);
        File mv = new File(MusicDirectory.getInstance().getBaseDir(), "mv/Tom Reed/雨后回忆 MV.mp4");
        assertEquals(384076, mv.length());
        Activity manage = Robolectric.buildActivity(MvManageActivity.class).setup().get();
        assertTrue(texts(manage).containsAll(List.of("雨后回忆 MV", "Tom Reed")));
    }
}
