/*
 * Cancels the page's local scanner when the scan dialog is dismissed. This includes the dismiss
 * that onResults makes after a scan finishes.
 */
package unnamed;

import android.content.DialogInterface;

final class ScanSearchDismissListener implements DialogInterface.OnDismissListener {
    private LocalMusicPage page;

    ScanSearchDismissListener(LocalMusicPage localMusicPage) {
        page = localMusicPage;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        page.localScanner.cancel();
    }
}
