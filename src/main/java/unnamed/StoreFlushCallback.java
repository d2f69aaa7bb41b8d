package unnamed;

import java.util.List;

/**
 * After updating the send counters, deletes the sent items on success or restores them on failure,
 * passing the same flag.
 */
final class StoreFlushCallback implements SendCallback {
    private boolean flag;
    private List items;
    private StatStore store;

    StoreFlushCallback(StatStore store, List items, boolean flag) {
        this.store = store;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public final void onSuccess() {
        ConfigurationManager.onSendSucceeded();
        store.deleteEvents(items, flag);
    }

    @Override
    public final void onFailure() {
        ConfigurationManager.onSendFailed();
        store.restoreEvents(items, flag);
    }
}
