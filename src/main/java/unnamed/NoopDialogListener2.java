/*
 * A tip-dialog callback that ignores both the selection and the scan callback passed to it.
 */
package unnamed;

final class NoopDialogListener2 implements TipDialogCallback {
    NoopDialogListener2(LocalSearchCallback callback) {
    }

    @Override
    public final void onSelected(int index) {
    }
}
