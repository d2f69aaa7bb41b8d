package unnamed;

/**
 * Told the new state of a check box or switch each time the user flips it.
 */
public interface SwitchListener {
    void onCheckChanged(boolean checked);
}
