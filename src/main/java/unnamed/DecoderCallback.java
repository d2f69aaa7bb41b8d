package unnamed;

/**
 * What the decoder finds in the stream: its format first, then metadata and PCM blocks (pts is
 * the block's position in milliseconds), events and errors that end decoding.
 */
public interface DecoderCallback {
	void onFormat(AudioInfo format);

	void onMetadata(AudioMetadata metadata);

	void onAudioData(PcmBuffer output, int pts);

	void onEvent(DecoderEvent event);

	void onError(String msg);
}
