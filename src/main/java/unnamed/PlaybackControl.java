/*
 * The player operations VideoController calls: position, duration, buffering and volume queries,
 * plus start, pause and seek.
 */
package unnamed;

public interface PlaybackControl {
	boolean isVolumeAvailable();

	int getBufferPercentageMedia();

	int getCurrentPositionMedia();

	int getDurationMedia();

	boolean isPlaying2();

	void pause2();

	void seekTo2(int i);

	void start2();

	boolean canPause();
}
