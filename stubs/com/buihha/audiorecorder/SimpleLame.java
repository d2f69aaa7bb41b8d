/*
 * Stand-in for com.buihha.audiorecorder.SimpleLame, a JNI wrapper over the native LAME MP3 encoder
 * that no Maven registry serves and a JVM cannot load. It hands on to jump3r
 * (de.sciss:jump3r), a pure-Java port of LAME, so recording really yields MP3 bytes. The app never
 * calls init, so the encoder starts on first use with the wrapper's recorder settings:
 * 44100 Hz, 16-bit mono, 32 kbit/s, quality 7.
 */
package com.buihha.audiorecorder;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class SimpleLame {
	private static final int SAMPLE_RATE = 44100;
	private static final int BIT_RATE = 32;
	private static final int QUALITY = 7;

	private static LameEncoder encoder;

	private static LameEncoder getEncoder() {
		if (encoder == null) {
			AudioFormat pcm = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
			encoder = new LameEncoder(pcm, BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, QUALITY, false);
		}
		return encoder;
	}

	/**
	 * Encodes samples 16-bit PCM samples and puts the MP3 bytes ready so far into mp3buf. The input
	 * is mono, so only the left samples are used. Returns the number of bytes put into mp3buf.
	 */
	public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
		byte[] pcm = new byte[samples * 2];
		for (int i = 0; i < samples; i++) {
			pcm[2 * i] = (byte) bufferLeft[i];
			pcm[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
		}
		return getEncoder().encodeBuffer(pcm, 0, pcm.length, mp3buf);
	}

	/**
	 * Puts the MP3 bytes still held by the encoder into mp3buf and ends the stream; the next encode
	 * starts a new one. Returns the number of bytes put into mp3buf.
	 */
	public static synchronized int flush(byte[] mp3buf) {
		int written = getEncoder().encodeFinish(mp3buf);
		encoder.close();
		encoder = null;
		return written;
	}
}
