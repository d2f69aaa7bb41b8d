/*
 * Holds the context, the current loading dialog and the result callback that UploadCallback reads
 * and updates.
 */
package unnamed;

import android.content.Context;

public final class UploadDialogController {
	Context context;
	LoadingDialog2 dialog;
	UploadResultHandler callback;
	
	public UploadDialogController(Context context) {
		this.context = context;
	}
}
