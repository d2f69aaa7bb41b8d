/*
 * Settings holder for an image cache: the constructor fills every field from ImageCacheUtil
 * defaults and resolves the disk cache directory, and callers may then override the public fields.
 * setMemCacheSizePercent stores the memory cache size in kilobytes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public final class ImageCacheConfig {
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;
    public File diskCacheDir;
    public int diskCacheSize;
    public boolean diskCacheEnabled;
    public boolean initDiskCacheOnCreate;
    public int memCacheSize;
    public boolean memCacheEnabled;

    public ImageCacheConfig(Context context, String dir) {
        this.memCacheSize = ImageCacheUtil.DEFAULT_MEM_CACHE_SIZE;
        this.diskCacheSize = ImageCacheUtil.DEFAULT_DISK_CACHE_SIZE;
        this.compressFormat = ImageCacheUtil.DEFAULT_COMPRESS_FORMAT;
        this.compressQuality = ImageCacheUtil.DEFAULT_COMPRESS_QUALITY;
        this.memCacheEnabled = ImageCacheUtil.DEFAULT_MEM_CACHE_ENABLED;
        this.diskCacheEnabled = ImageCacheUtil.DEFAULT_DISK_CACHE_ENABLED;
        this.initDiskCacheOnCreate = false;
        this.diskCacheDir = ImageCacheUtil.getDiskCacheDir(context, dir);
    }

    public final void setMemCacheSizePercent(float percent) {
        // Accepted range is 0.05 to 0.8 inclusive; anything outside throws before the size is
        // changed.
        if (percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.05 and 0.8 (inclusive)");
        }
        // Example: with a 64 MB heap (67,108,864 bytes) and 0.25, the size is 16,777,216 / 1024 =
        // 16,384 KB.
        this.memCacheSize = Math.round(((float) Runtime.getRuntime().maxMemory()) * percent / 1024.0f);
    }
}
