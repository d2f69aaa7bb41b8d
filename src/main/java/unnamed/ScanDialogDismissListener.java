package unnamed;

import android.content.DialogInterface;

/**
 * This class is a listener for the scan dialog dismiss event.
 * When the dialog is dismissed, it cancels the scanning process.
 */
final class ScanDialogDismissListener implements DialogInterface.OnDismissListener {

	private LocalMusicPage page;

	/**
	 * Constructor for the listener.
	 * 
	 * @param pageToDisplay The page that owns the scan dialog.
	 */
	ScanDialogDismissListener(LocalMusicPage pageToDisplay) {
		page = pageToDisplay;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Any dismissal cancels the scanner, including the dismiss in
		// LocalSearchCallback.onResults after results arrive.
		page.localScanner.cancel();
	}
}
