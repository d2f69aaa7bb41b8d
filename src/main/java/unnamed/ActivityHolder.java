/*
 * Carries no state: its constructor takes a MainActivity41 but keeps nothing from it.
 */
package unnamed;

import cn.com.wo.v4.activity.MainActivity41;

public class ActivityHolder {

	public ActivityHolder(MainActivity41 mainActivity41) {
	}
}
