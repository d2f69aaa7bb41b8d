/*
 * Runs a once-per-second countdown for the login screen through this handler's own message queue.
 * INIT sets the count to 60 and schedules the first tick. Each tick reports the count to the
 * activity, decrements it and schedules the next tick. A tick that finds zero sends DONE, which
 * reports -1 with the finished flag set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.activity.LoginActivity;

public final class CountdownHandler extends Handler
{
    private int countdown;
    private LoginActivity activity;

    public CountdownHandler(LoginActivity act)
    {
        countdown = 0;
        activity = act;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case MESSAGE_INIT:
            countdown = 60;
            sendEmptyMessageDelayed(MESSAGE_COUNTDOWN, 1000L);
            break;

        case MESSAGE_COUNTDOWN:

            // Starting from 60, the activity sees 60 down to 1, one value per second. The tick
            // that finds 0 sends DONE at once, about 61 seconds after INIT.
            if(countdown > 0)
            {
                activity.setCountdown(countdown, false);
                countdown--;
                sendEmptyMessageDelayed(MESSAGE_COUNTDOWN, 1000L);
            }
            else
                sendEmptyMessage(MESSAGE_DONE);
            break;

        case MESSAGE_DONE:
            activity.setCountdown(-1, true);
            break;
        }
    }

    private final int MESSAGE_COUNTDOWN = 1;
    private final int MESSAGE_DONE = 2;
    private final int MESSAGE_INIT = 0;
}
