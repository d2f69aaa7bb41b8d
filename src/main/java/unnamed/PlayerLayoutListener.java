package unnamed;

import android.view.ViewTreeObserver;

/**
 * One-shot listener that reapplies progress after the seek bar is laid out.
 */
final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private PlayerView owner;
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
        // Removes itself first, so it runs only once.
        owner.progressSeekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // If cur is below max, the bar resets: 30 of 200 gives (0, 0). Otherwise it becomes (max,
        // cur): 200 of 200 gives (200, 200).
        if (curValue < maxValue)
        {
        	PlayerView.getViewBinder(owner).updateProgress(0, 0);
        }
        else
        {
        	PlayerView.getViewBinder(owner).updateProgress(maxValue, curValue);
        }
    }
}
