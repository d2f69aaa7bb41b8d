/*
 * Tracks a vertical drag on the player panel to show or hide its lyric tip. A down event stores
 * the starting Y. A move farther than iconSize pixels from that point shows the tip. An up event
 * hides the tip, ends lyric scrolling and resyncs the seek bar with the player.
 */
package unnamed;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

public class TouchHandler {
    public final PlayerView2 panel;

    public TouchHandler(PlayerView2 playerView2){
        this.panel=playerView2;
    }


    public void handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                panel.touchDownY = (int) motionEvent.getY();
                MotionEventCompat.getPointerId(motionEvent, 0);
                break;
            case MotionEvent.ACTION_UP:
                panel.lyricTipView.setVisibility(View.GONE);
                panel.setLyricScrolling(false);
                panel.updateSeekBar(panel.playerController.getPosition(), panel.playerController.getMaxDuration());
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = motionEvent.getY() - panel.touchDownY;
                // For example, with a start of 200, a current Y of 260 and an iconSize of 48, the
                // distance of 60 is greater than 48, so the tip is shown.
                if (Math.abs(deltaY) > (float) panel.iconSize && panel.lyricTipView != null) {
                    panel.lyricTipView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
