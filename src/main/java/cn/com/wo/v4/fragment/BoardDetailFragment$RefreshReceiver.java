/*
 * Broadcast receiver that, for a "do_refresh" action, checks whether its held fragment exists and
 * is resumed.
 */
package cn.com.wo.v4.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BoardDetailFragment;

public class BoardDetailFragment$RefreshReceiver extends BroadcastReceiver {
    private BoardDetailFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("do_refresh")){
            // A missing fragment or one not in the resumed state ends handling here.
            if (fragment == null || !fragment.isResumed()) {
                return;
            }
        }
    }
}
