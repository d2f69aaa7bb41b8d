/*
 * Watches package-added and package-removed broadcasts. When the removed package is this client
 * itself, it stores true under the iscoverinstall key in private preferences. Added-package
 * broadcasts are matched but do nothing.
 */
package com.iflytek.womusicclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //android.intent.action.PACKAGE_ADDED

        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
        }
        //android.intent.action.PACKAGE_REMOVED
        else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            // The data string has the form package:<name>; commit writes the flag synchronously
            // before onReceive returns.
            if (intent.getDataString().equals("package:com.iflytek.womusicclient")) {
                SharedPreferences pf = context.getSharedPreferences("iscoverinstall", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pf.edit();
                ed.putBoolean("iscoverinstall", true);
                ed.commit();
            }
        }
    }
}
