/*
 * Samples this app's total received plus sent bytes with TrafficStats on each recordFlow call and
 * stores each sample. From the second sample onward it uploads a traffic figure: the change since
 * the previous sample, adjusted by music counters kept in TrafficPrefs. Those music counters grow
 * in onProgress, which estimates bytes per percent of progress for the track taken from the
 * play-next broadcast. Each estimate goes to a WAP or non-WAP counter, chosen by the current APN.
 * onCreate wires the countdown scheduler, the player listener and the receiver, and starts the
 * scheduler. The service also sends two other server requests and can show a forced-logout dialog
 * over other apps.
 */
package com.iflytek.http.networktraffic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.view.WindowManager;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.Date;

import unnamed.AppConfig;
import unnamed.ApnType;
import unnamed.AppInfo;
import unnamed.CheckLoginStatusRequest;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.ConswitchCallback;
import unnamed.ConswitchRequest;
import unnamed.CountdownListener;
import unnamed.CountdownManager;
import unnamed.LoginRedirectCallback;
import unnamed.ConfigCallback;
import unnamed.MusicItem;
import unnamed.MusicType;
import unnamed.PlayState;
import unnamed.PlayerListener;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestParams;
import unnamed.TrafficCallback;
import unnamed.TrafficPrefs;
import unnamed.TrafficRecord;
import unnamed.TrafficTimerCallback;
import unnamed.UploadTrafficInfoRequest;
import unnamed.UserSession;

public class NetWorkTrafficService extends Service implements PlayerListener {
    /**
     * Listener for countdown timer
     */
    private CountdownListener timerListener = new TrafficTimerCallback(this);
    /**
     * Listener for traffic upload requests
     */
    private RequestCallback uploadCallback = new TrafficCallback(this);

