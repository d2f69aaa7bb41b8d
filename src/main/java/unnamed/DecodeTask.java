/*
 * Decodes the cover cache file off the main thread and publishes the result through
 * CoverLoader.updateAlbumArt; when cancelled it clears the displayed art instead and closes the
 * owner's download buffer.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class DecodeTask
 extends AsyncTask {
	  public DecodeTask(CoverLoader coverLoader) {
		  this.owner = coverLoader;
	  }

	  private Boolean decodeFile() {
	    // Releasing first cancels any download and recycles the old bitmap, so a failed decode
	    // leaves the bitmap null and null is published.
	    this.owner.release();
	    File file = new File(this.owner.cachePath);
	    FileInputStream inputStream = null;
	    try {
	      inputStream = new FileInputStream(file);
	      // Decoded with a requested size of 400 by 400.
	      this.owner.bitmap = 
	        ImageLoader.decodeSampledBitmap(file.getAbsolutePath(), 400, 400, 
	        null);
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        inputStream.close();
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	    }
	    // Always true; onPostExecute ignores the value.
	    return Boolean.valueOf(true);
	  }

	  @Override
	  protected final Object doInBackground(Object[] params) {
	    return this.decodeFile();
	  }

	  @Override
	  protected final void onPostExecute(Object result) {
	    this.owner.updateAlbumArt();
	  }

	  @Override
	  protected final void onCancelled(Object result) {
	    super.onCancelled((Boolean)result);
	    // The buffer is closed whether or not clearing the art throws.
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
	    }
	  }
	  private CoverLoader owner;
	}
