/*
 * Lets the user pick a picture by camera or album, crops it to 196 by 196 when a crop activity
 * exists, writes it to photoPath and uploads it. The host activity's results must reach
 * handleActivityResult, which sends codes 1 (camera) and 3 (album) to startCrop and code 2 (crop)
 * to handleBitmap. imageUri is shared state: the menu listener sets it, the album result replaces
 * it, startCrop reads it, and the chooser's cancel listener deletes the content and clears it.
 * buildDialog must run before refresh can show anything.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoPickerDialog {
  /**
   * A single file shared by every path: the camera writes here, album content is copied here,
   * cropped bitmaps are saved here, and the upload always reads from here.
   */
  public static final String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.iflytek.womusicclient/my.png";
  /**
   * The crop activity is told to write here; the crop branch decodes from this file when no bitmap
   * comes back in the result.
   */
  private static String cropPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.iflytek.womusicclient/my_temp.png";
  CommonDialog dialog = null;
  TextView cancelButton = null;
  TextView cameraButton = null;
  TextView albumButton = null;
  LoadingDialog2 progressDialog = null;
  PhotoPickerCallback photoListener = null;
  Uri imageUri = null;
  private RequestParams requestParams = null;
  private RequestController uploader = null;
  private LayoutInflater inflater = null;
  Context context = null;
  private View contentView = null;
  private RequestCallback uploadCallback = null;
  private View.OnClickListener clickListener = null;

  /**
   * Inflates the menu layout and wires all three buttons to one listener. The dialog itself stays
   * null until buildDialog.
   */
  public PhotoPickerDialog(Context context) {
    this.uploadCallback = new PhotoUploadListener(this);
    this.clickListener = new PhotoMenuClickListener(this);
    this.dialog = null;
    this.inflater = null;
    this.context = null;
    this.contentView = null;
    this.cancelButton = null;
    this.cameraButton = null;
    this.albumButton = null;
    this.progressDialog = null;
    this.photoListener = null;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.contentView = this.inflater.inflate(R.layout.v4_take_photo_dialog_layout, null);
    this.cancelButton = (TextView) this.contentView.findViewById(R.id.cancel);
    this.cameraButton = (TextView) this.contentView.findViewById(R.id.camera);
    this.albumButton = (TextView) this.contentView.findViewById(R.id.get);
    this.contentView.findViewById(R.id.title);
    this.applyTheme();
    this.cancelButton.setOnClickListener(this.clickListener);
    this.cameraButton.setOnClickListener(this.clickListener);
    this.albumButton.setOnClickListener(this.clickListener);
  }

  /**
   * A null bitmap means photoPath already holds the image, so it uploads directly. A non-null
   * bitmap is saved as PNG first and recycled, and if saving fails nothing is uploaded.
   */
  private void handleBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      this.uploadImage();
    } else if (saveBitmap(bitmap)) {
      bitmap.recycle();
      this.uploadImage();
    } else {
      if (this.photoListener != null) {
        PhotoPickerCallback listener = this.photoListener;
      }

    }
  }

  /**
   * Returns false on any exception, including an unwritable photoPath. Quality 100 has no effect
   * on lossless PNG.
   */
  private static boolean saveBitmap(Bitmap bmp) {
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(photoPath);
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.close();
      return true;
    } catch (Exception e) {
      // ignore
    }
    return false;
  }

  private void uploadImage() {
    Bitmap bitmap = ImageLoader.decodeSampledBitmap(photoPath, 196, 196, null);
    if (this.photoListener != null) {
      PhotoPickerCallback listener = this.photoListener;
    }


    // The request controller and its parameters are created once and reused for later uploads from
    // the same picker.
    if (this.uploader == null) {
      this.uploader = new RequestController(uploadCallback);
      this.requestParams = new UploadHeadPicRequest();
    }

    String url = this.requestParams.getUrl();
    // The upload reads the file at photoPath, and the returned request is kept on the controller.
    // Progress and outcome reach PhotoUploadListener through uploadCallback.
    this.uploader.currentRequest = CommonUtils.uploadFile(this.requestParams, this.uploader.listener, url, photoPath, WoApplication.getInstance().getApplicationContext());
    this.uploader.onFinished();
  }

  /**
   * Chooses among three paths by the number of installed crop activities. With none, it copies the
   * image to photoPath and uploads it uncropped. With one, it starts that activity directly. With
   * several, it shows a chooser of app labels and icons.
   */
  private void startCrop() {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setType("image/*");
    List<ResolveInfo> resolveInfos = this.context.getPackageManager().queryIntentActivities(intent, 0);
    int count = resolveInfos.size();
    ArrayList<ListItem> items = new ArrayList<>(count);
    if (count == 0) {
      // no crop tool installed: copy the picked image unchanged
      Log.v("Crop", "1111");
      // A camera capture already wrote to photoPath, so when imageUri points there the copy is
      // skipped.
      if (Uri.fromFile(new File(photoPath)).equals(imageUri)) {
        handleBitmap(null);
        return;
      }
      ContentResolver contentResolver = context.getContentResolver();
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;
      try {
        // Copies the picked content in 512-byte chunks. On an exception the trace is printed and
        // nothing is uploaded; the finally block closes both streams again and ignores errors.
        inputStream = contentResolver.openInputStream(imageUri);
        fileOutputStream = new FileOutputStream(photoPath);

        byte[] buffer = new byte[512];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
          fileOutputStream.write(buffer, 0, length);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        inputStream.close();

        handleBitmap(null);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        closeQuietly(fileOutputStream);
        closeQuietly(inputStream);
      }
    } else {
      Log.v("Crop", "2222");
      // Asks for a 1:1 crop scaled to 196 by 196, written to cropPath. return-data false means the
      // result branch normally reads the crop back from cropPath.
      intent.setData(imageUri);
      intent.putExtra("outputX", 196);
      intent.putExtra("outputY", 196);
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("scale", true);
      intent.putExtra("scaleUpIfNeeded", true);
      intent.putExtra("output", Uri.fromFile(new File(cropPath)));
      intent.putExtra("return-data", false);
      if (count == 1) {
        Log.v("Crop", "3333");
        // The explicit component makes the single crop activity handle the intent without a system
        // chooser.
        Intent cropIntent = new Intent(intent);
        ResolveInfo info = resolveInfos.get(0);
        cropIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        ((Activity) this.context).startActivityForResult(cropIntent, 2);
      } else {
        Iterator iterator = resolveInfos.iterator();

        while (iterator.hasNext()) {
          ResolveInfo info = (ResolveInfo) iterator.next();
          ListItem item = new ListItem();
          item.title = this.context.getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo);
          item.icon = this.context.getPackageManager().getApplicationIcon(info.activityInfo.applicationInfo);
          // Each candidate gets its own copy of the intent, so setting its component does not
          // change the shared base intent.
          item.intent = new Intent(intent);
          item.intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
          items.add(item);
        }

        IconTextAdapter adapter = new IconTextAdapter(this.context.getApplicationContext(), items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("\u9009\u62e9\u88c1\u526a\u5de5\u5177");
        builder.setAdapter(adapter, new CropAppClickListener(this, items));
        // Cancelling the chooser deletes the content at imageUri; tapping an item starts that crop
        // activity with request code 2.
        builder.setOnCancelListener(new CaptureCancelListener(this));
        builder.create().show();
      }
    }
  }

  /**
   * Ignores IOException on close, so a second close after the explicit closes in startCrop is
   * harmless.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        // ignore
      }
    }
  }

  private void applyTheme() {
    SkinManager.getInstance(this.context).applySkinToTouchables(this.contentView);
  }

  /**
   * Builds the dialog only once; later calls keep the existing one.
   */
  public final void buildDialog() {
    if (this.dialog == null) {
      CommonUtils.getScreenWidth(this.context);
      this.dialog = new CommonDialog(this.context);
      this.dialog.setBodyView(this.contentView);
      // 8 is View.GONE, which hides the dialog's bottom area.
      this.dialog.setBottomVisibility(8);
      this.dialog.setTitle("设置头像");
    }

  }

  // request codes: 1 camera capture, 2 crop result, 3 gallery pick
  public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
    AppLogger.logWarning("App", "on ActivityResult data == null ? " + (intent == null));
    // -1 is Activity.RESULT_OK; any other result code, such as a cancelled capture, is ignored.
    if (resultCode == -1) {
      switch (requestCode) {
        case 1:
          this.startCrop();
          break;
        case 2:
          AppLogger.logWarning("App", "data == null ? " + (intent == null));
          // A null intent or null extras ends here with no upload. The cropPath fallback is only
          // tried when the data extra is missing.
          if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
              Bitmap photo = (Bitmap) extras.getParcelable("data");
              AppLogger.logWarning("App", "photo == null ? " + (photo == null));
              if (photo != null) {
                this.handleBitmap(photo);
              } else {
                Bitmap cropped = ImageLoader.decodeSampledBitmap(cropPath, 196, 196, null);
                if (cropped != null) {
                  this.handleBitmap(cropped);
                }
              }
            }
          }
          break;
        case 3:
          if (intent != null) {
            // The picked content Uri replaces the photoPath Uri set by the menu listener, so
            // startCrop copies or crops from this Uri.
            this.imageUri = intent.getData();
            AppLogger.logWarning("App", "mImageCaptureUri " + this.imageUri);
            this.startCrop();
          }
      }
    }

  }

  public final void setPhotoListener(PhotoPickerCallback listener) {
    this.photoListener = listener;
  }

  public final void refresh() {
    this.applyTheme();
    // Shows the dialog only after buildDialog has built it and while it is not already showing.
    if (this.dialog != null && !this.dialog.isShowing()) {
      // Margins are reset on every show.
      this.dialog.setContentMargins(0, 0);
      this.dialog.show();
    }

  }
}
