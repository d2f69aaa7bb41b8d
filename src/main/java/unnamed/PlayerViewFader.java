/*
 * Fades a PlayerView's head layout as it is scrolled horizontally and freezes its controls. Alpha
 * falls linearly from 1 toward 0 as the offset approaches the display width, and the middle tip is
 * hidden. When a view binder exists, its action buttons are disabled and its progress is refreshed
 * from the shared PlayerController.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.com.wo.v4.player.PlayerController;
import com.nineoldandroids.animation.ObjectAnimator;

public class PlayerViewFader {
    public final PlayerView view;

    public PlayerViewFader(PlayerView view) {
        this.view = view;
    }

    public void onScrolled(int offset) {
        PlayerView.getMiddleTip(this.view).setVisibility(View.GONE);
        PlayerView.getActivity(this.view);
        // Example: an offset of 360 on a 720-pixel-wide display gives 1 - 360/720 = 0.5, and an
        // offset of 0 leaves the layout fully opaque.
        float alpha = 1.0F - (float)offset / (1.0F * (float) CommonUtils.getDisplayWidth());
        // Views have no setAlpha before API 11, so the fade goes through an animator there
        if(Build.VERSION.SDK_INT < 11) {
            ObjectAnimator.ofFloat(PlayerView.getHeadLayout(this.view), "alpha", new float[]{alpha}).setDuration(1L).start();
        } else {
            PlayerView.getHeadLayout(this.view).setAlpha(alpha);
        }

        PlayerView.getHeadLayout(this.view).postInvalidate();
        if(PlayerView.getViewBinder(this.view) != null) {
            PlayerView.getViewBinder(this.view).setActionButtonsEnabled(false);
            PlayerView.getViewBinder(this.view).updateProgress(PlayerController.getInstance(PlayerView.getViewBinder(this.view).context).getPosition(), PlayerController.getInstance(PlayerView.getViewBinder(this.view).context).getMaxDuration());
        }

    }
}
