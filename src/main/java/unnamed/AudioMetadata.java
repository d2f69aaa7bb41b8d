package unnamed;

import org.jflac.metadata.Metadata;

/**
 * A metadata block of the stream other than its format (tags, seek table, pictures...).
 */
public final class AudioMetadata {
	private final Metadata block;

	AudioMetadata(Metadata block) {
		this.block = block;
	}
}
