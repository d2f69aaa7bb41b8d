/*
 * Process-wide holder of the music library: the root folder tree, the current Playlist and the
 * cached play-record list, reached through getInstance. initialize builds the instance once a
 * context is known and loads the root folder from its index file. The play methods each replace
 * the playlist with a fresh one holding the given items and a tag naming their source.
 * getPlayRecord and getFavoriteFolder lazily find or create well-known lists and folders under the
 * root.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class MusicLibrary {
   private static MusicLibrary instance;
   private Playlist playlist;
   private MusicList playRecord;
   private Context context;
   private MusicFolder rootFolder;
   private boolean playRecordCleaned;

   static {
      instance = null;
   }

   private MusicLibrary(Context context) {
      this.context = null;
      this.rootFolder = null;
      this.playRecordCleaned = false;
      this.context = context;
      this.playRecordCleaned = false;
   }

   /**
    * Rebuilds only when there is no instance or it has no context, so later calls with another
    * context or file name change nothing. instance is assigned before the root folder is built
    * because MusicFolder's loading calls getInstance, which must then find this instance. A null
    * file name selects root.xml.
    */
   public static void initialize(Context context, String fileName) {
      if(instance == null || instance.context == null) {
         String rootFileName = fileName == null ? "root.xml" : fileName;
         instance = new MusicLibrary(context);
         System.currentTimeMillis();
         instance.rootFolder = new MusicFolder(rootFileName, null, null);
         new DefaultMusicList(null);
         instance.playlist = new Playlist(null);
         new IndexedMusicList(null);
      }

   }

   /**
    * Forwards the context but never the file name, so a first call here always uses root.xml.
    */
   public static MusicLibrary getInstance(Context context, String fileName) {
      initialize(context, null);
      return instance;
   }

   private void applyPlaylist(List<MusicItem> items, String tag) {
      this.playlist = new Playlist(null);
      this.playlist.setMusicItems(items);
      this.playlist.setTag(tag);
   }

   public final Context getContext() {
      return this.context;
   }

   /**
    * The type is set on the caller's item before copying, so the caller's object also becomes
    * Http; the playlist holds only the copy.
    */
   public final void playOnlineSong(MusicItem item) {
      item.setType(MusicType.Http);
      List<MusicItem> items = new ArrayList<>(2);
      items.add(item.copy());
      this.applyPlaylist(items, "song");
   }

   public final void playItems(List<MusicItem> items, String tag) {
      this.applyPlaylist(items, tag);
   }

   /**
    * A missing or empty playlist is replaced with a fresh one filled by load(); load errors are
    * printed and the fresh playlist is returned anyway.
    */
   public final Playlist getPlaylist() {
      if(this.playlist == null || this.playlist.getCount() == 0) {
         this.playlist = new Playlist(null);

         try {
            this.playlist.load();
         } catch (XmlPullParserException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return this.playlist;
   }

   /**
    * Unlike playOnlineSong, the item itself goes into the playlist uncopied.
    */
   public final void playLocalFile(MusicItem item) {
      item.setType(MusicType.File);
      List<MusicItem> items = new ArrayList<>(2);
      items.add(item);
      this.applyPlaylist(items, "file");
   }

   /**
    * Any item that is not a local file is retyped to Http on the caller's object before being
    * copied; with null items the new playlist keeps only its tag.
    */
   public final void setPlaylist(List<MusicItem> items, String tag) {
      this.playlist = new Playlist(null);
      this.playlist.setTag(tag);
      if(items != null) {
         List<MusicItem> copies = new ArrayList<>();

         for(MusicItem item : items) {
            if(item.getType() != MusicType.File) {
               item.setType(MusicType.Http);
            }

            copies.add(item.copy());
         }

         this.playlist.setMusicItems(copies);
      }

   }

   /**
    * Cascades through MusicFolder.save over the whole tree; an IOException stops the cascade
    * silently.
    */
   public final void saveFolders() {
      try {
         this.rootFolder.save();
      } catch (IOException e) {
      }

   }

   public final void playRingtone(MusicItem item) {
      item.setType(MusicType.Cbrt);
      List<MusicItem> items = new ArrayList<>(2);
      items.add(item);
      this.applyPlaylist(items, "ring");
   }

   public final void playMusicBox(List<MusicItem> items, String tag) {
      this.playlist = new Playlist(null);
      this.playlist.setTag("musicbox" + tag);
      this.playlist.setMusicItems(items);
   }

   /**
    * Cached after the first call; the list named play_record is looked up under the root and
    * created with play_record.xml if absent. The age cleanup runs once per library instance,
    * removing in place from the list getAllMusicList returns and then saving it.
    */
   public final MusicList getPlayRecord() {
      if(this.playRecord == null) {
         MusicList found = this.rootFolder.findMusicList("play_record");
         MusicList record;
         if(found == null) {
            record = this.rootFolder.getOrCreateMusicList("play_record", "play_record.xml");
         } else {
            record = found;
         }

         this.playRecord = record;
         if(!this.playRecordCleaned) {
            this.playRecordCleaned = true;
            List<MusicItem> items = this.playRecord.getAllMusicList();
            if(items != null) {
               long now = System.currentTimeMillis();
               int i = 0;

               // Drops play records older than three days.
               while(i < items.size()) {
                  // The index is not advanced after a removal because the next item shifts into
                  // slot i; an item exactly 259200000 ms old is kept, since the test is strictly
                  // greater.
                  if(now - items.get(i).getTime() > 259200000L) {
                     items.remove(i);
                     continue;
                  }

                  ++i;
               }
            }

            try {
               this.playRecord.save();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      return this.playRecord;
   }

   public final void playRadio(List<MusicItem> items, String tag) {
      this.playlist = new Playlist(null);
      this.playlist.setTag("radio" + tag);
      this.playlist.setMusicItems(items);
   }

   /**
    * On first creation the net list, when enabled, is added before the local list so it comes
    * first. For an existing folder the net list goes to the front, and a list found under the
    * default name is renamed to the local name; addMusicList and addMusicListFirst skip lists that
    * isSameList already matches.
    */
   public final MusicFolder getFavoriteFolder() {
      MusicFolder folder = this.rootFolder.findFolder("store");
      if(folder == null) {
         folder = this.rootFolder.getOrCreateFolder("store.xml", "store");
         SyncMusicList localList = new SyncMusicList(folder, "本地收藏夹.xml", "本地收藏夹.xml");
         localList.setName("本地收藏夹");
         // Boolean.valueOf yields true only for the text true, in any letter case.
         if(Boolean.valueOf(this.context.getString(com.iflytek.womusicclient.R.string.isnetstoreadd))) {
            SyncMusicList netList = new SyncMusicList(folder, "网络收藏夹.xml", "网络收藏夹.xml");
            netList.isPlayable = false;
            netList.isHidden = false;
            netList.setName("网络收藏夹");
            folder.addMusicList(netList);
         }

         folder.addMusicList(localList);
      } else {
         if(Boolean.valueOf(this.context.getString(com.iflytek.womusicclient.R.string.isnetstoreadd))) {
            SyncMusicList netList = new SyncMusicList(folder, "网络收藏夹.xml", "网络收藏夹.xml");
            netList.isPlayable = false;
            netList.isHidden = false;
            netList.setName("网络收藏夹");
            folder.addMusicListFirst(netList);
         }

         if(folder.findMusicList("默认收藏列表") != null) {
            folder.findMusicList("默认收藏列表").setName("本地收藏夹");
         } else {
            SyncMusicList localList = new SyncMusicList(folder, "本地收藏夹.xml", "本地收藏夹.xml");
            localList.setName("本地收藏夹");
            folder.addMusicList(localList);
         }
      }

      return folder;
   }
}
