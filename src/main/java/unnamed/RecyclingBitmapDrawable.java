package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded picture as the memory cache holds it. Once the cache lets it go while no view shows
 * it, its bitmap is recycled.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    private boolean cached = false;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setCached(boolean isCached) {
        cached = isCached;
        Bitmap bitmap = getBitmap();
        if (!cached && !isVisible() && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
