package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * PCM WAV (8 or 16 bit, any channel count). A frame is 1024 samples; its gain is the peak
 * amplitude of the frame over all channels, 0 to 255.
 */
public final class WavSoundFile extends SoundFile {
	private static final int SAMPLES_PER_FRAME = 1024;

	private File file;
	private int sampleRate;
	private int channels;
	private int bitsPerSample;
	private int blockAlign;
	private long dataOffset;
	private long dataSize;
	private int numFrames;
	private int[] frameGains;

	@Override
	protected void readFile(File file, CancelCheck cancelCheck) throws IOException {
		this.file = file;
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			if (readTag(in) != 0x46464952 /* RIFF */) {
				throw new IOException("not a RIFF file");
			}
			readLE(in, 4);
			if (readTag(in) != 0x45564157 /* WAVE */) {
				throw new IOException("not a WAVE file");
			}
			long offset = 12;
			while (true) {
				int tag = readTag(in);
				long size = readLE(in, 4) & 0xffffffffL;
				offset += 8;
				if (tag == 0x20746d66 /* "fmt " */) {
					int format = (int) readLE(in, 2);
					channels = (int) readLE(in, 2);
					sampleRate = (int) readLE(in, 4);
					readLE(in, 4);
					blockAlign = (int) readLE(in, 2);
					bitsPerSample = (int) readLE(in, 2);
					if (format != 1 || (bitsPerSample != 8 && bitsPerSample != 16) || channels < 1) {
						throw new IOException("unsupported WAV format " + format + "/" + bitsPerSample);
					}
					skip(in, size - 16 + (size & 1));
					offset += size + (size & 1);
				} else if (tag == 0x61746164 /* data */) {
					if (blockAlign == 0) {
						throw new IOException("WAV data before its format");
					}
					dataOffset = offset;
					// A size past the end of the file (streamed WAVs) is cut to what is there.
					dataSize = Math.min(size, file.length() - offset);
					break;
				} else {
					skip(in, size + (size & 1));
					offset += size + (size & 1);
				}
			}
			long samples = dataSize / blockAlign;
			int frames = (int) ((samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
			int[] gains = new int[frames];
			byte[] frame = new byte[SAMPLES_PER_FRAME * blockAlign];
			long left = dataSize - dataSize % blockAlign;
			int done = 0;
			while (done < frames && left > 0) {
				// isCancelled() answers true while the load goes on (CancelNeverCheck always does).
				if (cancelCheck != null && !cancelCheck.isCancelled()) {
					break;
				}
				int length = (int) Math.min(frame.length, left);
				in.readFully(frame, 0, length);
				left -= length;
				gains[done++] = peak(frame, length);
			}
			numFrames = done;
			frameGains = new int[done];
			System.arraycopy(gains, 0, frameGains, 0, done);
		} finally {
			in.close();
		}
	}

	private int peak(byte[] data, int length) {
		int max = 0;
		if (bitsPerSample == 16) {
			for (int i = 0; i + 1 < length; i += 2) {
				int value = Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
				if (value > max) {
					max = value;
				}
			}
			return Math.min(255, max >> 7);
		}
		for (int i = 0; i < length; i++) {
			int value = Math.abs((data[i] & 0xff) - 128);
			if (value > max) {
				max = value;
			}
		}
		return Math.min(255, max * 2);
	}

	private static int readTag(DataInputStream in) throws IOException {
		return (int) readLE(in, 4);
	}

	private static long readLE(DataInputStream in, int bytes) throws IOException {
		long value = 0;
		for (int i = 0; i < bytes; i++) {
			value |= (long) in.readUnsignedByte() << (8 * i);
		}
		return value;
	}

	private static void skip(DataInputStream in, long count) throws IOException {
		while (count > 0) {
			long skipped = in.skip(count);
			if (skipped <= 0) {
				throw new EOFException();
			}
			count -= skipped;
		}
	}

	@Override
	public int getSampleRate() {
		return sampleRate;
	}

	@Override
	public int getSamplesPerFrame() {
		return SAMPLES_PER_FRAME;
	}

	@Override
	public int getNumFrames() {
		return numFrames;
	}

	@Override
	public int[] getFrameGains() {
		return frameGains;
	}

	/**
	 * The PCM of a WAV without its header is no file a player opens, so no frame has one.
	 */
	@Override
	public int getSeekableByteOffset(int frame) {
		return -1;
	}

	@Override
	public void writeFile(File outFile, int startFrame, int numFrames) throws IOException {
		long frameBytes = (long) SAMPLES_PER_FRAME * blockAlign;
		long dataLength = dataSize - dataSize % blockAlign;
		long start = Math.min(Math.max(startFrame, 0) * frameBytes, dataLength);
		long length = Math.min(Math.max(numFrames, 0) * frameBytes, dataLength - start);
		RandomAccessFile source = new RandomAccessFile(file, "r");
		outFile.getParentFile().mkdirs();
		FileOutputStream out;
		try {
			out = new FileOutputStream(outFile);
		} catch (IOException e) {
			source.close();
			throw e;
		}
		try {
			out.write(header(length));
			source.seek(dataOffset + start);
			byte[] buffer = new byte[8192];
			long left = length;
			while (left > 0) {
				int read = source.read(buffer, 0, (int) Math.min(buffer.length, left));
				if (read < 0) {
					throw new EOFException();
				}
				out.write(buffer, 0, read);
				left -= read;
			}
		} finally {
			source.close();
			out.close();
		}
	}

	private byte[] header(long dataLength) {
		byte[] header = new byte[44];
		putTag(header, 0, "RIFF");
		putLE(header, 4, 36 + dataLength, 4);
		putTag(header, 8, "WAVE");
		putTag(header, 12, "fmt ");
		putLE(header, 16, 16, 4);
		putLE(header, 20, 1, 2);
		putLE(header, 22, channels, 2);
		putLE(header, 24, sampleRate, 4);
		putLE(header, 28, (long) sampleRate * blockAlign, 4);
		putLE(header, 32, blockAlign, 2);
		putLE(header, 34, bitsPerSample, 2);
		putTag(header, 36, "data");
		putLE(header, 40, dataLength, 4);
		return header;
	}

	private static void putTag(byte[] target, int at, String tag) {
		for (int i = 0; i < 4; i++) {
			target[at + i] = (byte) tag.charAt(i);
		}
	}

	private static void putLE(byte[] target, int at, long value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			target[at + i] = (byte) (value >> (8 * i));
		}
	}
}
