package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The picture cache of one ImageLoader: decoded pictures in memory (sizes in KB, values held
 * weakly), and compressed files in the disk cache folder that ImageCacheConfig names.
 */
final class ImageCacheUtil {
    static final int DEFAULT_MEM_CACHE_SIZE = 5 * 1024;
    static final int DEFAULT_DISK_CACHE_SIZE = 10 * 1024 * 1024;
    static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    static final int DEFAULT_COMPRESS_QUALITY = 70;
    static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    static final boolean DEFAULT_DISK_CACHE_ENABLED = true;

    private final ImageCacheConfig config;
    private BitmapLruCache memoryCache;

    ImageCacheUtil(ImageCacheConfig config) {
        this.config = config;
        if (config.memCacheEnabled) {
            memoryCache = new BitmapLruCache(this, config.memCacheSize);
        }
    }

    final BitmapDrawable getFromMemory(String key) {
        if (memoryCache == null) {
            return null;
        }
        WeakReference<BitmapDrawable> ref = (WeakReference<BitmapDrawable>) memoryCache.get(key);
        BitmapDrawable drawable = ref == null ? null : ref.get();
        if (drawable == null || drawable.getBitmap() == null || drawable.getBitmap().isRecycled()) {
            return null;
        }
        return drawable;
    }

    final void addToMemory(String key, BitmapDrawable drawable) {
        if (memoryCache == null) {
            return;
        }
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setCached(true);
        }
        memoryCache.put(key, new WeakReference<BitmapDrawable>(drawable));
    }

    /**
     * The cached file of a key, or null when the disk cache is off or holds none.
     */
    final File getFromDisk(String key) {
        if (!config.diskCacheEnabled || config.diskCacheDir == null) {
            return null;
        }
        File file = new File(config.diskCacheDir, fileName(key));
        return file.exists() ? file : null;
    }

    /**
     * Stores the picture compressed as the config says, then drops the oldest files while the
     * folder is over its size.
     */
    final void addToDisk(String key, Bitmap bitmap) {
        if (!config.diskCacheEnabled || config.diskCacheDir == null) {
            return;
        }
        File dir = config.diskCacheDir;
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName(key)));
            bitmap.compress(config.compressFormat, config.compressQuality, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > config.diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String fileName(String key) {
        return Integer.toHexString(key.hashCode()) + "_" + key.length();
    }

    /**
     * The folder named uniqueName in the external cache when the card is mounted, else in the
     * app's own cache.
     */
    static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * Bytes held by the drawable's bitmap; 0 for none.
     */
    static int getBitmapSize(BitmapDrawable drawable) {
        Bitmap bitmap = drawable == null ? null : drawable.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        return bitmap.getByteCount();
    }
}
