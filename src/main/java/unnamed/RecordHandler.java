/*
 * Runs on the recording thread's looper. On message 1 it finishes encoding: it drains every byte
 * left in the ring buffer, flushes the encoder's last frames into the file and quits the looper,
 * which ends that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.buihha.audiorecorder.SimpleLame;

import java.io.IOException;
import java.lang.ref.WeakReference;

final class RecordHandler extends Handler {
	private WeakReference<RecordThread> recordRef;

	public RecordHandler(RecordThread thread) {
		this.recordRef = new WeakReference<RecordThread>(thread);
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			RecordThread recordThread = this.recordRef.get();
			int wavsize = msg.getData().getInt("wavsize");
			Log.i(RecordThread.TAG, "wavsize:" + wavsize);
			int bytesRead = 0;
			do {
				bytesRead = recordThread.encodeChunk();
			} while (bytesRead > 0);
			// Drops all queued callbacks and messages so nothing else runs on this looper after
			// the final flush.
			this.removeCallbacksAndMessages(null);
			int bytesWritten = SimpleLame.flush(recordThread.mp3Buffer);
			if (bytesWritten > 0) {
				try {
					recordThread.output.write(recordThread.mp3Buffer, 0, bytesWritten);
				} catch (IOException e) {
					Log.e(RecordThread.TAG, "Failed to write final mp3 bytes", e);
				}
			}
			getLooper().quit();
		}
		super.handleMessage(msg);
	}

}
