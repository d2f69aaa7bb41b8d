/*
 * MusicItem that forwards identity, metadata, URL lookup and lifecycle calls to an inner item set
 * by setMusicItem, falling back to null, the empty string, 0 or the superclass detail when none is
 * set. A separate sync flag belongs to the wrapper and resets whenever the inner item changes. The
 * album picture and time setters update both the wrapper and the inner item.
 */
package unnamed;

public final class WrappedMusicItem extends MusicItem {
   private boolean sync = false;
   private MusicItem musicItem;

   public WrappedMusicItem() {
   }

   private WrappedMusicItem(WrappedMusicItem other) {
      // Copies share the same inner item object rather than duplicating it.
      this.musicItem = other.musicItem;
      this.sync = other.sync;
   }

   @Override
   public final String resolveUrl(RequestListener listener) {
      return this.musicItem != null?this.musicItem.resolveUrl(listener):null;
   }

   @Override
   protected final boolean isSameItem(MusicItem item) {
      return this.musicItem != null?this.musicItem.isSameItem(item):false;
   }

   @Override
   public final MusicItem copy() {
      return new WrappedMusicItem(this);
   }

   @Override
   protected final void onPrepare() {
      // The wrapper's own preparation runs before the inner item's; onCancel follows the same
      // order.
      super.onPrepare();
      if(this.musicItem != null) {
         this.musicItem.onPrepare();
      }

   }

   @Override
   public final void onCancel() {
      super.onCancel();
      if(this.musicItem != null) {
         this.musicItem.onCancel();
      }

   }

   @Override
   public final String getAlbumPicUrl() {
      String result;
      if(this.musicItem != null) {
         result = this.musicItem.getAlbumPicUrl();
      } else {
         result = "";
      }

      return result;
   }

   @Override
   public final String getContentId() {
      return null;
   }

   @Override
   public final SongDetail getDetail() {
      SongDetail result;
      if(this.musicItem != null) {
         result = this.musicItem.getDetail();
      } else {
         result = super.getDetail();
      }

      return result;
   }

   public final boolean getHasSync() {
      return this.sync;
   }

   @Override
   public final String getId() {
      String result;
      if(this.musicItem != null) {
         result = this.musicItem.getId();
      } else {
         result = null;
      }

      return result;
   }

   public final MusicItem getMusicItem() {
      return this.musicItem;
   }

   @Override
   public final String getSinger() {
      String result;
      if(this.musicItem != null) {
         result = this.musicItem.getSinger();
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final long getTime() {
      long result;
      if(this.musicItem != null) {
         result = this.musicItem.getTime();
      } else {
         result = 0L;
      }

      return result;
   }

   @Override
   public final String getTitle() {
      String result;
      if(this.musicItem != null) {
         result = this.musicItem.getTitle();
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final MusicType getType() {
      MusicType result;
      if(this.musicItem != null) {
         result = this.musicItem.getType();
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final String getUrl() {
      String result;
      if(this.musicItem != null) {
         result = this.musicItem.getUrl();
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void setAlbumPicUrl(String url) {
      super.setAlbumPicUrl(url);
      if(this.musicItem != null) {
         this.musicItem.setAlbumPicUrl(url);
      }

   }

   /**
    * Replacing the inner item clears sync, so setSync must be called after this, not before.
    */
   public final void setMusicItem(MusicItem musicItem) {
      this.musicItem = musicItem;
      this.sync = false;
   }

   public final void setSync(boolean sync) {
      this.sync = sync;
   }

   @Override
   public final void setTime(long time) {
      super.setTime(time);
      if(this.musicItem != null) {
         this.musicItem.setTime(time);
      }

   }
}
