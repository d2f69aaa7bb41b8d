package jobs.playback;

import static org.junit.Assert.*;

import com.iflytek.application.WoApplication;
import com.iflytek.http.networktraffic.NetWorkTrafficService;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import server.MusicServer;

/** J62: the traffic service, started with the player service, takes the app mode from the server. */
public class TrafficServiceTest extends PlayerTest {

    @After
    public void restoreSwitch() {
        MusicServer.conswitch = 1;
    }

    @Test
    public void theServerSwitchSetsTheAppMode() {
        assertTrue(WoApplication.getInstance().isSingerMode());
        MusicServer.conswitch = 0;
        Robolectric.buildService(NetWorkTrafficService.class).create();
        waitFor(() -> !WoApplication.getInstance().isSingerMode());
    }
}
