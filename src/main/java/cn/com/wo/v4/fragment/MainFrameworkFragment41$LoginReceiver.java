/*
 * Reacts to account broadcasts by refreshing pages of the main framework fragment it was built
 * with. "otherlogin" refreshes the ring page and tells the tab page the account changed, only
 * while the fragment is visible. Any other action first calls UserSession.getCurrentUser, and
 * "defaltring_change" then refreshes only the ring page.
 */
package cn.com.wo.v4.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MainFrameworkFragment;
import unnamed.UserSession;

public class MainFrameworkFragment41$LoginReceiver extends BroadcastReceiver {
    private MainFrameworkFragment fragment;

    /**
     * The fragment given here is kept and used by every later onReceive call.
     */
    public MainFrameworkFragment41$LoginReceiver(MainFrameworkFragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action.equals("otherlogin")) {
                if(MainFrameworkFragment.isFragmentVisible(fragment)) {
                    if(null != MainFrameworkFragment.getMyRingPageOf(fragment)) {
                        MainFrameworkFragment.getMyRingPageOf(fragment).onRefresh();
                   }
                    if(null != MainFrameworkFragment.getLekuTabPageOf(fragment)) {
                        MainFrameworkFragment.getLekuTabPageOf(fragment).onAccountChanged();
                    }
                }
            } else {
                UserSession.getCurrentUser();
                if(action.equals("defaltring_change")) {
                    // Here the null check on the ring page runs before the visibility check, the
                    // reverse of the login branch.
                    if(null != MainFrameworkFragment.getMyRingPageOf(fragment) && MainFrameworkFragment.isFragmentVisible(fragment)) {
                        MainFrameworkFragment.getMyRingPageOf(fragment).onRefresh();
                    }
                }
            }            
        }       
}
