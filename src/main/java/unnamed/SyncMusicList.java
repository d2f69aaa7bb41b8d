/*
 * MusicList that also carries a sync flag: MusicFolder saves it in the folder index as store_sync,
 * and writeItem appends it as a sync tag of 1 or 0 after each item's own fields.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public final class SyncMusicList extends MusicList {
   private boolean sync;

   public SyncMusicList(MusicFolder folder, String fileName, String savePath) {
      super(folder, fileName);
   }

   @Override
   protected final void writeItem(XmlSerializer serializer, MusicItem item) throws IOException {
      super.writeItem(serializer, item);
      String value;
      if(this.sync) {
         value = "1";
      } else {
         value = "0";
      }

      CommonUtils.writeTextTag(serializer, value, "sync");
   }

   public final boolean getSync() {
      return this.sync;
   }

   public final void setSync(boolean sync) {
      this.sync = sync;
   }
}
