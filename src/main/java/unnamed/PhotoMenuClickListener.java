/*
 * Handles the picture dialog's three buttons and skips taps that ViewUtils.isDoubleClick flags.
 * Each button dismisses the dialog. Camera then launches an image capture that writes to photoPath
 * under request code 1, and album opens a gallery chooser under request code 3. Those are the
 * codes that handleActivityResult dispatches on.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class PhotoMenuClickListener implements View.OnClickListener {
  private PhotoPickerDialog picker = null;

  PhotoMenuClickListener(PhotoPickerDialog picker) {
    this.picker = picker;
  }

  public final void onClick(View view) {
    if (!ViewUtils.isDoubleClick()) {
      Intent intent;
      if (view == this.picker.cancelButton) {
        this.picker.dialog.dismiss();
      } else if (view == this.picker.cameraButton) {
        this.picker.dialog.dismiss();
        intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Pointing imageUri at the photoPath file lets startCrop see that the capture is already
        // in place and skip copying it.
        this.picker.imageUri = Uri.fromFile(new File(PhotoPickerDialog.photoPath));
        intent.putExtra("output", this.picker.imageUri);

        try {
          intent.putExtra("return-data", true);
          ((Activity) this.picker.context).startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
          // If no camera app is found, the error is only logged, and imageUri stays set.
          e.printStackTrace();
        }
      } else if (view == this.picker.albumButton) {
        this.picker.dialog.dismiss();
        intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // handleActivityResult replaces this Uri with the picked item's Uri when an album result
        // arrives.
        this.picker.imageUri = Uri.fromFile(new File(PhotoPickerDialog.photoPath));
        ((Activity) this.picker.context).startActivityForResult(Intent.createChooser(intent, "选择"), 3);
      }

    }
  }
}
