/*
 * Encodes recorded 16-bit little-endian PCM to MP3 on its own looper thread. The recorder's
 * periodic notifications call encodeChunk, which takes up to bufferSize bytes from the shared
 * RingBuffer and appends the encoded bytes to the output stream. RecordHandler later drains
 * whatever is left and flushes. The thread must be started before getHandler, which blocks until
 * run has created the handler.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.buihha.audiorecorder.SimpleLame;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

public class RecordThread extends Thread implements
		AudioRecord.OnRecordPositionUpdateListener {
	static final String TAG = RecordThread.class.getSimpleName();
	private CountDownLatch startLatch = new CountDownLatch(1);
	private RecordHandler handler;
	private RingBuffer inputBuffer;
	private byte[] pcmBuffer;
	private int bufferSize;
	byte[] mp3Buffer;
	FileOutputStream output;

	public RecordThread(RingBuffer buffer, FileOutputStream output,
			int bufferSize) {
		this.output = output;
		this.inputBuffer = buffer;
		this.bufferSize = bufferSize;
		this.pcmBuffer = new byte[bufferSize];
		// Sized as 7200 plus 1.25 times twice the PCM buffer; a 4096-byte buffer gives 7200 +
		// 10240 = 17440 bytes.
		mp3Buffer = new byte[(int) (7200 + (pcmBuffer.length * 2 * 1.25))];
	}

	final int encodeChunk() {
		int bytesRead;
		RingBuffer inputBuffer = this.inputBuffer;
		byte[] pcmBuffer = this.pcmBuffer;
		int bufferSize = this.bufferSize;
		// Reads the ring's unread-byte count; the read index is then advanced here directly,
		// wrapping to 0 at capacity.
		int available = inputBuffer.getAvailable(false);
		if (available == 0) {
			bytesRead = 0;
		} else {
			if (bufferSize > available) {
				bytesRead = available;
			} else {
				bytesRead = bufferSize;
			}
			for (int i = 0; i < bytesRead; ++i) {
				pcmBuffer[i] = inputBuffer.buffer[inputBuffer.readIndex++];
				if (inputBuffer.readIndex == inputBuffer.capacity) {
					inputBuffer.readIndex = 0;
				}
			}
		}
		if (bytesRead <= 0) {
			return 0;
		}

		// Bytes pair into samples, so 5 bytes read give 2 samples; the odd byte is taken from the
		// ring but not encoded.
		short[] bufferShort = new short[bytesRead / 2];

		ByteBuffer.wrap(pcmBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(bufferShort);
		// The same samples are passed as both channel arguments.
		int encColb = SimpleLame.encode(bufferShort, bufferShort, bytesRead / 2, mp3Buffer);
		try {

			output.write(mp3Buffer, 0, encColb);
		} catch (IOException ioException) {
			Log.e(TAG, "Failed to write encoded audio", ioException);
		}
		return bytesRead;

	}

	public final Handler getHandler() {
		try {
			// If interrupted while waiting, returns the field as it stands, which is null until
			// run has set it.
			this.startLatch.await();
		} catch (InterruptedException e) {
		}
		return this.handler;
	}

	@Override
	public void onMarkerReached(AudioRecord recorder) {
	}

	@Override
	public void onPeriodicNotification(AudioRecord recorder) {
		encodeChunk();
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new RecordHandler(this);
		startLatch.countDown();
		Looper.loop();
	}
}
