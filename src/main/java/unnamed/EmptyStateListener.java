package unnamed;

/**
 * Told whether a list has become empty (true) or holds items again (false).
 */
public interface EmptyStateListener {
    void onEmptyChanged(boolean empty);
}
