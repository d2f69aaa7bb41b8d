/*
 * Plays audio from a file that may still be growing: AudioDecoder decodes the file and this class
 * writes the PCM into an AudioTrack. playLoop waits for readyFlag, then builds the decoder with
 * this object as both callback and listener. The decoder's onFormat creates and starts the track,
 * and onAudioData writes each decoded block to it. seekTo, pauseTrack and resumeTrack need the
 * decoder to exist already. release stops the track and decoder, sets stopFlag so a waiting
 * playLoop returns, and deletes the cache file; errors reach errorListener through handleError,
 * which also deletes the cache.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 边下边播
 * 
 * 
 */
public final class AudioStreamPlayer implements DecoderListener, DecoderCallback
{

    /**
     * 音频播放器
     */
    public AudioTrack track;

    /**
     * 本地边下边存的文件映射到播放器
     */
    public String filePath;

    /**
     * 播放下载缓存文件监听器
     */
    public DownloadState listener;

    /**
     * 播放开始监听器
     */
    public PlayerStartHandler startListener;

    /**
     * 播放完毕
     */
    public PlayerStopHandler completeListener;

    /**
     * 进度监听器
     */
    public PlayerSeekHandler progressListener;

    /**
     * 恢复播放监听器
     */
    public PlayerResumeHandler bufferListener;
    
    /**
     * 播放提示信息监听器
     */
    public PlayerErrorHandler errorListener;

    /**
     * 解码器
     */
    AudioDecoder decoder = null;

    /**
     * 音频总时长
     */
    public int durationMs = 0;

    /**
     * 音频已播放时长
     */
    public int positionMs = 0;

    /**
     * 是否正在播放
     */
    private boolean playing = false;

    /**
     * 要seek的位置
     */
    public long seekOffset = 0;

    /**
     * 是否可以开始播放
     */
    public volatile boolean readyFlag = false;

   
    /**
     * 标识是否停止播放
     */
    public volatile boolean stopFlag = false;

    public AudioStreamPlayer()
    {
    }

    /**
     * Tells completeListener that playback stopped, then removes the cache file; used when
     * decoding reaches end of file.
     */
    private void deleteCacheAndFinish()
    {
    	if (completeListener != null) {
            completeListener.stopPlayback();
        }

        deleteCacheFile();
    }

