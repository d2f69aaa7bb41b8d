package jobs.playback;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v4.player.PlayerService;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import support.ServerTest;

/**
 * Base of the playback tests: every data source plays for 30 s in Robolectric's media player, and
 * the player service is created and bound the way the system binds it (Robolectric creates no
 * service on bindService by itself); it is destroyed after the test, which frees the proxy port.
 * The controller singleton of an earlier test is dropped.
 */
public abstract class PlayerTest extends ServerTest {

    protected PlayerService service;
    /** The data source the media player was last given. */
    protected static String lastSource;
    private ServiceController<PlayerService> serviceController;

    @Before
    public void startPlayerService() throws Exception {
        Field f = PlayerController.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            try {
                Field source = DataSource.class.getDeclaredField("dataSource");
                source.setAccessible(true);
                lastSource = (String) source.get(ds);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        serviceController = Robolectric.buildService(PlayerService.class).create();
        service = serviceController.get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), PlayerService.class), service.onBind(null));
    }

    @After
    public void destroyPlayerService() {
        serviceController.destroy();
    }

    /** Clicks the visible view under root whose text is the given one. */
    protected static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    protected static PlayerController controller() {
        return PlayerController.getInstance(context());
    }
}
