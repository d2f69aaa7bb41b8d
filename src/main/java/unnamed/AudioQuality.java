/*
 * Three audio quality levels, from standard to lossless, offered for selection.
 */
package unnamed;

public enum AudioQuality {
    STANDARD, HD, LOSSLESS
}
