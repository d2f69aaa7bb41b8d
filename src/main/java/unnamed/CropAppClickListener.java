/*
 * Starts the crop activity the user tapped in the chooser. The tapped position indexes the
 * candidate list built by startCrop, and request code 2 sends the result to the picker's crop
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

final class CropAppClickListener implements DialogInterface.OnClickListener {
  private PhotoPickerDialog picker = null;
  private ArrayList candidates = null;

  CropAppClickListener(PhotoPickerDialog picker, ArrayList candidates) {
    this.picker = picker;
    this.candidates = candidates;
  }

  public final void onClick(DialogInterface dialog, int which) {
    ((Activity) this.picker.context).startActivityForResult(((ListItem) this.candidates.get(which)).intent, 2);
  }
}
