/*
 * Two play states: Stop, with ordinal 0, and Play, with ordinal 1.
 */
package unnamed;

/**
 * 播放状态
 */
public enum PlayState2 {
	Stop, Play
}
