/*
 * Reapplies a progress value once after the seek bar's next global layout: it removes itself
 * first, so it fires once per registration, then hands its stored current and max values to the
 * PlayerView's PlayerView2 binder.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private PlayerView owner;
    /**
     * Captured at registration; later changes in the controller are not seen by this listener.
     */
    private int curValue;
    private int maxValue;
    
    PlayerLayoutListener(PlayerView playerView, int curs, int maxs)
    {
        owner = playerView;
        this.curValue = curs;
        this.maxValue = maxs;
    }
    
    @Override
    public final void onGlobalLayout()
    {
        owner.progressSeekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Reapplies (cur, max) in both cases: 30 of 200 gives (30, 200), 200 of 200 gives
        // (200, 200).
        if (curValue < maxValue)
        {
        	PlayerView.getViewBinder(owner).updateProgress(curValue, maxValue);
        }
        else
        {
        	PlayerView.getViewBinder(owner).updateProgress(curValue, maxValue);
        }
    }
}
