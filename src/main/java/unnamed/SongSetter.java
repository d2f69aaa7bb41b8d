/*
 * Passes a downloaded song to the item listener of the wrapped MusicItemAdapter2, only when one is
 * set. RingDownloader calls it through onDownloaded.
 */
package unnamed;

public class SongSetter {
   public final MusicItemAdapter2 adapter;

   public SongSetter(MusicItemAdapter2 adapter) {
      this.adapter = adapter;
   }

   public void setSong(MusicItem song) {
      if (MusicItemAdapter2.getItemListener(adapter) != null) {
         MusicItemAdapter2.getItemListener(adapter).onSongDownloaded(song);
      }
   }
}
