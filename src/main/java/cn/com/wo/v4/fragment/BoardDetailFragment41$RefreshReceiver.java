/*
 * Refreshes a board detail fragment on a "do_refresh" broadcast, but only while the fragment is
 * resumed, has a board, and that board's id passes the StringHistory singleton's placeholder
 * match.
 */
package cn.com.wo.v4.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BoardDetailFragment2;
import unnamed.StringHistory;

public class BoardDetailFragment41$RefreshReceiver extends BroadcastReceiver {
    private BoardDetailFragment2 fragment;

        @Override
        public void onReceive(Context context, Intent intent) {                
            String action = intent.getAction();
            if(action.equals("do_refresh")){
                // The null checks come first, so the short-circuiting && never calls isResumed or
                // getBoardid on a missing fragment or board.
                if(fragment != null && fragment.isResumed() && fragment.board != null
                    && StringHistory.getInstance().matchesPlaceholder(fragment.board.getBoardid())){
                    fragment.refresh();
                }
            }
        }        
}
