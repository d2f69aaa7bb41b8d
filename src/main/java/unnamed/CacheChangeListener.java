package unnamed;

/**
 * Told by LocalSearchCache after a song was added to the local song cache.
 */
public interface CacheChangeListener {
	void onChanged();
}
