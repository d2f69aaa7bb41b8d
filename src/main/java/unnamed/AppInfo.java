package unnamed;

import android.content.Context;

/**
 * The app's own system identity: uid is the Linux user id the traffic counters are kept under.
 */
public final class AppInfo {
	public int uid;

	public AppInfo(Context context) {
		this.uid = context.getApplicationInfo().uid;
	}
}
