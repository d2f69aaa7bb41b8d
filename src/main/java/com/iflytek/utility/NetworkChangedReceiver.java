/*
 * A singleton receiver that reacts to connectivity changes. It refreshes the app configuration,
 * records whether Wi-Fi is the current type and rebroadcasts a generic network_change notice. It
 * then adjusts the proxy for each network type. If the network is lost while a non-file item is
 * playing, it saves that item and sets pausedByNetwork, and the next mobile or Wi-Fi connection
 * uses the flag to resume or replay it. The wifi field holds the last known connection type, so a
 * tip broadcast goes out only when the type flips between Wi-Fi and mobile.
 */
package com.iflytek.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;

import unnamed.ApnType;
import unnamed.AppConfig;
import unnamed.NetworkHelper;
import unnamed.NetworkProxyManager;
import unnamed.NetworkState;
import unnamed.MusicItem;
import unnamed.MusicType;
import unnamed.ToastHelper;

/**
 * 接收网络连接变化的广播。
 * 统一处理代理方面的操作。
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    private boolean pausedByNetwork; // 是不是因为网络断开而停止了播放。在播放时如果网络断开会将此值置为true
    private static NetworkChangedReceiver instance = null;

    private NetworkChangedReceiver() {

        pausedByNetwork = false;
        wifi = false;
        currentSong = null;
        ArrayList<MusicItem> objArray = new ArrayList();
    }


    /**
     * Creates the instance on the first call and returns the same one afterwards; pausedByNetwork,
     * wifi and currentSong carry over between broadcasts only through this shared object.
     */
    public static NetworkChangedReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkChangedReceiver();
        }
        return instance;
    }

    private boolean wifi;

    private MusicItem currentSong;

    /**
     * Seeds the last known connection type, which decides whether the next mobile or Wi-Fi
     * broadcast sends a tip.
     */
    public final void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            AppConfig.getInstance(context).refresh();
            NetworkState.getInstance();

            int netType = NetworkHelper.getInstance(context)
                    .getNetworkType();
            // 1 equals ConnectivityManager.TYPE_WIFI, so the availability flag is true only for
            // Wi-Fi.
            if (netType == 1) {
                NetworkState.getInstance().wifiAvailable = true;
            } else {
                NetworkState.getInstance().wifiAvailable = false;
            }
            intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            ApnType apnType = ApnType.WIFI;
            // On one specific device brand and model, a reported type of 7 is rewritten as mobile
            // so that it takes the mobile branch below.
            if (Build.BRAND.equalsIgnoreCase("Coolpad") &&
                    Build.MODEL.equalsIgnoreCase("7260") &&
                    netType == 7) {
                netType = ConnectivityManager.TYPE_MOBILE;
            }
            context.sendBroadcast(new Intent("network_change"));
            // The default branch is listed first but still runs only when no case matches, so any
            // type other than mobile, Wi-Fi and -1 only refreshes the proxy.
            switch (netType) {

                default: // 其它网络连接类型

                    NetworkProxyManager.getInstance(context).updateProxy();
                    break;

                case ConnectivityManager.TYPE_MOBILE: // 3G、2G


                    NetworkProxyManager.getInstance(context).updateProxy();

                    // A radio item is resumed in place, and any other item is replayed from the
                    // currentSong saved at disconnect. The break in the radio branch also skips
                    // the Wi-Fi tip below, so wifi is left unchanged in that case.
                    if (pausedByNetwork) {
                        if (PlayerController.getInstance(context).getCurrentItem() != null && MusicType.Radio.equals(PlayerController.getInstance(context).getCurrentItem().getType())) {
                            PlayerController.getInstance(context).resumeOrPlay();
                            pausedByNetwork = false;
                            break;
                        } else {
                            PlayerController.getInstance(context).playItem(
                                    currentSong);
                            pausedByNetwork = false;
                        }
                    }
                    // Example: with wifi true, a mobile connection sets it to false and sends a
                    // tip with iswifi false; a second mobile broadcast then sends nothing.
                    if (wifi) {
                        wifi = false;
                        Intent tipIntent = new Intent("cn.com.wo.activity.music.ShowTipReceiver");
                        tipIntent.putExtra("tip", 6);
                        tipIntent.putExtra("iswifi", wifi);
                        context.sendBroadcast(tipIntent);
                    }
                    break;

                case ConnectivityManager.TYPE_WIFI: // WIFI
                    // Wi-Fi clears the proxy, while mobile and other types call updateProxy.
                    NetworkProxyManager.getInstance(context).clearProxy();
                    if (pausedByNetwork) {

                        // 恢复播放
                        PlayerController.getInstance(context).resumeOrPlay();
                        pausedByNetwork = false;

                    }

                    if (!wifi) {
                        wifi = true;
                        Intent tipIntent = new Intent("cn.com.wo.activity.music.ShowTipReceiver");
                        tipIntent.putExtra("tip", 6);
                        tipIntent.putExtra("iswifi", wifi);
                        context.sendBroadcast(tipIntent);
                    }
                    break;

                case -1: // 无法连接到网络

                    // currentSong is overwritten on every disconnect, but pausedByNetwork is set
                    // only when a non-file item is actually playing.
                    currentSong = PlayerController.getInstance(context).getCurrentItem();
                    ToastHelper.show(context, context.getString(R.string.network_connect_faild));

                    // 正在播放网络音频时，记录下来并停止加载图片
                    if (currentSong != null && MusicType.File != currentSong.getType() && PlayerController.getInstance(context).isPlaying()) {

                        pausedByNetwork = true; // 记录下来，以便于在网络恢复的时候接着播放
                        if (context != null) {
                            context.sendBroadcast(new Intent("com.iflytek.stoploadimg"));
                        }
                    }

                    break;
            }

        }
    }
}
