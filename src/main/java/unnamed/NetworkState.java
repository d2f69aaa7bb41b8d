/*
 * Lazily created instance holding two public network flags that other code sets; both start false,
 * and isWifiAndReady is true only when both are set.
 */
package unnamed;

public final class NetworkState
{
    private static NetworkState instance = null;
    public boolean networkReady;
    public boolean wifiAvailable;

    private NetworkState()
    {
        wifiAvailable = false;
        networkReady = false;
    }

    public static NetworkState getInstance()
    {
        if(instance == null)
            instance = new NetworkState();
        return instance;
    }

    public final boolean isWifiAndReady()
    {
        return wifiAvailable && networkReady;
    }
}
