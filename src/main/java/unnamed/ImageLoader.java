package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows pictures given by URL in ImageViews. A picture comes from the memory cache, else the disk
 * cache, else the network (CoverLoader.downloadToStream), decoded no larger than the image size;
 * until it arrives the view shows one of defaultBitmaps. A view that has meanwhile been given
 * another URL keeps the newer picture.
 */
public class ImageLoader {
    /** When set, pictures are cut to a circle before they are shown. */
    public static boolean round = false;
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 20000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Shown while a picture loads or when it cannot be had; chosen by index in display. */
    public Bitmap[] defaultBitmaps;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    private ImageCacheUtil cache = null;
    private int imageWidth;
    private int imageHeight;

    /**
     * size: width and height pictures are decoded to (0 keeps their own size) until
     * setImageSize.
     */
    public ImageLoader(Context context, int size) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.imageWidth = size;
        this.imageHeight = size;
    }

    public final void setCacheConfig(ImageCacheConfig config) {
        cache = new ImageCacheUtil(config);
    }

    public final void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public final void display(String url, ImageView imageView) {
        display(url, imageView, 0);
    }

    public final void display(final String url, final ImageView imageView, int defaultIndex) {
        if (imageView == null) {
            return;
        }
        pending.put(imageView, url);
        BitmapDrawable cachedDrawable = (cache == null || url == null) ? null : cache.getFromMemory(url);
        if (cachedDrawable != null) {
            imageView.setImageDrawable(cachedDrawable);
            return;
        }
        if (defaultBitmaps != null && defaultIndex >= 0 && defaultIndex < defaultBitmaps.length
                && defaultBitmaps[defaultIndex] != null) {
            imageView.setImageBitmap(defaultBitmaps[defaultIndex]);
        }
        if (url == null || url.length() == 0) {
            return;
        }
        final int width = imageWidth;
        final int height = imageHeight;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, width, height);
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclingBitmapDrawable drawable = new RecyclingBitmapDrawable(context.getResources(), bitmap);
                        if (cache != null) {
                            cache.addToMemory(url, drawable);
                        }
                        if (url.equals(pending.get(imageView))) {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs off the main thread: disk cache first, then the network; a downloaded picture is
     * written to the disk cache.
     */
    private Bitmap load(String url, int width, int height) {
        Bitmap bitmap = null;
        File file = cache == null ? null : cache.getFromDisk(url);
        if (file != null) {
            bitmap = decodeSampledBitmap(file.getAbsolutePath(), width, height, null);
        }
        if (bitmap == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!CoverLoader.downloadToStream(url, out)) {
                return null;
            }
            byte[] bytes = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap != null && cache != null) {
                cache.addToDisk(url, bitmap);
            }
        }
        if (bitmap != null && round) {
            bitmap = toCircle(bitmap);
        }
        return bitmap;
    }

    /**
     * Decodes the picture file at path, scaled down by powers of two while it stays at least
     * reqWidth x reqHeight (0 or less: full size), with the given options (null: the defaults).
     * Null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, BitmapFactory.Options options) {
        options = options == null ? new BitmapFactory.Options() : options;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
