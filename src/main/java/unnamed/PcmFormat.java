/*
 * Pairs each Android PCM encoding constant with its byte count per sample, 1 for 8-bit and 2 for
 * 16-bit. The setters change the shared enum constant for every user.
 */
package unnamed;

import android.media.AudioFormat;

public enum PcmFormat {
	PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT), PCM_16BIT(2,
			AudioFormat.ENCODING_PCM_16BIT), ;
	private int bytesPerFrame;
	private int audioFormat;

	private PcmFormat(int channelCount, int audioFormat) {
		this.bytesPerFrame = channelCount;
		this.audioFormat = audioFormat;
	}

	public final int getAudioFormat() {
		return this.audioFormat;
	}

	public final int getBytesPerFrame() {
		return this.bytesPerFrame;
	}

	public final void setAudioFormat(int audioFormat) {
		this.audioFormat = audioFormat;
	}

	public final void setBytesPerFrame(int bytesPerFrame) {
		this.bytesPerFrame = bytesPerFrame;
	}
}
