/*
 * Callback that ConfigCallback2 invokes through ConfigManager.listener after a successful config
 * has been applied.
 */
package unnamed;

public interface OnCompleteListener {
	void onComplete();
}
