/*
 * Holds the user's playback and download preferences in one shared object. load builds a fresh
 * object from MusicConfig and makes it the shared one. save writes most of its fields into the
 * private "music_config" preferences. setShakeSwitch is the one setter that notifies
 * shakeListener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.application.WoApplication;

/**
 * 程序配置
 * <p>
 * The config singleton of whole application.
 * </p>
 */
public final class AppSettings {

    /**
     * Created without locking by getInstance and replaced by load, so references taken earlier
     * keep pointing at the old object and at the listener set on it.
     */
    private static AppSettings instance;

    public SettingsListener shakeListener = null;

    private Action cacheHelper = null;

    public boolean listenAndSave = true;
    public boolean lineControl = true;
    public boolean autoDownloadPic = true;
    public boolean autoDownloadLrc = true;
    public boolean networkEnvironment = true;
    public boolean screenOn = false;
    public boolean shakeSwitch = false;
    public boolean downLyricWithMusic = true;
    public boolean autoPlayNext = false;

    public int playMode = 0;

    public int onlineSound2g3g = 3;
    public int onlineSoundWifi = 3;

    public static AppSettings getInstance() {
        // Without a prior load this yields an object holding the default values below, not stored
        // ones.
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public static void save() {
    	
    	Context context = WoApplication.getInstance().getApplicationContext();
    	
        AppSettings settings = AppSettings.getInstance();
        if (settings != null) {
            instance = settings;

            // commit writes synchronously on the calling thread; playMode and autoPlayNext are not
            // written here.
            SharedPreferences.Editor editor = context.getSharedPreferences("music_config", Context.MODE_PRIVATE).edit();
            editor.putBoolean("settings_listenandsave", settings.listenAndSave);
            editor.putBoolean("setting_linectrl", settings.lineControl);
            editor.putBoolean("settings_autodownlrc", settings.autoDownloadLrc);
            editor.putBoolean("settings_autodownpic", settings.autoDownloadPic);
            editor.putBoolean("settings_downlrcwhendownmusic", settings.downLyricWithMusic);
            editor.putBoolean("settings_networkenvironment", settings.networkEnvironment);
            editor.putBoolean("settings_shakeswitch", settings.shakeSwitch);
            editor.putInt("settings_onlinesound_int_2g3g", settings.onlineSound2g3g);
            editor.putInt("settings_onlinesound_int_wifi", settings.onlineSoundWifi);
            editor.putBoolean("settings_screenon", settings.screenOn);
            editor.commit();
        }
    }

    public static synchronized AppSettings load() {

        AppSettings settings = new AppSettings();
        // The array is read by position, so it needs at least seven entries, feeding in turn line
        // control, pictures, lyrics, network environment, screen on, shake and lyrics with music.
        boolean[] switchStates = MusicConfig.getInstance().getSwitchStates();
        settings.listenAndSave = MusicConfig.getInstance().isListenAndSave();
        settings.lineControl = switchStates[0];
        settings.autoDownloadPic = switchStates[1];
        settings.autoDownloadLrc = switchStates[2];
        settings.networkEnvironment = switchStates[3];
        settings.screenOn = switchStates[4];
        // The new object has no shakeListener yet, so this call notifies nobody.
        settings.setShakeSwitch(switchStates[5]);

        settings.downLyricWithMusic = switchStates[6];
        settings.onlineSound2g3g = MusicConfig.getInstance().get2gOnlineSoundMode();
        settings.onlineSoundWifi = MusicConfig.getInstance().getWifiOnlineSoundMode();

        instance = settings;

        return instance;
    }

    /**
     * 设置摇一摇开关，并通知监听者
     */
    public final void setShakeSwitch(boolean switchValue) {
        shakeSwitch = switchValue;
        // Only a listener attached to this very object is called, and it runs on the caller's
        // thread.
        if (shakeListener != null){
            shakeListener.onChanged();
        }
    }
}
