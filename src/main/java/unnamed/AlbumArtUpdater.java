/*
 * Relays album cover changes to a PlayerController: a non-null Bitmap is set as the cover, stored
 * and announced to the reset callback, while null only clears the stored bitmap and announces
 * null.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.com.wo.v4.player.PlayerController;

public class AlbumArtUpdater
{
  public final PlayerController playerController;

  public AlbumArtUpdater(PlayerController playerController)
  {
    this.playerController = playerController;
  }

  public void clearAlbumArt()
  {
    // Only notifies the callback; the bitmap stored on the controller is left as it was.
    if (PlayerController.getResetCallback(playerController) != null)
      PlayerController.getResetCallback(playerController).onImageLoaded(null);
  }

  public void setAlbumArt(Bitmap bitmap)
  {
    if (bitmap != null) {
      this.playerController.setCover(bitmap);
      PlayerController.setCoverBitmap(this.playerController, bitmap);
      if (PlayerController.getResetCallback(this.playerController) != null)
        PlayerController.getResetCallback(this.playerController).onImageLoaded(bitmap);
    }
    else {
      // setCover is called only for a non-null bitmap, so this branch just clears the stored one.
      PlayerController.setCoverBitmap(this.playerController, bitmap);
      if (PlayerController.getResetCallback(this.playerController) != null)
        PlayerController.getResetCallback(this.playerController).onImageLoaded(null);
    }
  }
}
