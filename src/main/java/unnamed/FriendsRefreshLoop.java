package unnamed;

import cn.com.wo.v4.activity.MyFriendsActivity;

/**
 * Never returns. An interrupt is caught and printed and the loop keeps going, so interrupting the
 * thread does not stop it.
 */
public final class FriendsRefreshLoop implements Runnable
{
    private MyFriendsActivity activity;

    public FriendsRefreshLoop(MyFriendsActivity act)
    {
        activity = act;
    }

    @Override
    public final void run()
    {
        // Polls every 100 ms for as long as the thread lives
        while(true)
        {
            StateHolder.getInstance();
            try
            {
                Thread.sleep(100L);
            }
            catch(InterruptedException exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
