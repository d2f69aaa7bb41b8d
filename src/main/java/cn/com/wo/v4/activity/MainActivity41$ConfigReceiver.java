/*
 * Listens for the "act_config_complete" broadcast and then calls startConfigLoad on the
 * MainActivity41 it was built with. It ignores any other action.
 */
package cn.com.wo.v4.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.UserSession;

class MainActivity41$ConfigReceiver extends BroadcastReceiver
{
    private MainActivity41 activity;

    MainActivity41$ConfigReceiver(MainActivity41 activity)
    {
      this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      UserSession.getCurrentUser();
      if (action.equals("act_config_complete"))
        this.activity.startConfigLoad();
    }
  }
