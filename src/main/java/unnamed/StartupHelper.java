/*
 * Prepares app state at startup: the constructor sets up the network proxy manager, initialize
 * loads the user and then the settings, and updateNetworkMode sets or clears the proxy based on
 * the current access point.
 */
package unnamed;

import android.content.Context;

public final class StartupHelper
{
    public Context context;

    public StartupHelper(Context context)
    {
        this.context = null;
        // A null context leaves this.context null, and the later methods pass that null on.
        if(context != null)
        {
            NetworkProxyManager.init(context);
            this.context = context;
        }
    }

    public void initialize()
    {
        UserSession.loadUser(context);
        AppSettings.load();
    }

    public void updateNetworkMode()
    {
        TrackInfo info = AppConfig.getInstance(context).getApnInfo();
        String apnTitle;
        // With no APN info or no title the connection counts as "wifi", which clears the proxy but
        // leaves wifiAvailable alone. Only an exact "wifi" title sets it, and nothing here sets it
        // back to false. A title such as "net-wap" sets the proxy.
        if(info != null && info.title != null)
        {
            if("wifi".equals(info.title))
                NetworkState.getInstance().wifiAvailable = true;
            apnTitle = info.title;
        } else
        {
            apnTitle = "wifi";
        }
        // A WAP access point needs the proxy; any other connection clears it.
        if(apnTitle != null && apnTitle.trim().toLowerCase().indexOf("wap") >= 0)
            NetworkProxyManager.getInstance(context).updateProxy();
        else
            NetworkProxyManager.getInstance(context).clearProxy();
    }
}
