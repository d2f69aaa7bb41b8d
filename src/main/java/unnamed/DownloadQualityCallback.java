package unnamed;

/**
 * The buttons of DownloadQualityDialog: download in the chosen quality, or cancel.
 */
public interface DownloadQualityCallback {
    void onConfirm();

    void onCancel();
}