    /**
     * Created lazily on the first upload and reused for later uploads, all reporting to
     * uploadCallback.
     */
    private RequestController uploadController;
    private UploadTrafficInfoRequest uploadRequest;
    private CountdownManager scheduler = new CountdownManager();
    private AppInfo appInfo = null;
    /**
     * Counts recordFlow samples; -1 means none yet, so the first sample makes it 0.
     */
    private int timerCount = -1;
    private TrafficPrefs trafficStats = null;
    // 从手机启动到当前的流量信息
    private TrafficRecord nowRecord = null;
    // 从手机启动到上次计时的流量信息
    private TrafficRecord previousRecord = null;
    MusicItem musicItem = null;
    PlayerController playerController = null;
    private RequestController msisdnController = null;
    private RequestParams msisdnRequestParams;
    private RequestCallback msisdnListener = new ConfigCallback(this);
    private RequestCallback dataListener = new ConswitchCallback(this);
    private RequestController mHandler;
    private RequestParams mRequest;
    /**
     * 下载百分比
     */
    int lastProgress = 0;
    /**
     * 是否下载完成
     */
    boolean isFinish = false;
    /**
     * True when the current track has no size detail; onProgress then skips its estimate so it
     * never reads a null size.
     */
    boolean FileSizeisNull = false;
    private BroadcastReceiver playNextReceiver = new BroadcastReceiver() {
        // Refreshes wapNetWork for any intent, then on a play-next action resets per-track
        // progress. Only tracks whose type PlayerController reports as a network type are tracked.
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                String apnType = CommonUtils.getCurrentNetworkType();
                if (apnType != null
                        && apnType.trim().toLowerCase().contains("wap")) {
                    ApnType apn = AppConfig.getInstance(
                            NetWorkTrafficService.this).getApnType();
                    if (apn == ApnType.WAP || apn == ApnType._3GWAP) {
                        wapNetWork = true;
                    } else {
                        wapNetWork = false;
                    }
                } else {
                    wapNetWork = false;
                }

                if ("com.iflytek.playservice.playnext".equals(data.getAction())) {
                    lastProgress = 0;
                    MusicItem currentItem = playerController.getCurrentItem();
                    if (currentItem != null) {
                        MusicType type = currentItem.getType();
                        PlayerController.getInstance(getApplicationContext());
                        if (PlayerController.isNetworkType(type)) {
                            musicItem = currentItem;
                            isFinish = false;

                            if (currentItem.getDetail() == null
                                    || currentItem.getDetail().mFileSize == null) {
                                // Guards onProgress, which reads getDetail().mFileSize without its
                                // own null check.
                                FileSizeisNull = true;
                            } else {
                                FileSizeisNull = false;
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * True only when the active network name contains "wap" and the configured APN is WAP or 3G
     * WAP.
     */
    boolean wapNetWork = false;
    private ConfirmDialog mConfirmDialog;

    /**
     * Static accessors let the separate callback classes reach this service's private state.
     */
    public static TrafficPrefs getTrafficPrefs(NetWorkTrafficService service) {
        return service.trafficStats;
    }

    public static TrafficRecord getNowRecord(NetWorkTrafficService service) {
        return service.nowRecord;
    }

    public static CountdownManager getScheduler(NetWorkTrafficService service) {
        return service.scheduler;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        previousRecord = new TrafficRecord();
        previousRecord.addTraffic = 0;
        previousRecord.totalTraffic = 0;

        trafficStats = TrafficPrefs.getInstance(this);
        appInfo = new AppInfo(this);
        scheduler.addListener(timerListener);

        playerController = PlayerController.getInstance(this);
        playerController.addStateListener(this);
        registerReceiver(playNextReceiver, new IntentFilter(
                "com.iflytek.playservice.playnext"));

        scheduler.start(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            // Cancelled and nulled here or by the stop action, so every later use checks for null
            // first.
            scheduler.cancel();
            scheduler = null;
        }
        // Resetting to -1 makes the next sample count as a first sample again, with no delta
        // against a stale previousRecord.
        timerCount = -1;

        playerController.removeStateListener(this);
        unregisterReceiver(playNextReceiver);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            if ("stop_traffic_service".equals(intent.getAction())) {
                if (scheduler != null) {
                    scheduler.cancel();
                    scheduler = null;
                }
                timerCount = -1;
            }
        }
    }

    /**
     * 记录流量
     */
    public final void recordFlow() {
        // TrafficStats per-UID counters exist only from API level 8; on older devices nothing is
        // sampled or uploaded.
        if (android.os.Build.VERSION.SDK_INT >= 8) {
            timerCount++;
            Date saveTime = new Date(System.currentTimeMillis());
            long flow = TrafficStats.getUidRxBytes(appInfo.uid);
            long nUploadFlow = TrafficStats.getUidTxBytes(appInfo.uid);

            TrafficRecord record = new TrafficRecord();
            record.saveTime = saveTime;
            record.totalTraffic = flow + nUploadFlow;
            nowRecord = record;

            // 每次记录的时间，判断是不是第一个数据
            if (timerCount == 0) {
                // A first sample has no previous total to subtract, so only the stored added
                // traffic is carried over.
                nowRecord.addTraffic = trafficStats.getAddTraffic()
                        + (0);
            } else {
                // Example: previous total 5000, now 8000, stored added traffic 200, gives
                // addTraffic 3200.
                nowRecord.addTraffic = nowRecord.totalTraffic
                        - previousRecord.totalTraffic
                        + trafficStats.getAddTraffic();
            }
            if (timerCount > 0) {
                TrafficRecord latestRec = nowRecord;
                if (latestRec != null) {
                    // Continuing the example with non-WAP music 100, WAP music 50 and both video
                    // counters 0, this is 3200 + 100 - 50 = 3250.
                    long addTraffic = latestRec.addTraffic
                            + trafficStats.getNetmusicTraffic()
                            + trafficStats.getMvjoyTraffic()
                            - trafficStats.getWaptmusicTraffic()
                            - trafficStats.getWapmvjoyTraffic();
                    // Fallback used only when the adjusted figure is zero or negative: the sum of
                    // all four music counters.
                    long uploadTraffic = trafficStats.getNetmusicTraffic()
                            + trafficStats.getMvjoyTraffic()
                            + trafficStats.getWaptmusicTraffic()
                            + trafficStats.getWapmvjoyTraffic();
                    if (addTraffic > 0) {
                        uploadTraffic = addTraffic;
                    }
                    if (uploadController == null) {
                        uploadController = new RequestController(uploadCallback);
                    }
                    // Nothing is sent when both figures are zero or less.
                    if (uploadTraffic > 0) {
                        uploadRequest = new UploadTrafficInfoRequest(
                                uploadTraffic);
                        uploadController.execute(uploadRequest);
                    }
                }
            }
            // Saved on every sample except the second one.
            if (timerCount != 1) {
                trafficStats.saveTrafficRecord(nowRecord);

            }
            // Kept in memory only, so the next call's delta is taken against this sample.
            previousRecord = nowRecord;

        }
    }

    public final void startAlphaPayDown() {
        if (mHandler == null) {
            mHandler = new RequestController(dataListener);
        }
        // A new request object is built on each call while the controller is reused; dataListener
        // receives the result.
        mRequest = new ConswitchRequest();
        mHandler.execute(mRequest);
    }

    public final void startMsisdnRequest() {
        if (msisdnController == null) {
            msisdnController = new RequestController(msisdnListener);
        }
        // Assumes a current user exists, since its number is read without a null check.
        msisdnRequestParams = new CheckLoginStatusRequest(
                UserSession.getCurrentUser().getMsisdn());
        msisdnController.execute(msisdnRequestParams);
    }

    public final void showReloginDialog() {
        // 重复登录的对话框已经展现过了，需要用户再次登录才可以
        boolean loginPromptShown = UserSession.loginPromptShown;
        // If the prompt was already shown, no dialog appears: the user is marked to close the
        // order screen and is then cleared.
        if (loginPromptShown == true) {
            UserSession.getCurrentUser().setNeedFinishMyOrderActivity(true);

            UserSession.clearUser();
            return;
        }

        // The dialog is built only once; later calls just refresh the message, or return without
        // showing it when no one is logged in.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
            mConfirmDialog.setTitle("重复登录");
            mConfirmDialog.setCancelable(false);
            mConfirmDialog.enableCancelOnOutside(true);
            mConfirmDialog.showLoginTip(false);

            // 弹出对话框
            int SYS_ALERT = 0;
            // A service has no activity window, so the dialog needs an overlay window type:
            // TYPE_TOAST from API 18 up, TYPE_SYSTEM_ALERT below that.
            if (Build.VERSION.SDK_INT >= 18) {
                SYS_ALERT = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                SYS_ALERT = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            mConfirmDialog.getWindow().setType(SYS_ALERT);
            String msisdn = UserSession.getCurrentUser().getMsisdn();
            // The number is wrapped in a red font tag, which Html.fromHtml turns into styled text.
            String msg = "账号" + "<font color='red'>" + msisdn + "</font>"
                    + "已在其它移动设备上登录，您已被迫下线。";

            mConfirmDialog.setMessage(Html.fromHtml(msg));

            mConfirmDialog.setNegativeText("确定");
            mConfirmDialog.setButtonBackground(R.drawable.v4_base_button_click_blue_bk);
            mConfirmDialog.setButtonTextColor(getResources().getColor(R.color.white));
            mConfirmDialog.setPositiveText("重新登录");
            mConfirmDialog.setListener(new LoginRedirectCallback(this));

            mConfirmDialog.applyCancelBehavior();
        } else {
            boolean isLogin = UserSession.isLoggedIn();
            if (isLogin == false) {
                return;
            } else {
                String msisdn = UserSession.getCurrentUser().getMsisdn();

                String msg = "账号" + "<font color='red'>" + msisdn + "</font>"
                        + "已在其它移动设备上登录，您已被迫下线。";

                mConfirmDialog.setMessage(Html.fromHtml(msg));
            }
        }
        mConfirmDialog.show();
    }

    @Override
    public final void onProgress(int percent) {
        String apnType = CommonUtils.getCurrentNetworkType();
        // Same WAP detection as the receiver, repeated so a network change during playback picks
        // the right counter.
        if (apnType != null && apnType.trim().toLowerCase().contains("wap")) {
            ApnType apn = AppConfig.getInstance(NetWorkTrafficService.this)
                    .getApnType();
            if (apn == ApnType.WAP || apn == ApnType._3GWAP) {
                wapNetWork = true;
            } else {
                wapNetWork = false;
            }
        } else {
            wapNetWork = false;
        }

        if (musicItem != null && !isFinish && !FileSizeisNull) {
            // Progress going backwards, such as after a seek or restart, resets the base so the
            // delta below never goes negative.
            if (lastProgress > percent) {
                lastProgress = 0;
            }
            String fileSize = musicItem.getDetail().mFileSize;
            // Bytes per one percent of the file; it stays 0 when the size string cannot be parsed,
            // because the exception is swallowed.
            long task = 0;
            try {
                if (fileSize.contains("M")) {
                    // Example: "3.5M" gives 3.5 * 1048576 / 100 = 36700 bytes per percent, so a
                    // step from 10 to 15 percent adds 183500.
                    task = (long) (Float.valueOf(fileSize.substring(0,
                            fileSize.indexOf('M')))
                            * Math.pow(1024, 2) / 100);
                } else if (fileSize.contains("K")) {
                    // Example: "120K" gives 120 * 1024 / 100 = 1228 bytes per percent.
                    task = (long) (Float.valueOf(fileSize.substring(0,
                            fileSize.indexOf('K')))
                            * Math.pow(1024, 1) / 100);
                } else if (fileSize.contains("m")) {
                    task = (long) (Float.valueOf(fileSize.substring(0,
                            fileSize.indexOf('m')))
                            * Math.pow(1024, 2) / 100);
                } else if (fileSize.contains("k")) {
                    task = (long) (Float.valueOf(fileSize.substring(0,
                            fileSize.indexOf('k')))
                            * Math.pow(1024, 1) / 100);
                } else if (fileSize.contains("B") && fileSize.contains("b")) {

                } else {
                    // A size with no unit letter is taken as a plain byte count.
                    task = (long) (Float.valueOf(fileSize) / 100);
                }
            } catch (Exception e) {
            }
            if (!wapNetWork) {
                // Adds the new estimate to the stored total, so the counter grows across tracks
                // until something else resets it.
                trafficStats.saveNetmusicTraffic(task * (percent - lastProgress)
                        + trafficStats.getNetmusicTraffic());
            } else {
                trafficStats.saveWaptmusicTraffic(task * (percent - lastProgress)
                        + trafficStats.getWaptmusicTraffic());
            }
            lastProgress = percent;
            // After 100 percent no more traffic is counted for this item until the next play-next
            // broadcast clears isFinish.
            if (percent == 100) {
                isFinish = true;
            }
        }

    }

    @Override
    public final void onStateChanged(PlayState state) {
    }

    @Override
    public final void onErrorOccurred() {
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onCompletion() {
    }
}
