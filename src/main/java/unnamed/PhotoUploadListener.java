/*
 * Shows and hides the upload progress dialog and relays upload outcomes to the picker's photo
 * listener. onIdle creates the progress dialog on first use and shows it. The other three
 * callbacks dereference progressDialog, so onIdle must have run before any of them.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.womusicclient.R;

final class PhotoUploadListener implements RequestCallback {
  private PhotoPickerDialog picker = null;

  PhotoUploadListener(PhotoPickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onIdle() {
    if (this.picker.progressDialog == null) {
      this.picker.progressDialog = new LoadingDialog2(this.picker.context);
      // The dialog cannot be cancelled, so it stays up until one of the other callbacks dismisses
      // it.
      this.picker.progressDialog.setCancelable(false);
      this.picker.progressDialog.setTitle(this.picker.context.getString(R.string.tip));
      this.picker.progressDialog.setMessage(this.picker.context.getString(R.string.v3_takephoto_upload));
    }

    this.picker.progressDialog.dialog.show();
  }

  @Override
  public final void onSuccess(BaseResult result) {
    this.picker.progressDialog.dismiss();
    if (this.picker.photoListener != null) {
      this.picker.photoListener.onResult(result);
    }
  }

  @Override
  public final void onFailure(String message) {
    this.picker.progressDialog.dismiss();
    // On failure the message is first shown as a toast and then passed to onError.
    ToastHelper.show(this.picker.context, message);
    if (this.picker.photoListener != null) {
      this.picker.photoListener.onError(message);
    }
  }

  @Override
  public final void onFinished() {
    this.picker.progressDialog.dismiss();
  }
}
