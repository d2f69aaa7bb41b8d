/*
 * Callback for an image load, given the Bitmap on success or a bare failure signal.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(final Bitmap bitmap);

    void onImageFailed();
}
