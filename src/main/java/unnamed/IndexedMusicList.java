/*
 * Music list whose indexOf finds items by equals in the inherited list.
 */
package unnamed;

import java.util.List;

public final class IndexedMusicList extends MusicList {
   public IndexedMusicList(List<MusicItem> items) {
      super(null);
   }

   @Override
   public final int indexOf(MusicItem item) {
      return this.items.indexOf(item);
   }
}
