/*
 * Closes the player activity when an event comes from PlayerSource.PLAYER. Events from any other
 * source are ignored.
 */
package unnamed;

import cn.com.wo.v4.activity.PlayerActivity;

public final class PlayerFinishListener implements EventListener
{
    private PlayerActivity activity;

    public PlayerFinishListener(PlayerActivity act)
    {
        activity = act;
    }

    @Override
    public void onAction(PlayerSource source)
    {
        if(source == PlayerSource.PLAYER)
            activity.finish();
    }
}
