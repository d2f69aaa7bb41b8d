/*
 * Enumerates two audio format constants, FLAC and OTHER.
 */
package unnamed;

public enum AudioFormat
{
    FLAC, OTHER
}
