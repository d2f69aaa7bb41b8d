package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.control.BubbleControl;

/**
 * Hides the bubble when the delayed message that BubbleControl posts after each update arrives.
 */
public final class HideBubbleHandler extends Handler {
    private BubbleControl bubble;

    public HideBubbleHandler(BubbleControl bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void handleMessage(Message msg) {
        bubble.setVisibility(View.GONE);
    }
}
