/*
 * Forwards the owning dialog's confirm action to its onSubmit and its cancel action to its
 * dismiss.
 */
package unnamed;

final class DialogActionAdapter implements DialogActionListener {

    private BaseConfirmDialog owner;

    DialogActionAdapter(BaseConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        owner.onSubmit();
    }

    @Override
    public final void onCancel() {
        owner.dismiss();
    }

}
