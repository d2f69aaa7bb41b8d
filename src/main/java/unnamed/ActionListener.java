package unnamed;

/**
 * A single notice, with no arguments, that an action is to be taken now.
 */
public interface ActionListener {
    void onAction();
}
