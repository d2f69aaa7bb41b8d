package jobs.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import cn.com.wo.v4.activity.MainActivity41;
import com.iflytek.womusicclient.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The sleep timer of the My page. When it runs out it finishes the main screen, whose
 * destruction exits the app (WoApplication.exitApp ends with System.exit, so the test stops at the
 * finishing screen).
 */
public class SleepTimerTest extends PlayerTest {

    @Test
    public void theChosenTimeFinishesTheMainScreenWhenItRunsOut() throws Exception {
        playChannel("904", "深夜情歌");
        Activity main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        main.findViewById(R.id.bottom_btn_cbrt).performClick();
        tap(main, R.id.switch_btn);
        TextView left = main.findViewById(R.id.time_left);
        assertTrue(left.getText().toString(), left.getText().toString().matches("10:00|09:59"));
        tap(main, R.id.time_20);
        assertTrue(left.getText().toString(), left.getText().toString().matches("20:00|19:59"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(18));
        assertFalse(main.isFinishing());
        assertTrue(left.getText().toString(), left.getText().toString().matches("0[12]:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(main.isFinishing());
    }
}
