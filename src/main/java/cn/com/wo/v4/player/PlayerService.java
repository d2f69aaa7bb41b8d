/*
 * Runs background audio playback through two AudioPlayer instances: radioPlayer, used when
 * PlayerController reports online mode and fed through a local ListenProxy, and cbrtPlayer, used
 * otherwise. Almost every operation chooses its player by checking isOnlineMode at call time, so
 * related calls such as playing, pausing and reading state only reach the same player if the mode
 * stays the same between them. Player callbacks arrive through the AudioPlayerListener methods and
 * are re-sent as app broadcasts. onCreate builds the players, receivers, phone listener, wake
 * lock, observer, shake detector and proxy, and onDestroy tears them down. A delayed message on
 * stateHandler is re-armed on start and stop and cleared on bind.
 */
package cn.com.wo.v4.player;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.com.wo.activity.music.MediaButtonReceiver;

import com.iflytek.application.WoApplication;
import com.iflytek.http.networktraffic.NetWorkTrafficService;
import com.iflytek.utility.NetworkChangedReceiver;
import com.iflytek.womusicclient.R;

import java.io.IOException;

import unnamed.AppSettings;
import unnamed.ReportManager;
import unnamed.AppConfig;
import unnamed.AudioPlayer;
import unnamed.AudioPlayerListener;
import unnamed.GuardListener;
import unnamed.ListenProxy;
import unnamed.MediaChangeObserver;
import unnamed.CommonUtils;
import unnamed.PhoneCallListener;
import unnamed.PlayGuard;
import unnamed.PlayerBinder;
import unnamed.PlayerHolder;
import unnamed.PlayState;
import unnamed.ServiceHandler;
import unnamed.ServiceHolder;
import unnamed.ServiceStateHandler;
import unnamed.ShakeDetector;
import unnamed.MusicItem;
import unnamed.RequestDispatcher;
import unnamed.TipController;
import unnamed.TipDialog;
import unnamed.TipType;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.VolumeRunnable;

public class PlayerService extends Service implements AudioPlayerListener {
    
	// binder, this service's pipe
	private PlayerBinder binder = new PlayerBinder(this);
	
	/**
	 * Player for online mode; it is created in onCreate, is the only player given the listen
	 * proxy, and is the player whose currentSong getCurrentSong returns.
	 */
	private AudioPlayer radioPlayer = null;
    /**
     * Player for non-online mode; it is created in onCreate and played with a null proxy.
     */
    private AudioPlayer cbrtPlayer = null;
	
	/**
	 * Cached SDK_INT from onCreate; it is compared with 8, the Froyo API level, to gate the play
	 * guard and the traffic service.
	 */
	private int sdkVersion;
	/**
	 * Created lazily by initPlayGuard on the first playUrl or resumePlayer call on API 8 and
	 * above, then reused.
	 */
	private PlayGuard playGuard;
    
	/**
	 * Written through setVolume and persisted by saveVolume under the "volume" key; onCreate
	 * compares the saved value with this field, which is still 0 at that point.
	 */
	private int volume = 0;
	/**
	 * Last percent passed to onBuffering, returned unchanged by getSecondaryProgress.
	 */
	private int bufferPercent = 0;
	/**
	 * Start id from the latest onStart call, passed to stopSelf(int), which only stops the service
	 * if no newer start request has arrived.
	 */
	private int startId = -1;
	
	/**
	 * When true, the next onStart callback clears it and pauses the active player; onReset also
	 * clears it.
	 */
	private boolean pendingResume = false;
    /**
     * True from onBind or onRebind until onUnbind.
     */
    private boolean bound = false;
    /**
     * When true, onUnbind leaves the service running even if the player state is READY.
     */
    private boolean keepAlive = false;
    /**
     * Together with stopping, this blocks playUrl and resumePlayer from starting any audio.
     */
    private boolean suspended = false;
    
    /**
     * Partial wake lock that is not reference counted, so a single release or timeout ends any
     * number of acquires.
     */
    private PowerManager.WakeLock wakeLock = null;
    
    /**
     * Started in onCreate, passed only to radioPlayer.play, and closed in onDestroy.
     */
    private ListenProxy listenProxy;
	
	/**
	 * Address last given to playUrl or setCurrentUrl; stopPlayer and onCompleted reset it to null,
	 * and togglePlayback replays it when the state is READY.
	 */
	String currentUrl = null;
	private boolean stopping = false;
	
