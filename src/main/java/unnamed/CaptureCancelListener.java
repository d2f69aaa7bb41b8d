/*
 * When the crop-app chooser is cancelled, this deletes the content at the picker's pending image
 * Uri through the content resolver and clears that Uri.
 */
package unnamed;

import android.content.DialogInterface;

final class CaptureCancelListener implements DialogInterface.OnCancelListener {
  private PhotoPickerDialog picker = null;

  CaptureCancelListener(PhotoPickerDialog picker) {
    this.picker = picker;
  }

  public final void onCancel(DialogInterface dialog) {
    if (this.picker.imageUri != null) {
      this.picker.context.getContentResolver().delete(this.picker.imageUri, null, null);
      this.picker.imageUri = null;
    }

  }
}
