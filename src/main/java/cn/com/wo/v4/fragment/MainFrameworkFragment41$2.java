package cn.com.wo.v4.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MainFrameworkFragment;
import unnamed.UserSession;

public class MainFrameworkFragment41$2 extends BroadcastReceiver {
    private MainFrameworkFragment fragment;

    public MainFrameworkFragment41$2(MainFrameworkFragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action.equals("otherlogin")) {
                if(null != MainFrameworkFragment.getMusicPlayer(fragment)) {
                    MainFrameworkFragment.getMusicPlayer(fragment).stop();
                }
                if(MainFrameworkFragment.isMainHeadRingPanel(fragment)) {
                    if(null != MainFrameworkFragment.getRingPanel(fragment)) {
                        MainFrameworkFragment.getRingPanel(fragment).refresh();
                   }
                    if(null != MainFrameworkFragment.getRingSetting(fragment)) {
                        MainFrameworkFragment.getRingSetting(fragment).refresh();
                    }
                }
            } else {
                UserSession.getCurrentUser();
                if(action.equals("defaltring_change")) {
                    if(null != MainFrameworkFragment.getRingPanel(fragment) && MainFrameworkFragment.isMainHeadRingPanel(fragment)) {
                        MainFrameworkFragment.getRingPanel(fragment).refresh();
                    }
                }
            }            
        }       
}
