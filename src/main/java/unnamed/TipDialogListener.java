/*
 * Callbacks for a tip dialog's confirm, check-change and cancel actions. Each one receives a
 * boolean enabled flag.
 */
package unnamed;

/**
 * 提示对话框的操作回调接口。
 */
public interface TipDialogListener {

    void onConfirm(boolean enabled);

    void onCheckChanged(boolean enabled);

    void onCancel(boolean enabled);
}
