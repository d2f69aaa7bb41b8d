package unnamed;

/**
 * The two buttons of a CommonDialog; the listener decides whether the dialog closes.
 */
public interface DialogActionListener {
    void onConfirm();

    void onCancel();
}