    /**
     * Deletes the file at filePath only when filePath is not blank and the file exists; the result
     * of delete is not checked.
     */
    private void deleteCacheFile()
    {
        if (!CommonUtils.isBlank(filePath))
        {
            File file = new File(filePath);
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    /**
     * 边下边播循环解码播放
     */
    public final void playLoop()
    {
        // Polls every 100 ms until the download side sets readyFlag or release sets stopFlag; an
        // interrupt is printed and the wait goes on.
        while (!readyFlag && !stopFlag)
        {
            try
            {
                Thread.sleep(100L);
            }
            catch (InterruptedException e)
            {
				e.printStackTrace();
            }
        }

        // When both flags are set, stop wins and no decoder is built.
        if (stopFlag)
        {
            return;
        }

        try
        {
            AudioFileInput input = new AudioFileInput(filePath);
            decoder = new AudioDecoder(input);
            decoder.setCallback((DecoderCallback)this);
            decoder.setListener((DecoderListener)this);
            // Streaming mode with seekOffset as the start position, so decoding can begin partway
            // into the cached file.
            decoder.setStreaming(true);
            decoder.setStartPosition(this.seekOffset);
            decoder.decode();
        }
        catch (FileNotFoundException e)
        {
            handleError("FileNotFoundException" + filePath);
        }
        catch (EOFException e)
        {
            // End of file is handled as normal completion, not as an error.
            deleteCacheAndFinish();
        }
        catch (IOException e)
        {
            handleError("IOException");
        }
    }

    /**
     * 播放Seek读取
     * 
     * @param seekTimeMs
     */
    public final synchronized void seekTo(int seekTimeMs)
    {
        // Track output and decoding are paused before the position changes; decoder must already
        // exist here.
        pauseTrack();

        AudioInfo audioDataFormatOfInput = decoder.getFormat();
        // The time is clamped only from above, so a negative value passes through.
        if (seekTimeMs > durationMs)
        {
            seekTimeMs = durationMs;
        }

        positionMs = seekTimeMs;

        // 算出目标位置
        long seekBytes = ((long) seekTimeMs * audioDataFormatOfInput.getSampleRate()) / 1000L;
        // The decoder gets seekTimeMs times the sample rate over 1000, e.g. 2500 ms at 44100 Hz
        // gives 110250.
        decoder.seek(seekBytes);
    }

    /**
     * 输入类型识别之后回调，通知播放类型
     * 
     * @param format
     */
    @Override
    public final void onFormat(AudioInfo format)
    {
        // Duration in ms is sample count times 1000 over sample rate, with the multiply done in
        // long; e.g. 441000 samples at 44100 Hz give 10000 ms.
        int totalSeconds = (int) (format.getSampleCount() * 1000L / format.getSampleRate());
        this.durationMs = totalSeconds;

        // 音频采样格式
        int pcmFormat = AudioFormat.ENCODING_PCM_8BIT;
        // Any bit depth other than 16 falls back to 8-bit PCM.
        if (format.getBitsPerSample() == 16)
        {
            pcmFormat = AudioFormat.ENCODING_PCM_16BIT;
        }
        else if (format.getBitsPerSample() == 8)
        {
            pcmFormat = AudioFormat.ENCODING_PCM_8BIT;
        }

        // 声道配置
        int channelCount = AudioFormat.CHANNEL_OUT_STEREO;
        // Any channel count other than 1 is played as stereo.
        if (format.getChannelCount() == 1)// 单声道
        {
            channelCount = AudioFormat.CHANNEL_OUT_MONO;
        }

        // The streaming buffer is twice the platform minimum for this rate, layout and encoding.
        int miniBufferSize = AudioTrack.getMinBufferSize(format.getSampleRate(), channelCount, pcmFormat);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, format.getSampleRate(), channelCount, pcmFormat, miniBufferSize * 2, AudioTrack.MODE_STREAM);

        // The track is flushed and started here, so blocks written later by onAudioData play at
        // once.
        track.flush();
        track.play();
    }

    /**
     * 写入解码后的音频数据并记录播放位置
     */
    @Override
    public final void onAudioData(PcmBuffer output, int pts)
    {
        // Requires onFormat to have created the track; pts is kept as the played position in ms.
        this.positionMs = pts;
        track.write(output.getData(), 0, output.getSize());
    }

    @Override
    public final void onError(String msg)
    {
        handleError(msg);
    }
    

    @Override
    public final void onEvent(DecoderEvent event)
    {
    }

    @Override
    public final void onMetadata(AudioMetadata metadata)
    {
    }

    /**
     * Unlike playLoop, this starts at once without waiting for readyFlag, sets neither streaming
     * mode nor a start offset, and reports progress 100 before decoding.
     */
    public final void playUrl(String url)
    {
        try
        {
            AudioFileInput input = new AudioFileInput(url);
            decoder = new AudioDecoder(input);
            decoder.setCallback((DecoderCallback)this);
            decoder.setListener((DecoderListener)this);
            this.notifyProgress(100);
            decoder.decode();
        }
        catch (FileNotFoundException e)
        {
            handleError("FileNotFoundException" + url);
        }
        catch (EOFException e)
        {
            deleteCacheAndFinish();
        }
        catch (IOException e)
        {
            handleError("IOException");
        }
    }

    public final void pauseTrack()
    {
        // track may still be null before onFormat; decoder must already exist.
        if (track != null)
        {
            track.pause();
        }

        decoder.setPaused(true);
    }

    /**
     * 更新进度
     * 
     * @param progress
     */
    public final void notifyProgress(int progress)
    {
        if (progressListener != null)
        {
            progressListener.seekTo(progress);
        }
    }

    @Override
    public final void onBuffering(int percentage)
    {
    }

    @Override
    public final void onWarning(String msg)
    {
    }

    public final void resumeTrack()
    {
        // Only a paused track is restarted; the decoder is unpaused in every case.
        if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED)
        {
            track.play();
        }

        decoder.setPaused(false);
    }

    public final void release()
    {
        // Teardown runs only while the track is not already stopped; a stopped track keeps its
        // reference.
        if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED)
        {
            track.stop();
            track.flush();
            track.release();
            track = null;
        }

        if (decoder != null)
        {
            decoder.setStopped(true);
        }
        if (listener != null)
        {
            // Flags the DownloadState listener as cancelled.
            listener.cancelled = true;
        }
        
        // Makes a playLoop still waiting for readyFlag return without decoding.
        stopFlag = true;
        
        deleteCacheFile();
    }

    /**
     * 处理错误信息，回调通知监听器
     * 
     * @param message
     */
    public final void handleError(String message)
    {
    	if(errorListener != null)
    		errorListener.onError();
        // Every error clears playing and deletes the cache file.
        playing = false;
        deleteCacheFile();
    }
    
    
    public final boolean isPlaying()
    {
    	// With a track its play state decides; without one the playing flag does, which
    	// onStartCallback sets true and the pause callback and errors set false.
    	if (track != null)
    	{
    		return track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING ;
    	}
        
        return playing;
    }

	@Override
	public final void onPauseCallback() {
		// The pause callback reports through completeListener.stopPlayback, the same call used at
		// end of file.
		if (completeListener != null) {
            completeListener.stopPlayback();
        }
		
		playing = false;
		
	}

	@Override
	public final void onStartCallback() {
		if(startListener != null)
			startListener.onStart();
		
		playing = true;
	}

	@Override
	public final void onCompleteCallback() {
		// Completion is reported through bufferListener.onResume.
		if(bufferListener != null)
			bufferListener.onResume();
	}
    
}
