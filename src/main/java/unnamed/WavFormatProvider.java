/*
 * Format provider that creates a WavSoundFile decoder for files with the wav extension.
 */
package unnamed;

final class WavFormatProvider implements AudioFormatProvider
{

	WavFormatProvider()
	{}

	@Override
	public final SoundFile newDecoder()
	{
		return new WavSoundFile();
	}

	@Override
	public final String[] supportedExtensions()
	{
		return (new String[] {
			"wav"
		});
	}
}
