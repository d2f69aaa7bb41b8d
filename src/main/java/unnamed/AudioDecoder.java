package unnamed;

import org.jflac.FLACDecoder;
import org.jflac.frame.Frame;
import org.jflac.metadata.Metadata;
import org.jflac.metadata.StreamInfo;
import org.jflac.util.ByteData;

import java.io.EOFException;
import java.io.IOException;

/**
 * Decodes a FLAC stream (through jflac) into PCM blocks handed to the callback, on the thread that
 * calls decode. Pausing holds decoding, stopping ends it; positions (start, seek) are in samples.
 * decode returns when the whole stream is decoded or decoding was stopped, and throws
 * EOFException when the stream ends before all of its samples.
 */
public final class AudioDecoder {
	private final AudioFileInput input;
	private DecoderCallback callback;
	private DecoderListener listener;
	private volatile boolean streaming;
	private volatile boolean paused;
	private volatile boolean stopped;
	private volatile long seekTarget = -1;
	private long startPosition;
	private AudioInfo format;

	public AudioDecoder(AudioFileInput input) {
		this.input = input;
		input.decoder = this;
	}

	public void setCallback(DecoderCallback callback) {
		this.callback = callback;
	}

	public void setListener(DecoderListener listener) {
		this.listener = listener;
	}

	/** The input is a file still being written: its end is waited on, not taken as the end. */
	public void setStreaming(boolean streaming) {
		this.streaming = streaming;
	}

	public void setStartPosition(long samples) {
		this.startPosition = samples;
	}

	public AudioInfo getFormat() {
		return format;
	}

	/** Decoding goes on from this sample at the next block. */
	public void seek(long samples) {
		seekTarget = samples;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	boolean isStreaming() {
		return streaming;
	}

	boolean isStopped() {
		return stopped;
	}

	void notifyBuffering() {
		if (listener != null) {
			listener.onBuffering(0);
		}
	}

	void notifyBuffered() {
		if (listener != null) {
			listener.onCompleteCallback();
		}
	}

	public void decode() throws IOException {
		FLACDecoder flac = openStream();
		if (flac == null) {
			return;
		}
		StreamInfo info = flac.getStreamInfo();
		long total = info.getTotalSamples();
		if (callback != null) {
			callback.onFormat(format);
		}
		if (listener != null) {
			listener.onStartCallback();
		}
		long skipTo = startPosition;
		int badFrames = 0;
		ByteData pcm = null;
		while (!stopped) {
			if (paused) {
				try {
					Thread.sleep(50L);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			long target = seekTarget;
			if (target >= 0) {
				seekTarget = -1;
				// Frames only run forward: a seek back starts again from the first byte.
				if (target < flac.getSamplesDecoded()) {
					input.rewind();
					flac = openStream();
					if (flac == null) {
						return;
					}
				}
				skipTo = target;
				if (callback != null) {
					callback.onEvent(DecoderEvent.SEEK_COMPLETE);
				}
			}
			if (total > 0 && flac.getSamplesDecoded() >= total) {
				break;
			}
			Frame frame = flac.readNextFrame();
			if (flac.getBadFrames() > badFrames) {
				badFrames = flac.getBadFrames();
				if (listener != null) {
					listener.onWarning("bad FLAC frame skipped");
				}
			}
			if (frame == null) {
				if (stopped) {
					return;
				}
				if (total > 0 && flac.getSamplesDecoded() < total) {
					throw new EOFException("FLAC stream ends at sample " + flac.getSamplesDecoded() + " of " + total);
				}
				break;
			}
			// Frames wholly before the start or seek position are decoded but not played.
			if (frame.header.sampleNumber + frame.header.blockSize <= skipTo) {
				continue;
			}
			pcm = flac.decodeFrame(frame, pcm);
			if (callback != null) {
				int pts = (int) (frame.header.sampleNumber * 1000L / info.getSampleRate());
				callback.onAudioData(new PcmBuffer(pcm.getData(), pcm.getLen()), pts);
			}
		}
		if (!stopped && listener != null) {
			listener.onPauseCallback();
		}
	}

	/**
	 * Reads the stream's metadata and reports it; null (after onError) when it is no FLAC stream
	 * this player can play.
	 */
	private FLACDecoder openStream() throws IOException {
		FLACDecoder flac = new FLACDecoder(input);
		Metadata[] blocks = flac.readMetadata();
		StreamInfo info = flac.getStreamInfo();
		if (info == null) {
			if (callback != null) {
				callback.onError("not a FLAC stream");
			}
			return null;
		}
		// The player's AudioTrack takes 16-bit PCM as jflac gives it; other sizes are refused.
		if (info.getBitsPerSample() != 16) {
			if (callback != null) {
				callback.onError("unsupported FLAC sample size " + info.getBitsPerSample());
			}
			return null;
		}
		if (format == null) {
			format = new AudioInfo(info.getSampleRate(), info.getTotalSamples(), info.getBitsPerSample(), info.getChannels());
			for (Metadata block : blocks) {
				if (!(block instanceof StreamInfo) && callback != null) {
					callback.onMetadata(new AudioMetadata(block));
				}
			}
		}
		return flac;
	}
}
