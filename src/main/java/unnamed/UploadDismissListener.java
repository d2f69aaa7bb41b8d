package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Once the upload success dialog is gone, the recording page closes: the recording is uploaded
 * and its file moved to the audio folder.
 */
final class UploadDismissListener implements DialogInterface.OnDismissListener {
	private AudioUploadManager owner;

	UploadDismissListener(AudioUploadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (owner.context instanceof Activity) {
			((Activity) owner.context).finish();
		}
	}
}
