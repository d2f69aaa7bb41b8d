/*
 * Holds an app id and secret as public static strings, assigned when the class loads.
 */
package unnamed;

public final class ApiCredentials
{
	public static String appId;
	public static String appSecret;

	static
	{
		appId = "YOUR_APP_ID";
		appSecret = "YOUR_APP_SECRET";
	}
}
