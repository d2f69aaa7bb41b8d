/*
 * Plays one source at a time through one of two engines: Android's MediaPlayer, or
 * AudioStreamPlayer for sources that OpenTask recognises as FLAC. sourceType records which engine
 * is live, and every control method branches on it. play stops the old source, sets OPENING, may
 * reroute an http URL through the local ListenProxy, and openSource then runs an OpenTask on a
 * fresh single-thread executor. Both engines report back through small handler objects that call
 * the notify methods here, which pass each event to the registered AudioPlayerListener list in
 * registration order. The state field is written by these methods, by OpenTask and by the
 * MediaPlayer callbacks.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import cn.com.wo.v4.player.PlayerController;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioPlayer {
    /**
     * Song shown in the notification; openSource copies it from PlayerController just before play
     * builds the notification text.
     */
    public MusicItem currentSong;
    /**
     * Replaced on every openSource. The previous pool is shut down and waited on first, so at most
     * one OpenTask runs at a time.
     */
    private ExecutorService executor = null;
    private Runnable openTask = null;
    /**
     * Set by OpenTask.run: FLAC sends control calls to flacPlayer and anything else to
     * mediaPlayer. Until the first open it is OTHER, so calls go to mediaPlayer.
     */
    AudioFormat sourceType = AudioFormat.OTHER;
    MediaPlayer mediaPlayer = null;
    public AudioStreamPlayer flacPlayer = null;
    private List<AudioPlayerListener> listeners = null;
    /**
     * Set to OPENING by play; to PLAYING by PreparedListener, SeekCompleteListener or OpenTask; to
     * PAUSED and back by pauseIfPlaying and resumeIfPaused; and to READY by stop and
     * notifyCompleted.
     */
    public PlayState state = PlayState.READY;
    private Context context = null;
    /**
     * Read by SeekCompleteListener: when true, a finished MediaPlayer seek restarts playback.
     */
    public boolean autoPlay = true;
    /**
     * Last value returned by getPosition; 0 after a failed read.
     */
    private int position = 0;
    private boolean released = false;
    public ServiceHolder serviceHolder = null;
    /**
     * Compared with "CbrtPlayer" in notifyError to decide whether errors reach listeners.
     */
    private String playerTag = null;

    /**
     * Wake mode 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running during playback,
     * and stream type 3 is AudioManager.STREAM_MUSIC. Each MediaPlayer callback, and each of the
     * five flacPlayer listener fields set here, gets a handler that holds this player and calls
     * back into it.
     */
    private AudioPlayer(Context context, String playerTag) {
        this.context = context;
        this.playerTag = playerTag;
        this.listeners = new ArrayList();
        this.mediaPlayer = new MediaPlayer();
        this.flacPlayer = new AudioStreamPlayer();
        this.mediaPlayer.setWakeMode(this.context, 1);
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        this.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        this.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        this.mediaPlayer.setOnInfoListener(new InfoListener(this));
        this.mediaPlayer.setOnErrorListener(new ErrorListener(this));
        this.flacPlayer.completeListener = new PlayerStopHandler(this);
        this.flacPlayer.progressListener = new PlayerSeekHandler(this);
        this.flacPlayer.startListener = new PlayerStartHandler(this);
        this.flacPlayer.errorListener = new PlayerErrorHandler(this);
        this.flacPlayer.bufferListener = new PlayerResumeHandler(this);
    }

    /**
     * Only stops an engine that reports it is playing; a paused engine is left as it is. For FLAC,
     * stopping means flacPlayer.release. reset passes false and leaves the state alone because
     * play sets OPENING right after; stop passes true and ends in READY.
     */
    private void stopInternal(boolean resetState) {
        if (this.sourceType == AudioFormat.FLAC) {
            if (this.flacPlayer.isPlaying()) {
                this.flacPlayer.release();
            }
        } else if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (resetState) {
            this.state = PlayState.READY;
            return;
        }
    }

    /**
     * Passes null for both text arguments, whereas play passes the song text.
     */
    private void clearNotification() {
        if (this.context != null) {
            AppNotificationManager.getInstance().showSimpleNotification(this.context, null, null);
        }
    }

    /**
     * Called by reset and stop after the engine has been stopped.
     */
    private void notifyReset() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onReset();
        }
    }

    /**
     * Blocks the calling thread. An earlier pool is shut down with shutdownNow, which interrupts
     * its running OpenTask, and is then polled every 50 ms until it terminates. Only after that
     * does a new one-thread pool run the new task.
     */
    private void openSource(String url) {
        if (this.context != null) {
            // Refreshed here so the notification that play builds afterwards shows the new item.
            this.currentSong = PlayerController.getInstance(this.context).getCurrentItem();
        }
        this.flacPlayer.release();
        this.openTask = null;
        this.openTask = new OpenTask(this, url);
        boolean executorActive = (executor!=null && !executor.isShutdown() && !executor.isTerminated());
        if (executorActive) {
            this.executor.shutdownNow();
            // wait until the previous open task has finished
            while (!this.executor.isTerminated() || !this.executor.isShutdown()) {
                try {
                    Log.v("somusic", "isOpenRunging sleep 50");
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Interrupts again on each pass, in case the task cleared or ignored the earlier
                // interrupt.
                this.executor.shutdownNow();
            }
            this.executor = null;
        }
            // The old pool was dropped above, so every open gets a new single-thread executor.
            this.executor = Executors.newFixedThreadPool(1);
            this.executor.execute(this.openTask);
    }

    /**
     * The constructor is private, so this is the only way to build a player.
     */
    public static AudioPlayer create(Context context, String playerTag) {
        return new AudioPlayer(context, playerTag);
    }

    /**
     * Errors are suppressed only when the tag is "CbrtPlayer" and PlayerController is in online
     * mode. For example, a "CbrtPlayer" in offline mode, or a player with any other tag, still
     * passes errorCode to each listener's onError.
     */
    public static void notifyError(AudioPlayer player, int errorCode) {
        if ((!"CbrtPlayer".equals(player.playerTag)) || (!PlayerController.getInstance(player.context).isOnlineMode())) {
            for (int i = 0; i < player.listeners.size(); i++) {
                player.listeners.get(i).onError(errorCode);
            }
        }

    }

    public final void addListener(AudioPlayerListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Unlike isPlayingSafe, an exception from the engine propagates to the caller.
     */
    public final boolean isPlaying() {
        if (this.sourceType == AudioFormat.FLAC) {
            return this.flacPlayer.isPlaying();
        }
        return this.mediaPlayer.isPlaying();
    }

    public final void notifyBuffering(int percent) {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onBuffering(percent);
        }
    }

    /**
     * Pauses the engine only, leaving state and listeners untouched, unlike pauseIfPlaying.
     * Exceptions are printed and swallowed.
     */
    public final void pause() {
        try {
            if (this.sourceType == AudioFormat.FLAC) {
                this.flacPlayer.pauseTrack();
                return;
            }
            this.mediaPlayer.pause();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when state is PLAYING, and returns true then. State becomes PAUSED and onPause is
     * sent even if the engine's pause threw.
     */
    public final boolean pauseIfPlaying() {
        boolean paused = false;
        if (this.state == PlayState.PLAYING) {
            try {
                if (this.sourceType == AudioFormat.FLAC) {
                    this.flacPlayer.pauseTrack();
                } else {
                    this.mediaPlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.state = PlayState.PAUSED;
            for (int j = 0; j < this.listeners.size(); j++) {
                this.listeners.get(j).onPause();
            }
            paused = true;
        }
        return paused;
    }

    /**
     * PreparedListener calls this before MediaPlayer.start, so listeners get onPrepared ahead of
     * onStart.
     */
    public void notifyPrepared() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onPrepared();
        }
    }

    public void notifyStarted() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onStart();
        }
    }

    public final boolean isPlayingSafe() {
        try {
            if (this.sourceType == AudioFormat.FLAC) {
                return this.flacPlayer.isPlaying();
            }
            return this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * State is set to READY before listeners run, so they already see a finished player.
     */
    public final void notifyCompleted() {
        this.state = PlayState.READY;
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onCompleted();
        }
    }

    /**
     * For FLAC, reads the durationMs field kept by flacPlayer; otherwise asks MediaPlayer. Any
     * exception yields 0.
     */
    public final int getDuration() {
        int duration=0;
        try {
            if (this.sourceType == AudioFormat.FLAC) {
                duration = this.flacPlayer.durationMs;
            } else {
                duration = this.mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
            duration = 0;
        }
        return duration;
    }

    public final void removeListener(AudioPlayerListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Chooses the engine as getDuration does. The value is cached in position and set to 0 if the
     * read throws.
     */
    public final int getPosition() {
        try {
            if (this.sourceType == AudioFormat.FLAC) {
                this.position = this.flacPlayer.positionMs;
            } else {
                this.position = this.mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            this.position = 0;
        }
        return this.position;
    }

    /**
     * Steps run in this order: reset stops the old source and tells listeners; state becomes
     * OPENING and each listener gets onOpening; the URL may be rewritten; openSource starts the
     * load; and the notification is posted. The URL is rewritten only when the listenAndSave
     * setting is on and a proxy is passed.
     */
    public final void play(String url, ListenProxy proxy) {
        reset();
        this.state = PlayState.OPENING;
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onOpening();
        }
        if (AppSettings.getInstance().listenAndSave && proxy!=null) {
            MusicItem song = PlayerController.getInstance(context).getCurrentItem();
            Log.i("message", "media paly:play "+(song == null ? null : song.getTitle()));
            CachePath cachePath;
            // With no current song, the cache path carries a null title and singer.
            if (song == null) {
                cachePath = new CachePath(null, null, url);
            } else {
                cachePath = new CachePath(song.getTitle(),
                        song.getSinger(), url);
            }
            // The previous request's temp file is deleted, and the proxy is flagged with
            // requestChanged true and ready false, before the new CachePath is installed.
            if (proxy.cachePath != null) {
                proxy.cachePath.deleteTempFile();
            }
            proxy.requestChanged = true;
            proxy.ready = false;
            proxy.cachePath = cachePath;
            // Three cases: a non-http URL is used as the CachePath holds it; an http URL already
            // cached plays from the local file; any other http URL goes through the proxy.
            if (!cachePath.getUrl().startsWith("http")) {
                url = cachePath.getUrl();
            } else if (cachePath.exists()) {
                url = cachePath.getFilePath();
            } else {
                // route the request through the local caching proxy
                String oldhost = cachePath.getUrl();
                // The host is taken from the encodeQuery form of the URL and kept as
                // proxy.cacheKey, while the text replacement below runs on the original URL.
                java.net.URI uri = URI.create(ListenProxy.encodeQuery(oldhost));

                proxy.cacheKey = uri.getHost();
                int port = uri.getPort();
                if (port!=-1) {
                    new InetSocketAddress(proxy.cacheKey,port);
                    String portText = "" + port;
                    url = oldhost.replace(proxy.cacheKey+":"+port, "127.0.0.1:"+proxy.port);
                } else {
                    new InetSocketAddress(proxy.cacheKey,80);
                    url = oldhost.replace(proxy.cacheKey, "127.0.0.1:"+proxy.port);
                }

                if (url != null) {
                    int start =  url.indexOf("?");
                    if (start > 0) {
                        url = url.substring(0, start);
                    }
                }
            }
            openSource(url);
        } else {
            openSource(url);
        }
        // Builds "singer - title" from the song that openSource just loaded, using a placeholder
        // for a blank or null singer or title. With no current song, the notification text is
        // empty.
        if (this.context != null) {
            StringBuffer notificationText = null;
            if (this.currentSong != null) {
                String singer = this.currentSong.getSinger();
                if ((singer == null) || ("".equalsIgnoreCase(singer.trim()))) {
                    singer = "未知";
                }
                String title = this.currentSong.getTitle();
                if ((title == null) || ("".equalsIgnoreCase(title.trim()))) {
                    title = "未知";
                }
                notificationText = new StringBuffer();
                notificationText.append(singer).append(" - ").append(title);
            }
            AppNotificationManager notificationManager = AppNotificationManager.getInstance();
            Context ctx = this.context;
            notificationManager.showSimpleNotification(ctx, null,
                    notificationText == null ? "" : notificationText.toString());
        }
    }

    /**
     * Stops the engine without touching state and sends onReset; play calls this first and then
     * sets OPENING itself.
     */
    public final void reset() {
        stopInternal(false);
        notifyReset();
        clearNotification();
    }

    /**
     * Mirror of pauseIfPlaying: acts only in PAUSED, sets PLAYING and sends onResume even if the
     * engine call threw, and returns true then.
     */
    public final boolean resumeIfPaused() {
        boolean resumed = false;
        if (this.state == PlayState.PAUSED) {
            try {
                if (this.sourceType == AudioFormat.FLAC) {
                    this.flacPlayer.resumeTrack();
                } else {
                    this.mediaPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.state = PlayState.PLAYING;
            for (int j = 0; j < this.listeners.size(); j++) {
                this.listeners.get(j).onResume();
            }
            resumed = true;
        }
        return resumed;
    }

    /**
     * For MediaPlayer, playback is paused first and restarted by SeekCompleteListener only when
     * autoPlay is true, so seekTo(x, false) leaves it paused at x. FLAC seeks go straight to
     * flacPlayer.
     */
    public final void seekTo(int position, boolean autoPlay) {
        if (this.sourceType == AudioFormat.FLAC) {
            this.flacPlayer.seekTo(position);
        } else if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mediaPlayer.seekTo(position);
        }
        this.autoPlay = autoPlay;
    }

    /**
     * Same steps as reset, but the state ends as READY.
     */
    public final void stop(boolean paramBoolean) {
        stopInternal(true);
        notifyReset();
        clearNotification();
    }
}
