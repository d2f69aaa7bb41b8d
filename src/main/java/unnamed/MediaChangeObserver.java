/*
 * Content observer that sets up AppConfig when constructed and, on each change, asks the existing
 * NetworkProxyManager to refresh its proxy.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public final class MediaChangeObserver extends ContentObserver {
	public MediaChangeObserver(Context context, Handler handler)
	{
		super(handler);
		
		AppConfig.init(context);
	}
	
	@Override
	public final boolean deliverSelfNotifications()
	{
		return super.deliverSelfNotifications();
	}

	@Override
	public final void onChange(boolean globleStorage)
	{
		// A null result from peekInstance skips the refresh; the change still reaches the base
		// class.
		NetworkProxyManager nttProxyManager = NetworkProxyManager.peekInstance();
		if(nttProxyManager != null)
			nttProxyManager.updateProxy();
		
		super.onChange(globleStorage);
	}
}
