/*
 * Keeps the JVM's HTTP proxy properties and a local HTTP server in step with the current access
 * point type. updateProxy acts only when the type changed since the last call. WAP types start or
 * restart the local server, and other types stop it. Then http.proxyHost and http.proxyPort are
 * set from the access point's url and size, or cleared. init and getInstance create the singleton;
 * peekInstance only returns it.
 */
package unnamed;

import android.content.Context;

import java.util.Properties;

public final class NetworkProxyManager {

    private ApnType networkType;
    private LocalHttpServer wapProxy;
    private Context context;
    
    private NetworkProxyManager(Context context){
        this.context = context;
    }
    private static NetworkProxyManager instance = null;

    /**
     * 获得已创建的单例，尚未初始化时返回 null
     */
    public static NetworkProxyManager peekInstance() {
        return instance;
    }
    
    public static NetworkProxyManager getInstance(final Context context) {
       init(context);
       return instance;
    }
    
    public static void init(final Context context){
        // Creation is not synchronized; the first context passed is the one kept.
        if (instance == null) {
            instance = new NetworkProxyManager(context);
        }
    }
    
    /**
     * 重新获得网络接入点
     */
    public final void updateProxy(){
        ApnType apn = AppConfig.getInstance(context).getApnType();
        // The network title is updated on every call, before the unchanged-type check.
        DeviceInfo.networkType = AppConfig.getInstance(context).getApnInfo().title;
        // Same type as last time: the proxy properties and the server are left as they are.
        if (networkType == apn){
            return ;
        }
        networkType = apn;
        if (networkType == ApnType.WAP || networkType == ApnType._3GWAP){
            if (wapProxy == null) {
                wapProxy = new LocalHttpServer(null);
                try {
					wapProxy.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
            } else {
                // An existing server is stopped first, then started again.
                wapProxy.stop();
                try {
					wapProxy.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        } else {
            if (wapProxy != null) {
                wapProxy.stop();
            }
        }
        if (context!=null) {
            TrackInfo info = AppConfig.getInstance(context).getApnInfo();
            if ((info==null)
                    || (info.url == null) || (info.size == -1)){
                clearProxy();
            } else {
                // 设置代理
                final Properties pros = System.getProperties();
                pros.put("proxySet", "true");
                pros.setProperty("http.proxyHost", info.url);
                pros.setProperty("http.proxyPort", "" + info.size);
            }
        }else
            clearProxy();
    }
    
    /**
     * 清除代理属性
     */
    public final void clearProxy(){
        // Resetting to NET means a later updateProxy that also sees NET returns early.
        networkType = ApnType.NET;
        final Properties pros = System.getProperties();
        pros.remove("http.proxyHost");
        pros.remove("http.proxyPort");
        if (wapProxy != null) {
            wapProxy.stop();
        }
    }    
}
