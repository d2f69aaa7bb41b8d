package unnamed;

import cn.com.wo.v4.activity.MyFriendsActivity;

/**
 * Reads the address book off the main thread, then has the activity build its pages. An interrupt
 * is caught and printed and the loop keeps going.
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
        // Polls every 100 ms until the address book is read
        while(true)
        {
            StateHolder.getInstance().load(activity);
            if(StateHolder.getInstance().isInitialized())
            {
                MyFriendsActivity.getHandler(activity).sendEmptyMessage(100);
                return;
            }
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
