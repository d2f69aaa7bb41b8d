/*
 * Key handler of DownloadProgressDialog: it swallows the search key and reports Back to the
 * dialog's cancelCallback when one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {

	private DownloadProgressDialog dialog;

	ProgressKeyListener(DownloadProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		 // the search key is swallowed while the dialog is shown
		 if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			 return true;
		 } else {
			 if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.dialog.cancelCallback != null)) {
				 this.dialog.cancelCallback.onCancel();
			 }
			 // Returning false lets the dialog's default key handling still run, so Back can also
			 // cancel the dialog if it is cancelable.
			 return false;
		 } 
	}
}
