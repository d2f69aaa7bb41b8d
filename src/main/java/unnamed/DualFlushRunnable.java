/*
 * Flushes one type of stored events in two passes, first with true and then with false, on
 * whatever thread runs it.
 */
package unnamed;

final class DualFlushRunnable implements Runnable {
    private StatStore store;
    private int type;

    DualFlushRunnable(StatStore store, int type) {
        this.store = store;
        this.type = type;
    }

    @Override
    public final void run() {
        store.flush(type, true);
        store.flush(type, false);
    }
}
