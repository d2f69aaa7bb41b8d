package jobs.share;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.http.result.SubjectBanner;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import jobs.playback.PlayerTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import server.MusicServer;
import unnamed.AppLogger;
import unnamed.CommonUtils;
import unnamed.ReportManager;

/** Page views with their ids, usage records, the crash log file. */
public class StatsTest extends PlayerTest {

    @Test
    public void pageViewAndUsageRecordReachTheServer() throws Exception {
        Field f = ReportManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        SubjectBanner banner = new SubjectBanner();
        banner.setSubjectid(401);
        banner.setSubjectname("夏日清凉歌单");
        Intent i = CommonUtils.putSubjectBannerExtras(new Intent(context(), SubjectDetailActivity.class), banner);
        Robolectric.buildActivity(SubjectDetailActivity.class, i).setup();
        // the first answered usage record clears the first-start mark it carries
        waitFor(() -> MusicServer.pageViews().contains("173 401")
                && context().getSharedPreferences("first_start", Context.MODE_PRIVATE).getInt("first_start", 1) == 0);
    }

    @Test
    public void crashIsWrittenToTheLogFile() throws Exception {
        File log = new File(AppLogger.logDir, "error.log");
        log.delete();
        Thread t = new Thread(() -> {
            throw new IllegalStateException("crash in a worker");
        });
        t.start();
        t.join();
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text.contains("UnCatchedException") && text.contains("IllegalStateException: crash in a worker"));
    }
}
