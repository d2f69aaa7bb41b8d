/*
 * Downloads a cover off the main thread into the owner's byteBuffer, then on the main thread
 * decodes it, caches large enough responses in the cover file and publishes the bitmap through
 * CoverLoader.updateAlbumArt. A failed download or a cancellation clears the displayed art
 * instead. Each path ends by flushing and closing byteBuffer, and downloadPicture makes a fresh
 * buffer for the next download.
 */
package unnamed;

import android.os.AsyncTask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class DownloadTask
extends AsyncTask {
    private CoverLoader owner;
    private Object url;

    public DownloadTask(CoverLoader owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // params[0] is the URL given by downloadPicture; the Boolean result tells onPostExecute
        // whether the whole body arrived.
        this.url = params[0];
        String urlText = String.valueOf(this.url);
        CoverLoader loader = this.owner;
        return CoverLoader.downloadToStream(urlText, this.owner.byteBuffer);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (((Boolean)result).booleanValue()) {
            CoverLoader loader = this.owner;
            // This read still works after downloadToStream closed the stream, because closing a
            // ByteArrayOutputStream has no effect.
            byte[] data = this.owner.byteBuffer.toByteArray();
            try {
                loader.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            catch (Exception e) {
                e.printStackTrace();
                loader.bitmap = null;
            }
            catch (Throwable e) {
                e.printStackTrace();
                loader.bitmap = null;
            }
            // only responses larger than 500 bytes are written to the cache file
            if (data.length > 500) {
                Bitmap cover = loader.bitmap;
                if (data != null) {
                    // The old cache file is deleted and rewritten with the raw downloaded bytes,
                    // which refreshCover decodes later; a write failure is only logged.
                    File file = new File(loader.cachePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(file);
                        stream.write(data);
                        stream.flush();
                        stream.close();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Runs even when decoding failed, so the updater then gets null; a response of 500
            // bytes or less is still shown but not cached.
            loader.updateAlbumArt();
            try {
                loader.byteBuffer.flush();
                loader.byteBuffer.close();
                return;
            }
            catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Download failed: the art is cleared and the buffer closed, with the close done even if
        // clearing throws.
        try {
            this.owner.albumArtUpdater.clearAlbumArt();
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                if (this.owner.byteBuffer == null) return;
                this.owner.byteBuffer.flush();
                this.owner.byteBuffer.close();
                return;
            }
            catch (IOException ioException) {
                ioException.printStackTrace();
                return;
            }
        }
        try {
            if (this.owner.byteBuffer == null) return;
            this.owner.byteBuffer.flush();
            this.owner.byteBuffer.close();
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    protected final void onCancelled(Object result) {
        // Runs instead of onPostExecute once the task is cancelled, as when downloadPicture starts
        // a newer download or release is called.
        super.onCancelled((Boolean)result);
        try {
            this.owner.albumArtUpdater.clearAlbumArt();
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                if (this.owner.byteBuffer == null) return;
                this.owner.byteBuffer.flush();
                this.owner.byteBuffer.close();
                return;
            }
            catch (IOException ioException) {
                ioException.printStackTrace();
                return;
            }
        }
        try {
            if (this.owner.byteBuffer == null) return;
            this.owner.byteBuffer.flush();
            this.owner.byteBuffer.close();
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }
}
