package unnamed;

public final class RetryPolicy
{
	public int retryCount;

	/**
	 * Defaults to two retries; callers may overwrite the public field afterwards.
	 */
	public RetryPolicy()
	{
		this.retryCount = 2;
	}
}
