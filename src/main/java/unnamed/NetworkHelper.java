/*
 * Wraps the system ConnectivityManager to report the connected network type, preferring Wi-Fi, and
 * whether the active network is available. A single instance is kept, built from the context of
 * the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 用来判断网络类型和网络是否可用的工具类
 */
public final class NetworkHelper
{
	/**连接管理器*/
	private ConnectivityManager mConnectivityManager;
	/**网络类型*/
	private NetworkInfo mNetworkInfo;
	/**网络基础工具类*/
	private static NetworkHelper instance = null;
	
	private NetworkHelper(Context context)
	{
		//获取连接管理器对象
		mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	/**
	 * 
	 * 获取当前网络类型
	 * 
	 * 返回ConnectivityManager中的网络类型，无网络连接时返回-1
	 */
	public final int getNetworkType()
	{
		//返回当前连接的网络类型
		int netType = -1;//-1为无网络连接
		//获取当前全部的网络信息
		NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
		
    	// The last connected type wins, but once Wi-Fi is recorded the next connected network
    	// returns Wi-Fi at once. Mobile then Wi-Fi gives Wi-Fi, Wi-Fi then mobile gives Wi-Fi, and
    	// no connected network gives -1.
    	if (netInfo != null && netInfo.length > 0) {
    		for (NetworkInfo info : netInfo) {
    			if (info.isConnected()) {
    				// 已记录到WIFI连接时优先返回WIFI
    				if (netType == ConnectivityManager.TYPE_WIFI) {
    					return netType;
    				}
    				netType = info.getType();
    			}
    		}
    	}

		return netType;
	}
	
	
	/**
	 * 
	 * 网络连接是否可用
	 */
	public final boolean isNetworkAvailable()
	{
		// Stores the latest active network info in the field; no active network reads as
		// unavailable.
		mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}
	
	public static NetworkHelper getInstance(Context context)
	{
		// Later contexts are ignored once the instance exists.
		if (null == instance) {
			instance = new NetworkHelper(context);
		}
		return instance;
	}
}
