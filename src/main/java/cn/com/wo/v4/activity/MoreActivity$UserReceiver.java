/*
 * Updates MoreActivity when the user changes. "otherlogin" refreshes the user header and then
 * broadcasts "do_refresh". "defaltring_change" refreshes the header only, and any other action
 * does nothing.
 */
package cn.com.wo.v4.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.UserSession;

class MoreActivity$UserReceiver extends BroadcastReceiver
{
    private MoreActivity activity;

    MoreActivity$UserReceiver(MoreActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      if (action.equals("otherlogin"))
      {
        Log.v("Broadcast", "OTHERLOGIN");
        this.activity.refreshUserInfo();
        this.activity.sendRefreshBroadcast();
      }
      else
      {
        UserSession.getCurrentUser();
        if (action.equals("defaltring_change"))
          this.activity.refreshUserInfo();
      }
    }
  }
