package com.iflytek.pushmessage;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.com.wo.http.result.PushResult.PushObject;

import unnamed.BasicPushMessage;
import unnamed.CallStateListener;
import unnamed.CommonUtils;
import unnamed.ProgramPushMessage;
import unnamed.PushMessage;
import unnamed.PushRequest;
import unnamed.PushResultCallback;
import unnamed.RequestController;
import unnamed.TitledWapPushMessage;
import unnamed.WapUrlPushMessage;

/**
 * Push message poller, started by MainActivity41 and, at boot or after a media scan, by
 * PushMessageReceiver. The timing task asks /client/push.do now and then every RETRY_INTERVAL
 * until an answer arrives; PushResultCallback then posts each message as a notification, saves the
 * time, schedules the next round after POLL_INTERVAL and stops the timing task.
 */
public class BackGroundService extends Service {

    private static final long POLL_INTERVAL = 30 * 60 * 1000L;
    private static final long RETRY_INTERVAL = 5 * 60 * 1000L;

    private SharedPreferences preferences;
    private Handler handler;
    private RequestController controller;
    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;
    /**
     * 0 idle, 1 off-hook, 2 ringing; no poll is sent while a call is going on.
     */
    private int callState = 0;
    private boolean timing = false;

    private Runnable timingTask = new Runnable() {
        @Override
        public void run() {
            if (callState == 0) {
                controller.execute(new PushRequest((int) preferences.getLong("last_msg_id", 0)));
            }
            handler.postDelayed(this, RETRY_INTERVAL);
        }
    };

    private Runnable nextRound = new Runnable() {
        @Override
        public void run() {
            startTimingTask();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("push_message", Context.MODE_PRIVATE);
        handler = new Handler();
        controller = new RequestController(new PushResultCallback(this));
        callStateListener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * A start within POLL_INTERVAL of the last answered poll only schedules the next round.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!timing) {
            long wait = preferences.getLong("last_TIMING_time", 0) + POLL_INTERVAL - System.currentTimeMillis();
            handler.removeCallbacks(nextRound);
            if (wait <= 0 || wait > POLL_INTERVAL) {
                startTimingTask();
            } else {
                handler.postDelayed(nextRound, wait);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timingTask);
        handler.removeCallbacks(nextRound);
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    private void startTimingTask() {
        timing = true;
        handler.removeCallbacks(timingTask);
        handler.post(timingTask);
    }

    public static void updateCallState(BackGroundService s, int state, String name, String number) {
        s.callState = state;
    }

    /**
     * Posts the message and remembers the highest message id, which the next poll sends as msgid.
     */
    public static void handlePushMessage(BackGroundService s, PushMessage message) {
        message.parseBizData();
        CommonUtils.showNotification(s, message);
        if (message.id > s.preferences.getLong("last_msg_id", 0)) {
            savePreference(s, "last_msg_id", message.id);
        }
    }

    /**
     * Types 1002 (web page with title), 1003 (subject) and 1009 (browser URL) carry their own
     * extras; every other type only its type and tag ids.
     */
    public static PushMessage buildPushMessage(BackGroundService s, PushObject po) {
        PushMessage message;
        if ("1002".equals(po.getTypeid())) {
            message = new TitledWapPushMessage();
        } else if ("1003".equals(po.getTypeid())) {
            message = new ProgramPushMessage();
        } else if ("1009".equals(po.getTypeid())) {
            message = new WapUrlPushMessage();
        } else {
            message = new BasicPushMessage();
        }
        message.id = po.getId();
        message.typeId = po.getTypeid();
        message.msgType = po.getMsgtype();
        message.actionId = po.getActionid();
        message.title = po.getTitle();
        message.content = po.getContent();
        message.bizData = po.getBizdata();
        message.displayType = po.getDisplaytype();
        message.releaseTime = po.getReleasetime();
        return message;
    }

    public static void savePreference(BackGroundService s, String key, long value) {
        s.preferences.edit().putLong(key, value).commit();
    }

    /**
     * Schedules the next round of polling after POLL_INTERVAL.
     */
    public static void requestPushMessages(BackGroundService service) {
        service.handler.removeCallbacks(service.nextRound);
        service.handler.postDelayed(service.nextRound, POLL_INTERVAL);
    }

    public static void stopTimingTask(BackGroundService service) {
        service.timing = false;
        service.handler.removeCallbacks(service.timingTask);
    }
}
