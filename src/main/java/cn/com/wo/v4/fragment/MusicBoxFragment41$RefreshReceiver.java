/*
 * Broadcast receiver that reads each intent's action and compares it with "do_refresh", taking no
 * action on the result.
 */
package cn.com.wo.v4.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MusicBoxFragment41$RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {                
            String action = intent.getAction();
            // 仅比较广播动作，不做刷新
            action.equals("do_refresh");
        }        
}
