/*
 * A singleton receiver that runs a once-a-minute polling timer for idle-time downloads and passes
 * download-task broadcasts to a single DownloadStateListener. startPolling rebuilds the timer, but
 * only when the idle download time has arrived, and a clock-change broadcast repeats that check.
 * Other broadcasts tell the listener that the task changed, then which kind of change it was. The
 * static accessors read and write the current task and the task observer on a given instance.
 */
package com.iflytek.womusicclient.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

import unnamed.BooleanResultCallback;
import unnamed.DownloadStateListener;
import unnamed.DownloadStatusTask;
import unnamed.MusicConfig;
import unnamed.TimeWindow;

/**
 * 下载服务调节器，负责闲时下载的轮询启停。
 * 收到更正时钟广播时，如果处于闲时时段，则重新开始轮询。
 */

public class DownloadMgrServiceProxy extends BroadcastReceiver {

    private static DownloadMgrServiceProxy instance;

    public static DownloadMgrServiceProxy getInstance() {

        if (instance == null) {
            instance = new DownloadMgrServiceProxy();
        }

        return instance;

    }

    public static TimeWindow setCurrentTask(DownloadMgrServiceProxy proxy, TimeWindow task) {
        proxy.currentTask = task;
        return task;
    }

    public static BooleanResultCallback getTaskObserver(DownloadMgrServiceProxy proxy) {
        return proxy.taskObserver;
    }

    public static TimeWindow getCurrentTask(DownloadMgrServiceProxy proxy) {
        return proxy.currentTask;
    }

    private Timer timer; // 轮询定时器
    private DownloadStatusTask refreshTask;

    // 启动轮询
    public final void startPolling() {

        // Cancels any earlier timer first, so repeated calls never leave two timers polling.
        if (timer != null) {

            timer.cancel();
            timer = null;
        }

        // A fresh task is needed each time because java.util.Timer refuses to schedule a TimerTask
        // that was already scheduled or cancelled.
        refreshTask = new DownloadStatusTask(this);
        if (MusicConfig.getInstance().isIdleDownloadArrived()) {

            timer = new Timer();
            // A delay of 0 runs the first check at once, and a period of 60*1000 ms repeats it
            // every minute. Outside idle time refreshTask is created but no timer runs it.
            timer.schedule(refreshTask, 0, 60 * 1000); // 每隔1分钟，查看一次下载信息
        }
    }

    private BooleanResultCallback taskObserver; // 下载任务观察者（用来显示此任务是否已完成）

    public final void setTaskObserver(BooleanResultCallback task) {
        taskObserver = task;
    }

    private TimeWindow currentTask; // 正在下载的任务

    private DownloadStateListener listener; // 下载状态反馈监听器

    public final void setListener(DownloadStateListener downloadStateListener) {
        listener = downloadStateListener;
    }

    // 停止轮询
    public final void stopPolling() {

        // Does nothing when no timer is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
            refreshTask = null;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {

            // 重新判断当前是否是闲时时段
            if (MusicConfig.getInstance().isIdleDownloadArrived()) {
                // Only restarts polling; if the corrected clock falls outside idle time, any
                // running timer keeps going.
                startPolling(); // 重置定时器
            }

        } else {

            // onCurrentTaskChanged fires for every non-clock broadcast, before the code-specific
            // callback.
            if (listener != null) {
                listener.onCurrentTaskChanged();
            }

            // Codes: 1 removed, 5 complete, 3 state changed, 2 added. A missing extra reads as
            // 0 and, like any other code, falls to onRefresh.
            int code = intent.getIntExtra("task_change_type", 0);
            switch (code) {
                case 1:

                    if (listener != null) {
                        listener.onTaskRemoved();
                    }

                    break;
                case 5:

                    if (listener != null) {
                        listener.onTaskCompleted();
                    }

                    break;
                case 3:

                    if (listener != null) {
                        listener.onUpdate();
                    }

                    break;
                case 2:

                    if (listener != null) {
                        listener.onTaskAdded();
                    }

                    break;
                default:

                    if (listener != null) {
                        listener.onRefresh();
                    }

                    break;
            }

        }
    }

}
