/*
 * Callback for the scan tip dialog whose selection handler does nothing.
 */
package unnamed;

final class ScanDialogCallback implements TipDialogCallback {
    ScanDialogCallback(MyPageController controller) {
    }

    @Override
    public final void onSelected(int which) {
    }
}
