/*
 * Receives an int index; TipDialog keeps it in tipCallback.
 */
package unnamed;

public interface TipDialogCallback {
  void onSelected(int index);
}
