/*
 * Pairs a decoder factory with the file extensions that decoder handles.
 */
package unnamed;

public abstract interface AudioFormatProvider
{
	SoundFile newDecoder();
	String[] supportedExtensions();
}
