package unnamed;

/**
 * What one request to the service gives: its address, its parameters, whether its answer may be
 * cached, and the request object that parses the answer.
 */
public interface RequestParams {

	/**
	 * The parameter string sent as the request body, ending in validatecode.
	 */
	String buildParams();

	String getUrl();

	/**
	 * True when a successful answer is kept by DataCache and reused when the network fails.
	 */
	boolean isCacheable();

	/**
	 * The request that parses the answer; null where the implementor opens its own connection.
	 */
	BaseRequest2 asRequest();
}
