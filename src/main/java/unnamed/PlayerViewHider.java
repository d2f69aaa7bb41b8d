/*
 * Puts a PlayerView's controls into an inactive state. When a view binder is present, it disables
 * the action buttons, refreshes progress from the PlayerController position and duration, and
 * hides the middle tip; without a binder it does nothing.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.player.PlayerController;

public class PlayerViewHider {
    public final PlayerView view;
    public PlayerViewHider(PlayerView view) {
        this.view=view;
    }

    public void hide() {
        if(PlayerView.getViewBinder(view) != null) {
            PlayerView.getViewBinder(view).setActionButtonsEnabled(false);
            PlayerView.getViewBinder(view).updateProgress(PlayerController.getInstance(PlayerView.getViewBinder(view).context).getPosition(), PlayerController.getInstance(PlayerView.getViewBinder(this.view).context).getMaxDuration());
            PlayerView.getMiddleTip(view).setVisibility(View.GONE);
        }
    }
}
