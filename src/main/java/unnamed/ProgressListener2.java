/*
 * Callbacks for a task's start, error and finish; onFinish receives a boolean flag.
 */
package unnamed;

public abstract interface ProgressListener2 {
	public abstract void onError();

	public abstract void onFinish(boolean fall);

	public abstract void onStart();
}
