package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders of the DIY ring files, and the microphone recorder that writes baseDir + "recording.mp3".
 * A reader thread copies the microphone's 16-bit mono PCM into a RingBuffer; RecordThread encodes
 * it to MP3 on each periodic notification and drains the rest when recording stops. A main-thread
 * timer tells the listener each whole second of recording.
 */
public final class AppPaths {
	/** Working folder of the recording and of the trimmed accompaniment. */
	public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.iflytek.womusicclient/diy/";
	/** Uploaded recordings are kept here, named after the name given and the audio id. */
	public static final String audioDir = baseDir + "audio/";

	/** SimpleLame's encoder takes 44100 Hz mono. */
	private static final int SAMPLE_RATE = 44100;
	private static final PcmFormat PCM_FORMAT = PcmFormat.PCM_16BIT;
	/** Frames between two periodic notifications, so the encoder runs about 30 times a second. */
	private static final int FRAME_PERIOD = 1470;

	private AudioRecord audioRecord;
	private RecordThread encodeThread;
	private Thread readThread;
	private FileOutputStream output;
	private volatile boolean recording = false;
	private long wavSize;
	private RecorderListener listener;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private int second;
	private Runnable secondTick = new Runnable() {
		@Override
		public void run() {
			second++;
			if (listener != null) {
				listener.onRecordSecond(second);
			}
			// The listener may have stopped the recording.
			if (recording) {
				mainHandler.postDelayed(this, 1000L);
			}
		}
	};

	public boolean isRecording() {
		return recording;
	}

	public void setListener(RecorderListener listener) {
		this.listener = listener;
	}

	public void startRecording() throws IOException {
		if (recording) {
			return;
		}
		int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				PCM_FORMAT.getAudioFormat());
		if (minSize <= 0) {
			throw new IOException("no microphone");
		}
		// A whole number of notification periods, so each notification finds one period to encode.
		int periodBytes = FRAME_PERIOD * PCM_FORMAT.getBytesPerFrame();
		final int bufferSize = (minSize / periodBytes + 1) * periodBytes;
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				PCM_FORMAT.getAudioFormat(), bufferSize);
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			audioRecord.release();
			audioRecord = null;
			throw new IOException("microphone not available");
		}
		new File(baseDir).mkdirs();
		try {
			output = new FileOutputStream(baseDir + "recording.mp3");
		} catch (IOException e) {
			audioRecord.release();
			audioRecord = null;
			throw e;
		}
		final RingBuffer ringBuffer = new RingBuffer(10 * bufferSize);
		encodeThread = new RecordThread(ringBuffer, output, periodBytes);
		encodeThread.start();
		audioRecord.setRecordPositionUpdateListener(encodeThread, encodeThread.getHandler());
		audioRecord.setPositionNotificationPeriod(FRAME_PERIOD);
		audioRecord.startRecording();
		recording = true;
		second = 0;
		mainHandler.postDelayed(secondTick, 1000L);
		readThread = new Thread(new Runnable() {
			@Override
			public void run() {
				readLoop(ringBuffer, bufferSize);
			}
		}, "AppPaths-record");
		readThread.start();
	}

	/**
	 * Copies what the microphone gives into the ring buffer until recording stops. Bytes that find
	 * the buffer full are dropped. The number of PCM bytes read is kept in wavSize.
	 */
	private void readLoop(RingBuffer ringBuffer, int bufferSize) {
		byte[] pcm = new byte[bufferSize];
		long total = 0;
		while (recording) {
			int read = audioRecord.read(pcm, 0, bufferSize);
			if (read <= 0) {
				continue;
			}
			int free = ringBuffer.getAvailable(true);
			int count = read < free ? read : free;
			for (int i = 0; i < count; i++) {
				ringBuffer.buffer[ringBuffer.writeIndex++] = pcm[i];
				if (ringBuffer.writeIndex == ringBuffer.capacity) {
					ringBuffer.writeIndex = 0;
				}
			}
			total += read;
		}
		wavSize = total;
	}

	public void stopRecording() throws IOException {
		if (!recording) {
			return;
		}
		recording = false;
		mainHandler.removeCallbacks(secondTick);
		try {
			readThread.join();
		} catch (InterruptedException e) {
		}
		audioRecord.stop();
		audioRecord.release();
		audioRecord = null;
		// Message 1 drains the ring buffer, flushes the encoder and ends the encode thread.
		Message msg = encodeThread.getHandler().obtainMessage(1);
		Bundle data = new Bundle();
		data.putInt("wavsize", (int) wavSize);
		msg.setData(data);
		msg.sendToTarget();
		try {
			encodeThread.join();
		} catch (InterruptedException e) {
		}
		encodeThread = null;
		output.close();
		output = null;
	}
}
