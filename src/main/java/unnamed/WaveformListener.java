package unnamed;

/**
 * Told by WaveformView at the end of each draw, so its host can advance scrolling and playback.
 */
public interface WaveformListener {
	void onWaveformDrawn();
}
