package unnamed;

/**
 * Told the text of the search tip or keyword the user picked.
 */
public interface SearchTipListener {
    void onTipClicked(String text);
}
