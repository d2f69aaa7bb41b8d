/*
 * Reads music settings from the private "music_config" preferences through one lazily created
 * instance built on the application object, and derives a download mode from the connection and
 * the user's status. Most static getters read through the instance field, so getInstance must have
 * run before them or they throw NullPointerException. getSelectedMode picks a mode from
 * AppSettings by connection type, getNetworkDownloadMode caps it by login and VIP status, and
 * buildModeString lists every mode up to that cap. getSwitchStates also pushes the stored song
 * directory into MusicDirectory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.application.WoApplication;

public class MusicConfig
{
    private static MusicConfig instance = null;
    private Context context;
    private SharedPreferences prefs;

    private MusicConfig(Context appContext)
    {
        context = null;
        if(context == null)
            context = appContext;
        prefs = context.getSharedPreferences("music_config", Context.MODE_PRIVATE);
    }

    /**
     * Returns 1 when network type 1 (Wi-Fi in ConnectivityManager) is connected, else 2 when type
     * 0 (mobile) is connected, else -1; Wi-Fi wins when both report connected.
     */
    public static int getNetworkType(Context context)
    {
        int type = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        if(wifiInfo != null && wifiInfo.getState() == android.net.NetworkInfo.State.CONNECTED)
            type = 1;
        else
        if(mobileInfo != null && mobileInfo.getState() == android.net.NetworkInfo.State.CONNECTED)
            type = 2;
        return type;
    }

    /**
     * Gives 0 for a key that was never stored.
     */
    private int getIntValue(String key, int defaultValue)
    {
        return prefs.getInt(key, 0);
    }

    /**
     * Checks, then checks again under the class lock, so only one instance is built; it keeps the
     * application object as its context.
     */
    public static MusicConfig getInstance()
    {
        if(instance == null)
            synchronized(MusicConfig.class)
            {
                if(instance == null)
                    instance = new MusicConfig(WoApplication.getInstance());
            }
        return instance;
    }

    private boolean getBooleanValue(String key, boolean defaultValue)
    {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Gives 3 for a key that was never stored.
     */
    private int getIntValueOrDefault(String key, int defaultValue)
    {
        return prefs.getInt(key, 3);
    }

    public static boolean isIdleDownloadArrived()
    {
        return instance.getBooleanValue("mIdle_time_arrived_start_download", false);
    }

    public static String getSongDir()
    {
        // Without a stored value this is "/sdcard/music_download", with no trailing slash;
        // MusicDirectory.setBaseDir adds one.
        return instance.prefs.getString("settings_songdir", "/sdcard/music_download");
    }

    public static int get2gOnlineSoundMode()
    {
        return instance.getIntValueOrDefault("settings_onlinesound_int_2g3g", 3);
    }

    public static int getWifiOnlineSoundMode()
    {
        return instance.getIntValueOrDefault("settings_onlinesound_int_wifi", 3);
    }

    public static boolean isListenAndSave()
    {
        return instance.getBooleanValue("settings_listenandsave", true);
    }

    /**
     * commit writes synchronously, so the calling thread waits until the preference file is
     * stored.
     */
    public final void setString(String key, String value)
    {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Each of the four idle-time getters returns 0 when its key has never been stored.
     */
    public final int getIdleStartHour()
    {
        return getIntValue("mIdle_start_time_hour", 0);
    }

    public final int getIdleStartMinute()
    {
        return getIntValue("mIdle_start_time_minute", 0);
    }

    public final int getIdleEndHour()
    {
        return getIntValue("mIdle_end_time_hour", 0);
    }

    public final int getIdleEndMinute()
    {
        return getIntValue("mIdle_end_time_minute", 0);
    }

    /**
     * Mode 3 drops to 2 unless the user is both logged in and VIP; for example Wi-Fi mode 3 for a
     * logged-in non-VIP user gives 2, while modes 1 and 2 pass unchanged.
     */
    public final int getNetworkDownloadMode()
    {
        int i = getSelectedMode();
        if(i == 3 && (!UserSession.isLoggedIn() || !UserSession.isVip()))
            i = 2;
        return i;
    }

    /**
     * Lists every mode from 1 up to the capped mode, comma separated: a cap of 3 gives "1,2,3", 2
     * gives "1,2", and 1 or below still gives "1".
     */
    public final String buildModeString()
    {
        int maxMode = getNetworkDownloadMode();
        String modes = "1";
        for(int j = 2; j <= maxMode; j++)
            modes = modes + "," + j;

        return modes;
    }

    /**
     * Reads AppSettings rather than the preferences; with no connected network getNetworkType
     * gives -1 and the mode stays 1.
     */
    public final int getSelectedMode()
    {
        int mode = 1;
        int networkType = getNetworkType(context);
        if(networkType == 1)
            mode = AppSettings.getInstance().onlineSoundWifi;
        else
        if(networkType == 2)
            mode = AppSettings.getInstance().onlineSound2g3g;
        return mode;
    }

    public final boolean[] getSwitchStates()
    {
        // Setting the stored song directory as MusicDirectory's base dir may create its subfolders
        // as a side effect.
        String songDir = getSongDir();
        MusicDirectory.getInstance().setBaseDir(songDir);
        boolean lineControl = instance.getBooleanValue("setting_linectrl", true);
        boolean autoLyric = instance.getBooleanValue("settings_autodownlrc", true);
        boolean autoPic = instance.getBooleanValue("settings_autodownpic", true);
        boolean screenOn = instance.getBooleanValue("settings_screenon", false);
        boolean shakeSwitch = instance.getBooleanValue("settings_shakeswitch", false);
        boolean lyricWithMusic = instance.getBooleanValue("settings_downlrcwhendownmusic", true);
        // Index order differs from read order: 0 line control, 1 auto picture, 2 auto lyric, 3
        // network environment, 4 screen on, 5 shake switch, 6 lyric with music.
        return (new boolean[] {
            lineControl, autoPic, autoLyric, instance.getBooleanValue("settings_networkenvironment", true), screenOn, shakeSwitch, lyricWithMusic
        });
    }
}
