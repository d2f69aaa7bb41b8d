/*
 * Holds one global switch; BoardDetailFragment2 starts its initial loads in onActivityCreated only
 * while it is false.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint({ "ValidFragment" })
public final class AppConfig2 {
	public static boolean isEnabled = true;
}
