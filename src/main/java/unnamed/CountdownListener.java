/*
 * Callbacks for a countdown: one per tick with the time left, and one at the end.
 */
package unnamed;

public interface CountdownListener {

    void onTick(long millisUntilFinished);
    void onFinish();
}
