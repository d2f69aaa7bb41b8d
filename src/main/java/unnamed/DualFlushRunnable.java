package unnamed;

final class DualFlushRunnable implements Runnable {
    private StatStore store;
    private int type;

    DualFlushRunnable(StatStore store, int i) {
        this.store = store;
        type = i;
    }

    @Override
    public final void run() {
        // Flushes this type with the flag true first, then false.
        store.flush(type, true);
        store.flush(type, false);
    }
}
