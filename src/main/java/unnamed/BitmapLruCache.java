/*
 * Memory cache whose values are WeakReferences to BitmapDrawables, sized in kilobytes per bitmap;
 * when an entry leaves, a RecyclingBitmapDrawable is told it is no longer cached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.lang.ref.WeakReference;

final class BitmapLruCache extends LruCache {
    BitmapLruCache(ImageCacheUtil imageCacheUtil, int maxSize) {
        super(maxSize);
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // The referent may already have been collected, so each use of drawable is guarded against
        // null.
        WeakReference<BitmapDrawable> weak = (WeakReference<BitmapDrawable>) oldValue;
        BitmapDrawable drawable = weak.get();
        Bitmap bitmap = null;
        if (drawable != null && RecyclingBitmapDrawable.class.isInstance(drawable)) {
            ((RecyclingBitmapDrawable) drawable).setCached(false);
        }
        if (drawable != null) {
            bitmap = drawable.getBitmap();
        }
        if (evicted && bitmap != null) {
            bitmap.isRecycled();
        }
    }

    // Entry size in kilobytes, never less than 1
    @Override
    protected final int sizeOf(Object key, Object value) {
        // Example: a 600-byte bitmap gives 600 / 1024 = 0 KB, counted as 1, so each entry still
        // uses some of the budget.
        int bitmapSize = ImageCacheUtil.getBitmapSize((BitmapDrawable) ((WeakReference) value).get()) / 1024;
        return bitmapSize == 0 ? 1 : bitmapSize;
    }
}
