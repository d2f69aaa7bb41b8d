package unnamed;

import java.util.List;

/**
 * After updating the send counters, deletes the sent items on success or restores them on failure,
 * passing the same important flag.
 */
final class StoreFlushCallback implements SendCallback {
    private boolean important;
    private List items;
    private StatStore store;

    StoreFlushCallback(StatStore store, List items, boolean important) {
        this.store = store;
        this.items = items;
        this.important = important;
    }

    @Override
    public final void onSuccess() {
        ConfigurationManager.onSendSucceeded();
        store.deleteEvents(items, important);
    }

    @Override
    public final void onFailure() {
        ConfigurationManager.onSendFailed();
        store.restoreEvents(items, important);
    }
}