	private ShakeDetector shakeDetector = null;
	
	private PhoneCallListener phoneListener = null;
	
	private ContentObserver observer = null;
	
	/**
	 * Receives an empty message after playUrl when the current item has a network type.
	 */
	private Handler serviceHandler = new ServiceHandler(this);
	
	/**
	 * Shared by both players, which are given it in onCreate.
	 */
	private ServiceHolder serviceHolder = new ServiceHolder(this);
	
	/**
	 * Stops playback on media eject only when the current address starts with neither "http" nor
	 * "rtsp", meaning a local path; streams keep playing, and nothing happens when no address is
	 * set.
	 */
	private final BroadcastReceiver mediaEjectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_MEDIA_EJECT)) {
				if(currentUrl != null) {
					if(!currentUrl.startsWith("http") && !currentUrl.startsWith("rtsp")) {
						stopPlayer();
					}
				}
			}
		}
	};

	/**
	 * Reacts only when the lineControl setting is on and the intent carries a "state" extra; a
	 * state of 0 means the headset was unplugged, which pauses playback and runs
	 * checkOnline(true).
	 */
	private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("state") && AppSettings.getInstance().lineControl) {
                int state = intent.getIntExtra("state", 0);
                if(state == 0) {
                	PlayerController.getInstance(context).pausePlayback();
                	
                	PlayerController controller = getController(PlayerService.this);
					controller.checkOnline(true);
                }
                
                // Reached for both plug and unplug once the guards pass, so the receiver aborts
                // the broadcast in either case.
                abortBroadcast();
            }
        }
    };
    
    private final BroadcastReceiver airplaneReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Nothing is done when airplane mode changes
		}
	};
    
    /**
     * Target of the delayed state message; onBind and onRebind clear it so that message does not
     * fire while a client is bound.
     */
    private Handler stateHandler = new ServiceStateHandler(this);  
    
    /**
     * Passed to initManager by handleWidgetIntent when the application has no manager yet.
     */
    private PlayerHolder playerHolder = new PlayerHolder(this);
    
    /**
     * Registers MediaButtonReceiver with AudioManager on API 8 and above; any exception is
     * swallowed, so a failed registration does not abort onCreate.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
	private void registerMediaButton() {
        
    	int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            try {
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                audioManager.registerMediaButtonEventReceiver(new ComponentName(this.getPackageName(), MediaButtonReceiver.class.getName()));
            }
            catch (Exception e) {

            }
        }
    }
    
    /**
     * Undoes registerMediaButton during onDestroy, using the same component name and also
     * swallowing exceptions.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
	private void unregisterMediaButton() {
        
    	int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            try {
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this.getPackageName(), MediaButtonReceiver.class.getName()));
            }
            catch (Exception e) {

            }
        }
    }
    
    /**
     * True only while the player chosen by the current mode is PLAYING or PAUSED; getDuration and
     * getPosition return 0 otherwise.
     */
    private boolean isActive() {
		return getState() == PlayState.PLAYING || getState() == PlayState.PAUSED;
	}

	/**
	 * Builds the guard and attaches a GuardListener bound to this service before the first start
	 * call.
	 */
	private void initPlayGuard() {
		playGuard = new PlayGuard(this);
		playGuard.listener = new GuardListener(this);
	}
	
	private void stopSelfNow() {
        stopSelf(startId);
    }
    
    /**
     * removeCallbacksAndMessages(null) drops everything pending on stateHandler first, so only the
     * new message sent 60000 ms later remains; repeated calls push the deadline back rather than
     * stacking messages.
     */
    private void postIdleCheck() {
        stateHandler.removeCallbacksAndMessages(null);
        Message message = stateHandler.obtainMessage();
        stateHandler.sendMessageDelayed(message, 60000);
    }
	
	/**
	 * Synchronized on the service; it makes sure the application manager exists, then maps the
	 * next, play and previous widget actions (matched case-insensitively) to controller calls, and
	 * each of them also sends request 176 and reports (176, 1, 3); any other action is ignored.
	 */
	private synchronized void handleWidgetIntent(Intent intent) {
        
        if(WoApplication.getInstance().getManager() == null)
        	WoApplication.getInstance().initManager(playerHolder);
        
        String action = intent.getAction();

        if("com.iflytek.womusic.widget_next".equalsIgnoreCase(action)) {
            PlayerController.getInstance(this).startPlay(false);
            RequestDispatcher.getInstance().request(176);
            ReportManager.getInstance().report(176, 1, 3);
        }
        else if("com.iflytek.womusic.widget_play".equalsIgnoreCase(action)) {
            PlayerController.getInstance(this).resumeOrPlay();
            RequestDispatcher.getInstance().request(176);
            ReportManager.getInstance().report(176, 1, 3);
        }
        else if("com.iflytek.womusic.widget_prev".equalsIgnoreCase(action)) {
            PlayerController.getInstance(this).playAgain();
            RequestDispatcher.getInstance().request(176);
            ReportManager.getInstance().report(176, 1, 3);
        }
    }
	
	/**
	 * Acts only if the tip flag is set and no user is logged in; the flag is flipped to false and
	 * saved before the toast or dialog appears, so a later call shows nothing.
	 */
	public static void showTipIfNeeded(PlayerService playerService) {
		TipController tipController = new TipController(TipType.TipToast, playerService.getApplicationContext());
		if (tipController.tipShown && !UserSession.isLoggedIn()) {
			switch (tipController.tipType) {
			case TipToast:
				tipController.tipShown = !tipController.tipShown;
				tipController.saveTipState();
		        ToastHelper.show(tipController.context, tipController.unloginTip);
				break;
			case TipDialog:
				tipController.tipShown = !tipController.tipShown;
		        tipController.saveTipState();
		        tipController.tipListener = new TipDialog(tipController.context);
		        tipController.tipListener.setContentText(tipController.context.getString(R.string.tip));
		        tipController.tipListener.setMainText(tipController.unloginTip);
		        tipController.tipListener.reset();
		        tipController.tipListener.show();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Only for the play-state action, the current state's name is added as the "playstate" extra
	 * and the controller display is refreshed before sending; other actions go out with no extras.
	 */
	private void broadcast(String action) {
		Intent intent = new Intent(action);
		if (action.equals("com.iflytek.somusicbeta.playstatechanged")) {
			intent.putExtra("playstate", getState().toString());
			PlayerController.getInstance(this).refreshDisplay();
		}
		sendBroadcast(intent);
	}
	
	public static PlayerController getController(PlayerService service) {
		return PlayerController.getInstance(service);
	}

	/**
	 * These static accessors let other classes read and write the service's private flags; each
	 * setter returns the value it stored.
	 */
	public static boolean setKeepAlive(PlayerService service, boolean value) {
		service.keepAlive = value;
		return value;
	}

	public static boolean isKeepAlive(PlayerService service) {
		return service.keepAlive;
	}

	public static int setVolume(PlayerService service, int volume) {
		return service.volume = volume;
	}

	public static boolean isBound(PlayerService service) {
		return service.bound;
	}

	public static void requestStopSelf(PlayerService service) {
		service.stopSelfNow();
	}

	/**
	 * commit() writes the preference synchronously on the calling thread.
	 */
	public static void saveVolume(PlayerService service) {
		service.getSharedPreferences("com.iflytek.somusicbeta", Context.MODE_PRIVATE).edit().putInt("volume", service.volume).commit();
	}

	public static boolean setStopping(PlayerService service, boolean value) {
		service.stopping = value;
		return value;
	}

	public static boolean isStopping(PlayerService service) {
		return service.stopping;
	}

	public static boolean setSuspended(PlayerService service, boolean value) {
		service.suspended = value;
		return value;
	}

    /**
     * Marks the player in use as REQUEST_PLAY_URL and announces it: radioPlayer if it exists and
     * the mode is online, otherwise cbrtPlayer if it exists; if neither applies, nothing is sent.
     */
    public final void resendPlayState() {
        if(radioPlayer != null && (PlayerController.getInstance(this)).isOnlineMode()) {
            radioPlayer.state = PlayState.REQUEST_PLAY_URL;
            broadcast("com.iflytek.somusicbeta.playstatechanged");
        }
        else if(cbrtPlayer != null) {
            cbrtPlayer.state = PlayState.REQUEST_PLAY_URL;
            broadcast("com.iflytek.somusicbeta.playstatechanged");
        }
    }

    /**
     * Player callback, separate from the Service onStart(Intent, int) below. If both players
     * report playing, the one not in use is paused: when playing online cbrtPlayer pauses,
     * otherwise radioPlayer does.
     */
    @Override
    public final void onStart() {
        broadcast("com.iflytek.somusicbeta.playstatechanged");
        if(pendingResume) {
            pendingResume = false;
            pausePlayer();
        }
        
        boolean cbrtPlaying = cbrtPlayer != null ? cbrtPlayer.isPlaying() : false;
        boolean radioPlaying = radioPlayer != null ? radioPlayer.isPlaying() : false;
        if(cbrtPlaying && radioPlaying)
            if((PlayerController.getInstance(getApplicationContext())).isPlayingOnline())                
                cbrtPlayer.pause();
            else
                radioPlayer.pause();
    }
    
    /**
     * Stores the percent for getSecondaryProgress and broadcasts it as the "buffervalue" extra.
     */
    @Override
    public final void onBuffering(int percent) {
        bufferPercent = percent;
        Intent intent = new Intent("com.iflytek.somusicbeta.buffering");
        intent.putExtra("buffervalue", percent);
        sendBroadcast(intent);
    }

    /**
     * Uses the same player choice as resendPlayState, so nothing happens if the chosen player is
     * null.
     */
    public final void seekTo(int position, boolean autoPlay) {
        if(radioPlayer != null && (PlayerController.getInstance(this)).isOnlineMode())
            radioPlayer.seekTo(position, autoPlay);
        else if(cbrtPlayer != null)
            cbrtPlayer.seekTo(position, autoPlay);
    }
    
    public final void setCurrentUrl(String url) {
        currentUrl = url;
    }

    @Override
    public final void onPause() {
        broadcast("com.iflytek.somusicbeta.playstatechanged");
    }
    
    /**
     * Forwards the player's error code as the "playerrorcode" extra.
     */
    @Override
    public final void onError(int errorCode) {
        Intent intent = new Intent("com.iflytek.somusicbeta.playbackerror");
        intent.putExtra("playerrorcode", errorCode);
        sendBroadcast(intent);
    }

    /**
     * On API 8 and above the guard starts and lastEventTime is stamped even when the null,
     * stopping or suspended check below returns early.
     */
    public final void playUrl(String url) {
        
    	if(sdkVersion >= 8) {
    		if(playGuard == null)
    			initPlayGuard();
    		playGuard.start();
    		PlayerController.lastEventTime = System.currentTimeMillis();
    	}
    	
        synchronized(this){
            if(stopping || suspended || url == null)
                return;
            currentUrl = url;
            if((PlayerController.getInstance(this)).isOnlineMode()) {
                // The other player is paused before the chosen one plays, so the two players do
                // not sound together.
                cbrtPlayer.pause();
                radioPlayer.play(url, listenProxy);
            }
            else {
                radioPlayer.pause();
                cbrtPlayer.play(url, null);
            }
        }
        // Sent outside the lock, after the chosen player has been told to play.
        sendBroadcast(new Intent("com.iflytek.playservice.playnext"));
        MusicItem song = PlayerController.getInstance(this).getCurrentItem();
        
        if(song != null){
        	PlayerController.getInstance(getApplicationContext());
        	if(PlayerController.isNetworkType(song.getType())) {
	        	Message msg = Message.obtain();
	        	serviceHandler.sendMessage(msg);
        	}
        }
    }

    /**
     * Clears the address, so a later toggle in READY has nothing to replay, and keeps the CPU
     * awake for up to 10 seconds.
     */
    @Override
    public final void onCompleted() {
        currentUrl = null;
        wakeLock.acquire(10000L);
        broadcast("com.iflytek.somusicbeta.playbackcomplete");
    }

    @Override
    public final void onOpening() {
        broadcast("com.iflytek.somusicbeta.playbackprepare");
    }

    @Override
    public final void onPrepared() {
        broadcast("com.iflytek.somusicbeta.playstatechanged");
    }

    @Override
    public final void onResume() {
        broadcast("com.iflytek.somusicbeta.playstatechanged");
    }
    
    /**
     * pendingResume is cleared after the broadcast, so a reset cancels any pause waiting for the
     * next onStart.
     */
    @Override
    public final void onReset() {
        broadcast("com.iflytek.somusicbeta.playstatechanged");
        pendingResume = false;
    }
    
    public final String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Reads the state of the player chosen by the current mode.
     */
    public final PlayState getState() {
        return ((PlayerController.getInstance(this)).isOnlineMode()) ? radioPlayer.state : cbrtPlayer.state;
    }

	@Override
    public IBinder onBind(Intent i) {
		stateHandler.removeCallbacksAndMessages(null);
		bound = true;
		return binder;
	}

	/**
	 * The players are built first because later steps and every player method depend on them.
	 */
	@Override
    public void onCreate() {
        super.onCreate();
        sdkVersion = Build.VERSION.SDK_INT;
        
        radioPlayer = AudioPlayer.create(this, "RadioPlayer");
        cbrtPlayer  = AudioPlayer.create(this, "CbrtPlayer");
        radioPlayer.serviceHolder = serviceHolder;
    	cbrtPlayer.serviceHolder  = serviceHolder;
    	radioPlayer.addListener(this);
    	cbrtPlayer.addListener(this);
        
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences sp = getSharedPreferences("com.iflytek.somusicbeta", Context.MODE_PRIVATE);
        
        int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int saved_volume = sp.getInt("volume", -1);
        // A saved volume is applied on a separate thread only if one exists (not -1) and differs
        // from the field; because the field is still 0 here, a saved 0 is skipped and a saved 7
        // starts VolumeRunnable with 7.
        if(saved_volume >= 0 && saved_volume != volume) {
			Thread thread = new Thread(new VolumeRunnable(this, saved_volume));
			thread.start();
		}
        
        // Listen to phone call listener
        phoneListener = new PhoneCallListener(this, (byte) 0);
        TelephonyManager phone = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        phone.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        
        // Create a partial wake lock
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.setReferenceCounted(false);
        
        // The false argument watches only this exact URI, not its descendants.
        Uri uri = Uri.parse("content://telephony/carriers/preferapn");
        observer = new MediaChangeObserver(this, new Handler());
		getContentResolver().registerContentObserver(uri, false, observer);
		
		registerMediaButton();
		
        // Listen to media eject action
		IntentFilter mediaEjectFilter = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
		// Eject intents carry a file URI, and a filter with no scheme matches only intents without
		// data, so this scheme is needed for the receiver to fire.
		mediaEjectFilter.addDataScheme("file");
		registerReceiver(mediaEjectReceiver, mediaEjectFilter);
		
	    // Listen to airplane action
		IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		registerReceiver(airplaneReceiver, airplaneFilter);
		
		// Listen to headset action
		IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, headsetFilter);
        
		// The first delayed state message, scheduled like postIdleCheck but without clearing the
		// queue first.
		Message state_message = stateHandler.obtainMessage();
        stateHandler.sendMessageDelayed(state_message, 60000);

        shakeDetector = ShakeDetector.getInstance(this);
        shakeDetector.start();
        
        // The wifi flag is seeded before the receiver is registered, so it starts with the current
        // network type.
        boolean iswifi = CommonUtils.getNetworkType(this).equalsIgnoreCase("Wifi");
        NetworkChangedReceiver.getInstance().setWifi(iswifi);
        IntentFilter networktype_filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(NetworkChangedReceiver.getInstance(), networktype_filter);
        
        if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            Intent it = new Intent(this, NetWorkTrafficService.class);
            startService(it);
        }
        
        // A start failure is only printed, so onCreate still completes, and radioPlayer still
        // receives this proxy object.
        listenProxy = new ListenProxy(14322);
		try {
			listenProxy.start();
		}catch(Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Stops playback before releasing the wake lock and detaching listeners, then unregisters the
     * same receivers, observer and phone listener that onCreate registered.
     */
    @Override
    public void onDestroy() {

        stopPlayer();
        
        wakeLock.release();
        
        radioPlayer.removeListener(this);
        cbrtPlayer.removeListener(this);
        
        // Unregister the listeners
        unregisterReceiver(mediaEjectReceiver);
        unregisterReceiver(airplaneReceiver);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(NetworkChangedReceiver.getInstance());
        
        unregisterMediaButton();
        shakeDetector.stop();
        listenProxy.close();
        
        TelephonyManager phone = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        phone.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        getContentResolver().unregisterContentObserver(observer);
        
        if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            Intent intent = new Intent(this, NetWorkTrafficService.class);
            intent.setAction("stop_traffic_service");
            // The stop action is sent through startService before stopService is called.
            startService(intent);
        	stopService(new Intent(this, NetWorkTrafficService.class));
        }
        
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
    	stateHandler.removeCallbacksAndMessages(null);
        bound = true;
    }

    /**
     * Records the start id for stopSelfNow and re-arms the state message; widget handling runs
     * only for intents that have an action.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        
    	this.startId = startId;
    	postIdleCheck();
    	
        if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            Intent it = new Intent(this, NetWorkTrafficService.class);
            startService(it);
        }
        
        if(intent != null && intent.getAction() != null) {
            handleWidgetIntent(intent);
        }
    }

    /**
     * Returning true asks the system to call onRebind for later binds; the service stops itself
     * only if the player is READY and keepAlive is off.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        if(getState() == PlayState.READY && !keepAlive) {
            stopSelfNow();
        }
        return true;
    }

    public final PlayState getRadioState() {
        return radioPlayer.state;
    }
    
    public final int getDuration() {
    	
        if(!isActive())
            return 0;
        else
            return (PlayerController.getInstance(this)).isOnlineMode() ? radioPlayer.getDuration() : cbrtPlayer.getDuration();
    }

    public final int getPosition() {
    	
        if(!isActive())    	
            return 0;
        else
            return (PlayerController.getInstance(this)).isOnlineMode() ? radioPlayer.getPosition() : cbrtPlayer.getPosition();
    }
    
    /**
     * The buffered share of the current stream, in percent, as last reported by the player.
     */
    public final int getSecondaryProgress() {
        return bufferPercent;
    }

    /**
     * Checks radioPlayer's own state whatever the mode, returning 0 unless it is PLAYING or
     * PAUSED.
     */
    public final int getRadioDuration() {
        return (radioPlayer.state != PlayState.PLAYING && radioPlayer.state != PlayState.PAUSED) ? 0 : radioPlayer.getDuration();
    }

    /**
     * Returns 0 only if radioPlayer is null; the position is not gated by state.
     */
    public final int getRadioPosition() {
        return radioPlayer != null ? radioPlayer.getPosition() : 0;
    }
    
    /**
     * PLAYING pauses, PAUSED resumes, and READY replays currentUrl, which playUrl ignores if it is
     * null; other states do nothing. The nested lock in playUrl re-enters the same monitor.
     */
    public final void togglePlayback() {
        synchronized(this){
            switch(getState()) {
            case PLAYING:
                pausePlayer();
                break;
            case PAUSED:
                resumePlayer();
                break;
            case READY:
                playUrl(currentUrl);
                break;
            default:
                break;
            }
        }
    }

    public final boolean pausePlayer() {
    	
        return (PlayerController.getInstance(this)).isOnlineMode() ? radioPlayer.pauseIfPlaying() : cbrtPlayer.pauseIfPlaying();
    }
    
    /**
     * Starts the guard like playUrl but does not stamp lastEventTime; returns false when stopping
     * or suspended, or when the chosen player does not resume.
     */
    public final boolean resumePlayer() {
    	boolean result = false;
    	
    	if(sdkVersion >= 8) {
        	if(playGuard == null)
        		initPlayGuard();
        	playGuard.start();
        }
    	
        if (!stopping && !suspended) {
        	
            if ((PlayerController.getInstance(this)).isOnlineMode()) {
                cbrtPlayer.pause();
                result = radioPlayer.resumeIfPaused();
            } else {
                radioPlayer.pause();
                result = cbrtPlayer.resumeIfPaused();
            }
        }        
        return result;
    }
    
    /**
     * Clears the address, stops only the player chosen by the mode, and restarts the 60-second
     * state message.
     */
    public final void stopPlayer() {
    	
        currentUrl = null;

        if((PlayerController.getInstance(this)).isOnlineMode())
            radioPlayer.stop(true);
        else
            cbrtPlayer.stop(true);
        
        postIdleCheck();
    }
    
    /**
     * Always reads radioPlayer, whichever mode is active.
     */
    public final MusicItem getCurrentSong() {
    	
        return radioPlayer.currentSong;
    }
    
    public final boolean isPlayingSafe() {
    	
        return (PlayerController.getInstance(this)).isOnlineMode() ? radioPlayer.isPlayingSafe() : cbrtPlayer.isPlayingSafe();
    }
}
