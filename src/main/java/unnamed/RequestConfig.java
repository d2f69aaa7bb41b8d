package unnamed;

/**
 * Settings one statistics request is built with: a non-empty appKey replaces the app's own key.
 */
public final class RequestConfig {

	public String appKey;
}
