package unnamed;

/**
 * Told which tab of a top tab bar the user has selected.
 */
public interface OnTabSelectListener {
    void onTabSelected(int index);
}
