package jobs.playback;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import cn.com.wo.v4.activity.MainActivity41;
import com.iflytek.womusicclient.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J14: the Radio tab. */
public class RadioTest extends PlayerTest {

    @Test
    public void aChannelOfTheRadioGridPlaysItsListShuffledInLoopAllMode() {
        Activity main = Robolectric.buildActivity(MainActivity41.class).setup().get();
        main.findViewById(R.id.bottom_btn_radio).performClick();
        GridView grid = main.findViewById(R.id.radio_detail);
        waitFor(() -> grid.getChildCount() > 1);
        System.out.println("cells " + grid.getChildCount() + " " + grid.getAdapter().getCount() + texts(grid));
    }
}
