package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A decoded audio file as the editor sees it: frames of samplesPerFrame samples, each with a gain
 * for the waveform, and the frames between two indexes written out as a new file. create picks the
 * decoder by the file's extension and returns null when no decoder takes it.
 */
public abstract class SoundFile {
	private static final AudioFormatProvider[] PROVIDERS = new AudioFormatProvider[] { new WavFormatProvider() };

	/**
	 * The check answers true while decoding should go on (the editor answers with its loading
	 * flag); once it answers false the decoder stops and keeps the frames read so far.
	 */
	public static SoundFile create(String path, CancelCheck cancelCheck) throws IOException {
		File file = new File(path);
		if (!file.exists()) {
			throw new FileNotFoundException(path);
		}
		String[] parts = file.getName().toLowerCase().split("\\.");
		if (parts.length < 2) {
			return null;
		}
		String extension = parts[parts.length - 1];
		// Downloaded songs are saved as .mp3 whatever they hold, so a RIFF WAVE file is known by
		// its first bytes.
		if (isWave(file)) {
			extension = "wav";
		}
		for (AudioFormatProvider provider : PROVIDERS) {
			for (String supported : provider.supportedExtensions()) {
				if (supported.equals(extension)) {
					SoundFile soundFile = provider.newDecoder();
					soundFile.readFile(file, cancelCheck);
					return soundFile;
				}
			}
		}
		return null;
	}

	private static boolean isWave(File file) throws IOException {
		byte[] head = new byte[12];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(head);
		} catch (EOFException e) {
			return false;
		} finally {
			in.close();
		}
		return new String(head, 0, 4, "US-ASCII").equals("RIFF") && new String(head, 8, 4, "US-ASCII").equals("WAVE");
	}

	protected abstract void readFile(File file, CancelCheck cancelCheck) throws IOException;

	public abstract int getSampleRate();

	public abstract int getSamplesPerFrame();

	public abstract int getNumFrames();

	public abstract int[] getFrameGains();

	/**
	 * Byte offset in the file at which playback of the given frame can start, or -1 when the
	 * format has none.
	 */
	public abstract int getSeekableByteOffset(int frame);

	/**
	 * Writes numFrames frames from startFrame on (cut at the end of the audio) to outFile, in this
	 * file's format.
	 */
	public abstract void writeFile(File outFile, int startFrame, int numFrames) throws IOException;
}
