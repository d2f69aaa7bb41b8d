/*
 * Loads a source on AudioPlayer's executor thread and starts the matching engine. A source with
 * ".flac", in any case, after its first character goes to flacPlayer: MediaPlayer is stopped, the
 * FLAC player's fields are reset, and an http URL is streamed from a download thread while any
 * other source is played as a file path. Every other source goes to MediaPlayer through reset,
 * setDataSource and prepareAsync, and PreparedListener starts playback later. Handled failures
 * reset the player and report an error code.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;

import java.io.File;
import java.io.IOException;

final class OpenTask implements Runnable {
    private AudioPlayer player = null;
    private String source = null;

    OpenTask(AudioPlayer player, String source) {
        this.player = player;
        this.source = source;
    }

    public final void run() {
        try {
            // indexOf must be above 0, so "/music/a.Flac" counts as FLAC while a source beginning
            // with ".flac" does not. The match can fall anywhere, query strings included.
            if (this.source.toUpperCase().indexOf(".flac".toUpperCase()) > 0) {
                this.player.sourceType = AudioFormat.FLAC;
                AudioPlayer audioPlayer = this.player;
                String url = this.source;
                // MediaPlayer is stopped and reset only if it is playing.
                if (audioPlayer.mediaPlayer.isPlaying()) {
                    audioPlayer.mediaPlayer.stop();
                    audioPlayer.mediaPlayer.reset();
                }
                // The FLAC path marks PLAYING before playback begins, while the MediaPlayer path
                // waits for PreparedListener.
                audioPlayer.state = PlayState.PLAYING;
                // reset the FLAC player before opening the new source
                AudioStreamPlayer flacPlayer = audioPlayer.flacPlayer;
                flacPlayer.stopFlag = false;
                flacPlayer.readyFlag = false;
                flacPlayer.filePath = "";
                flacPlayer.durationMs = 0;
                flacPlayer.positionMs = 0;
                flacPlayer.seekOffset = 0L;
                // Any previous track is flushed, released and cleared.
                if (flacPlayer.track != null) {
                    flacPlayer.track.flush();
                    flacPlayer.track.release();
                    flacPlayer.track = null;
                }
                // An http source is downloaded on its own thread into a cache file under the app
                // files directory while playLoop plays it. Any other source is played as a file
                // path.
                if (url.startsWith("http")) {
                    flacPlayer.readyFlag = false;
                    flacPlayer.listener = new DownloadState(WoApplication.getInstance().getBaseContext());
                    flacPlayer.listener.listener = new DownloadListener(flacPlayer, url);
                    DownloadState downloader = flacPlayer.listener;
                    // The cache file is named by the MD5 hex of the URL, so one URL always maps to
                    // one file under getFilesDir.
                    String cacheFile = downloader.context.getFilesDir().getAbsolutePath() + File.separator
                            + CommonUtils.md5Hex(url);
                    // The counters are zeroed before the download thread starts.
                    downloader.totalBytes = 0;
                    downloader.downloadedBytes = 0L;
                    new Thread(new DownloadRunnable(downloader, url, cacheFile)).start();
                    flacPlayer.playLoop();
                } else {
                    flacPlayer.playUrl(url);
                }
            } else {
                this.player.sourceType = AudioFormat.OTHER;
                // MediaPlayer accepts setDataSource only in the Idle state, which reset returns it
                // to.
                this.player.mediaPlayer.reset();
                this.player.mediaPlayer.setDataSource(this.source);
                // Returns at once; PreparedListener starts playback when preparation finishes.
                this.player.mediaPlayer.prepareAsync();
            }
            // Only reached when no exception was thrown.
            PlayerController.lastEventTime = System.currentTimeMillis();
        } catch (IllegalArgumentException e) {
            this.player.reset();
            AudioPlayer.notifyError(this.player, 10);
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            this.player.reset();
            AudioPlayer.notifyError(this.player, 11);
            e.printStackTrace();
            return;
        } catch (IOException e) {
            this.player.reset();
            AudioPlayer.notifyError(this.player, 8);
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
