package unnamed;

/**
 * Stream format found by the decoder: sample rate, total samples per channel (0 when unknown),
 * bits per sample and channel count.
 */
public final class AudioInfo {
	private final int sampleRate;
	private final long sampleCount;
	private final int bitsPerSample;
	private final int channelCount;

	AudioInfo(int sampleRate, long sampleCount, int bitsPerSample, int channelCount) {
		this.sampleRate = sampleRate;
		this.sampleCount = sampleCount;
		this.bitsPerSample = bitsPerSample;
		this.channelCount = channelCount;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public long getSampleCount() {
		return sampleCount;
	}

	public int getBitsPerSample() {
		return bitsPerSample;
	}

	public int getChannelCount() {
		return channelCount;
	}
}
