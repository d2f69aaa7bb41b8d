package unnamed;

/**
 * Events of the decoder that are neither data nor errors.
 */
public enum DecoderEvent {
	/** A seek has been carried out; the next data starts at the new position. */
	SEEK_COMPLETE
}
