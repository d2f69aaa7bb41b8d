/*
 * Handles notification-click broadcasts and boot or media-scan-finished broadcasts. For a click
 * that carries extras, TYPEID "1001" opens the splash activity by class name and "1009" opens the
 * URL extra in a viewer. Any other id opens the splash activity with the extras if the app isn't
 * running, else MainActivity41 with the extras. Every click that carries extras then sends a
 * request and a report tagged 1222 with its TAGID. Boot and media-scan broadcasts start
 * BackGroundService.
 */
package com.iflytek.pushmessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.wo.v4.activity.MainActivity41;

import com.iflytek.application.WoApplication;

import unnamed.ReportManager;
import unnamed.RequestDispatcher;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Actions are compared ignoring case, and a null action matches nothing.
        if ("com.iflytek.womusicclient_notificationclick"
                .equalsIgnoreCase(intent.getAction())) {

            Bundle b = intent.getExtras();

            if (b != null) {

                b.getString("TYPEID");
                String tagId = b.getString("TAGID");
                String alpha_type_id = b.getString("TYPEID");
                if ("1001".equals(alpha_type_id)) {

                    Intent intentAlpha = new Intent(Intent.ACTION_MAIN);
                    intentAlpha.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentAlpha.setClassName("com.iflytek.womusicclient",
                            "cn.com.wo.activity.SplashActivity");
                    // NEW_TASK is required because a receiver context is not an activity.
                    intentAlpha.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intentAlpha);

                } else if (!"1009".equals(alpha_type_id)) {
                    // 判断程序是不是在前台
                    if (!WoApplication.getInstance().isRunning()) {
                        Intent intentAlpha = new Intent(Intent.ACTION_MAIN);
                        intentAlpha.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentAlpha.setClassName("com.iflytek.womusicclient",
                                "cn.com.wo.activity.SplashActivity");
                        intentAlpha
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // The extras are forwarded so the launched screen can act on the
                        // notification's content.
                        intentAlpha.putExtras(b);
                        context.startActivity(intentAlpha);
                    } else {
                        Intent activity = new Intent(context,
                                MainActivity41.class);
                        activity.putExtras(b);
                        // This path is also kept out of the recent-tasks list.
                        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(activity);
                    }
                } else {

                    String tagUrl = b.getString("URL");
                    Intent tagIntent = new Intent();
                    tagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    tagIntent.setAction(Intent.ACTION_VIEW);
                    // The URL extra is parsed as is, and the system picks the app that handles
                    // ACTION_VIEW for it.
                    tagIntent.setData(Uri.parse(tagUrl));
                    context.startActivity(tagIntent);

                }
                {
                    // Runs after any of the three branches, so every clicked notification with
                    // extras is both requested and reported.
                    RequestDispatcher.getInstance().request("1222 " + tagId);

                    ReportManager.getInstance().report(1222, 0, 2);

                }
            }
        } else if (Intent.ACTION_BOOT_COMPLETED
                .equalsIgnoreCase(intent.getAction())
                || Intent.ACTION_MEDIA_SCANNER_FINISHED
                .equalsIgnoreCase(intent.getAction())) {
            Intent service = new Intent(context, BackGroundService.class);
            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(service);
        }
    }
}
