/*
 * Keeps a tree of folders, each holding music lists, and stores each folder as its own XML index
 * file in the app's private storage. The constructor reads its index through loadFromFile, which
 * creates child folders and lists from the tags, then loads the lists and recurses into each
 * child. Mutators such as getOrCreateMusicList, addMusicList and setParent rewrite the affected
 * index with saveToFile, while save also writes the lists themselves. File access goes through the
 * MusicLibrary singleton's Context, so that library must already hold a context before any folder
 * with a file name is built.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public final class MusicFolder implements Serializable {
   private MusicFolder parent;
   private List<MusicFolder> childFolders;
   private List<MusicList> musicLists;
   private List<Action> listeners;
   private String name;
   /**
    * Name of the private file holding this folder's index; null skips loading, and null or blank
    * skips saving.
    */
   private String fileName;
   private Object tag;

   /**
    * Loading runs during construction; parse or I/O errors are only printed, leaving whatever
    * children and lists were read before the failure.
    */
   public MusicFolder(String fileName, String name, MusicFolder parent) {
      this.childFolders = new ArrayList<>();
      this.musicLists = new ArrayList<>();
      this.listeners = new ArrayList<>();
      this.fileName = fileName;
      this.name = name;
      this.parent = parent;

      try {
         this.loadFromFile();
      } catch (XmlPullParserException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Compares full paths case-insensitively; a null folder never matches.
    */
   private boolean isSamePath(MusicFolder folder) {
      return folder != null && folder.getPath() != null ? folder.getPath().equalsIgnoreCase(this.getPath()) : false;
   }

   private void notifyListeners() {
      // Walks the registered listeners; no callback is made on them.
      for(int i = 0; i < this.listeners.size(); ++i) {
         this.listeners.get(i);
      }

   }

   private void loadFromFile() throws IOException, XmlPullParserException {
      if(this.fileName != null) {
         FileInputStream stream = MusicLibrary.getInstance((Context)null, (String)null).getContext().openFileInput(this.fileName);
         try {
         XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
         factory.setNamespaceAware(true);
         XmlPullParser parser = factory.newPullParser();
         parser.setInput(stream, "utf-8");
         MusicList musicList = null;
         MusicFolder childFolder = null;
         SyncMusicList syncList = null;

         // XmlPullParser event 1 is END_DOCUMENT and 2 is START_TAG; only start tags with a
         // non-blank name are acted on, so text and end events fall through.
         for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
            String tagName = parser.getName();
            if(tagName != null && tagName.trim().length() > 0) {
               switch(eventType) {
               // Each detail tag is applied to the most recently opened element, so child_path and
               // child_name must follow a child tag, store_* tags a storelist tag, and list_* tags
               // a list tag.
               case 2:
                  if("child".equalsIgnoreCase(tagName)) {
                     // The child is built with a null file name so its constructor reads nothing;
                     // its own index is read in the recursion below, once child_path has filled in
                     // fileName.
                     childFolder = new MusicFolder((String)null, (String)null, this);
                     this.childFolders.add(childFolder);
                  } else if("child_path".equalsIgnoreCase(tagName)) {
                     childFolder.fileName = CommonUtils.readTagText(parser, "child_path");
                  } else if("child_name".equalsIgnoreCase(tagName)) {
                     childFolder.name = CommonUtils.readTagText(parser, "child_name");
                  } else if("storelist".equalsIgnoreCase(tagName)) {
                     syncList = new SyncMusicList(this, (String)null, "");
                     this.musicLists.add(syncList);
                  } else if("store_path".equalsIgnoreCase(tagName)) {
                     syncList.setPath(CommonUtils.readTagText(parser, "store_path"));
                  } else if("store_name".equalsIgnoreCase(tagName)) {
                     syncList.setName(CommonUtils.readTagText(parser, "store_name"));
                  } else if("store_sync".equalsIgnoreCase(tagName)) {
                     // Only the exact text 1 turns sync on; any other value, including 0, turns it
                     // off.
                     syncList.setSync("1".equals(CommonUtils.readTagText(parser, "store_sync")));
                  } else if("list".equalsIgnoreCase(tagName)) {
                     musicList = new MusicList(this, (String)null);
                     this.musicLists.add(musicList);
                  } else if("list_path".equalsIgnoreCase(tagName)) {
                     musicList.setPath(CommonUtils.readTagText(parser, "list_path"));
                  } else if("list_name".equalsIgnoreCase(tagName)) {
                     musicList.setName(CommonUtils.readTagText(parser, "list_name"));
                  }
                  break;
               default:
                  break;
               }
            }
         }
         } finally {
            // Closed in finally so the stream is released even when parsing throws.
            stream.close();
         }

         // Lists load only after the whole index is read and the stream closed, so each list
         // already has its path and name when load runs.
         for(int i = 0; i < this.musicLists.size(); ++i) {
            this.musicLists.get(i).load();
         }

         for(int i = 0; i < this.childFolders.size(); ++i) {
            this.childFolders.get(i).loadFromFile();
         }
      }
   }

   /**
    * Rewrites this folder's index and, recursively, each child's index, but not the music lists
    * themselves; any failure is printed and swallowed, so callers never see it. Mode 0 is
    * MODE_PRIVATE, which overwrites the file.
    */
   private void saveToFile() {
      try {
         if(MusicLibrary.getInstance((Context)null, (String)null) != null && this.fileName != null && this.fileName.trim().length() > 0) {
            FileOutputStream stream = MusicLibrary.getInstance((Context)null, (String)null).getContext().openFileOutput(this.fileName, 0);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(this.getSaveList());
            writer.close();
            stream.close();

            for(int i = 0; i < this.childFolders.size(); ++i) {
               this.childFolders.get(i).saveToFile();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds the index XML under a dir root: one child element per subfolder, omitting a null name
    * or file tag, then one element per list in list order.
    */
   private String getSaveList() throws IOException {
      StringWriter writer = new StringWriter();
      XmlSerializer serializer = CommonUtils.startXmlDocument(writer, "dir");

      for(int i = 0; i < this.childFolders.size(); ++i) {
         serializer.startTag("", "child");
         MusicFolder child = this.childFolders.get(i);
         if(child.fileName != null) {
            CommonUtils.writeTextTag(serializer, child.fileName, "child_path");
         }

         if(child.name != null) {
            CommonUtils.writeTextTag(serializer, child.name, "child_name");
         }

         serializer.endTag("", "child");
      }

      for(int i = 0; i < this.musicLists.size(); ++i) {
         MusicList musicList = this.musicLists.get(i);
         // The SyncMusicList test must come first because such a list is also a MusicList; the
         // flag is stored as 1 or 0 to match the check in loadFromFile.
         if(musicList instanceof SyncMusicList) {
            serializer.startTag("", "storelist");
            CommonUtils.writeTextTag(serializer, musicList.saveFileName, "store_path");
            CommonUtils.writeTextTag(serializer, musicList.name, "store_name");
            String syncValue;
            if(((SyncMusicList)musicList).getSync()) {
               syncValue = "1";
            } else {
               syncValue = "0";
            }

            CommonUtils.writeTextTag(serializer, syncValue, "store_sync");
            serializer.endTag("", "storelist");
         } else {
            serializer.startTag("", "list");
            CommonUtils.writeTextTag(serializer, musicList.saveFileName, "list_path");
            CommonUtils.writeTextTag(serializer, musicList.name, "list_name");
            serializer.endTag("", "list");
         }
      }

      CommonUtils.endXmlDocument(serializer, "dir");
      return writer.toString();
   }

   /**
    * Returns null for a null name. The name goes through findMusicList, so it is treated as a path
    * relative to this folder and compared case-insensitively; only when nothing matches is a new
    * list added here and the index saved.
    */
   public final MusicList getOrCreateMusicList(String listName, String listFileName) {
      MusicList result = null;
      if(listName != null) {
         result = this.findMusicList(listName);
         if(result == null) {
            result = new MusicList(this, listFileName);
            result.setName(listName);
            this.musicLists.add(result);
            this.saveToFile();
         }
      }

      return result;
   }

   /**
    * Resolves a slash-separated path relative to this folder, matching each segment against child
    * names case-sensitively. Leading and trailing slashes are stripped, so "/a" still starts from
    * this folder, not the root. Example: "a/b/" becomes "a/b", head a moves into child a, then b
    * returns a's child b; any missing segment yields null.
    */
   public final MusicFolder findFolder(String path) {
      MusicFolder folder = this;

      outer:
      while(path != null) {
         String trimmed;
         for(trimmed = new String(path); trimmed.startsWith("/"); trimmed = trimmed.substring(1)) {
         }

         while(trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
         }

         // An empty path walks up to the root folder.
         if(trimmed.length() == 0) {
            if(folder.parent != null) {
               folder = folder.parent;
               // Resetting path to the empty string repeats the climb until a folder with no
               // parent is reached.
               path = "";
               continue;
            }

            return folder;
         }

         int slashIndex = trimmed.indexOf("/");
         if(slashIndex < 0) {
            for(int i = 0; i < folder.childFolders.size(); ++i) {
               MusicFolder child = folder.childFolders.get(i);
               if(trimmed.equals(child.getName())) {
                  return child;
               }
            }
         } else {
            String head = trimmed.substring(0, slashIndex);
            for(int i = 0; i < folder.childFolders.size(); ++i) {
               MusicFolder child = folder.childFolders.get(i);
               if(head.equals(child.getName())) {
                  path = trimmed.substring(slashIndex + 1);
                  folder = child;
                  continue outer;
               }
            }
         }

         return null;
      }

      return null;
   }

   /**
    * Unlike saveToFile, this propagates I/O errors and, after this index, saves child folders and
    * then this folder's lists; with no library or a blank file name nothing is written, children
    * included.
    */
   public final void save() throws IOException {
      if(MusicLibrary.getInstance((Context)null, (String)null) != null && this.fileName != null && this.fileName.trim().length() > 0) {
         FileOutputStream stream = MusicLibrary.getInstance((Context)null, (String)null).getContext().openFileOutput(this.fileName, 0);
         OutputStreamWriter writer = new OutputStreamWriter(stream);
         writer.write(this.getSaveList());
         writer.close();
         stream.close();

         for(int i = 0; i < this.childFolders.size(); ++i) {
            this.childFolders.get(i).save();
         }

         for(int i = 0; i < this.musicLists.size(); ++i) {
            this.musicLists.get(i).save();
         }
      }

   }

   /**
    * Each removal of a list that isSameList matches is followed by saving the index and walking
    * the listeners.
    */
   public final void removeMusicList(MusicList musicList) {
      for(int i = 0; i < this.musicLists.size(); ++i) {
         if(this.musicLists.get(i).isSameList(musicList)) {
            this.musicLists.remove(i);
            this.saveToFile();
            this.notifyListeners();
         }
      }

   }

   /**
    * Every segment but the last names a child folder and the last names a list, both compared
    * case-insensitively; one leading slash is dropped. A null path or one ending in "/" returns
    * null. Example: "store/x" enters child store and returns its list named x.
    */
   public final MusicList findMusicList(String path) {
      MusicFolder folder = this;

      outer:
      while(path != null && !path.endsWith("/")) {
         String trimmed = new String(path);
         if(trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
         }

         int slashIndex = trimmed.indexOf("/");
         if(slashIndex >= 0) {
            String head = trimmed.substring(0, slashIndex);
            path = trimmed.substring(slashIndex + 1);

            for(int i = 0; i < folder.childFolders.size(); ++i) {
               MusicFolder child = folder.childFolders.get(i);
               if(head.equalsIgnoreCase(child.getName())) {
                  folder = child;
                  continue outer;
               }
            }
         } else {
            for(int i = 0; i < folder.musicLists.size(); ++i) {
               MusicList musicList = folder.musicLists.get(i);
               if(trimmed.equalsIgnoreCase(musicList.getName())) {
                  return musicList;
               }
            }
         }

         return null;
      }

      return null;
   }

   /**
    * folderName is resolved as a path via findFolder; when absent, the new child's constructor
    * tries to load folderFileName before the child is added and this index saved.
    */
   public final MusicFolder getOrCreateFolder(String folderFileName, String folderName) {
      MusicFolder result = null;
      if(folderName != null) {
         result = this.findFolder(folderName);
         if(result == null) {
            result = new MusicFolder(folderFileName, folderName, this);
            this.childFolders.add(result);
            this.saveToFile();
         }
      }

      return result;
   }

   /**
    * A list that isSameList matches is ignored without saving; otherwise it is appended, this
    * index (not the list's contents) is saved and the listeners are walked.
    */
   public final void addMusicList(MusicList musicList) {
      for(int i = 0; i < this.musicLists.size(); ++i) {
         if(this.musicLists.get(i).isSameList(musicList)) {
            return;
         }
      }

      this.musicLists.add(musicList);
      this.saveToFile();
      this.notifyListeners();
   }

   /**
    * Same duplicate rule as addMusicList, but inserts at index 0, so the list is written first in
    * the index.
    */
   public final void addMusicListFirst(MusicList musicList) {
      for(int i = 0; i < this.musicLists.size(); ++i) {
         if(this.musicLists.get(i).isSameList(musicList)) {
            return;
         }
      }

      this.musicLists.add(0, musicList);
      this.saveToFile();
      this.notifyListeners();
   }

   /**
    * Returns the folder's own list object, so callers that change it alter this folder without
    * saving the index.
    */
   public final List<MusicList> getAllMusicList() {
      return this.musicLists;
   }

   public final int getChildrenCount() {
      return this.childFolders.size();
   }

   public final int getMusicListCount() {
      return this.musicLists.size();
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Built by recursion up to the root, which is "/"; the endsWith check avoids a doubled slash
    * under the root. Example: child a of the root gives "/a", and its child b gives "/a/b".
    */
   public final String getPath() {
      String result;
      if(this.parent == null) {
         result = "/";
      } else {
         String parentPath = this.parent.getPath();
         if(parentPath.endsWith("/")) {
            result = parentPath + this.name;
         } else {
            result = parentPath + "/" + this.name;
         }
      }

      return result;
   }

   /**
    * The root starts a fresh empty list and each level appends its name, so child b of the root's
    * child a yields [a, b].
    */
   public final List<String> getPathList() {
      List<String> result;
      if(this.parent == null) {
         result = new ArrayList<>();
      } else {
         result = this.parent.getPathList();
         result.add(this.name);
      }

      return result;
   }

   /**
    * Joins the root's fixed prefix with each ancestor name by dots, using unknown for a null name;
    * for the root's child store the result is the prefix followed by ".store".
    */
   public final String getSuggestFileName() {
      String result;
      if(this.parent == null) {
         result = "com.iflytek";
      } else if(this.name != null) {
         result = this.parent.getSuggestFileName() + "." + this.name;
      } else {
         result = this.parent.getSuggestFileName() + ".unknown";
      }

      return result;
   }

   public final Object getTag() {
      return this.tag;
   }

   public final void setName(String name) {
      this.name = name;
   }

   /**
    * Removal from the old parent runs before parent is reassigned because isSamePath compares
    * getPath, which depends on parent. The old parent's index is saved, but the new parent only
    * gains the folder in memory. A child with the same path already under the new parent blocks
    * the add.
    */
   public final void setParent(MusicFolder newParent) {
      if(this.parent != null) {
         MusicFolder oldParent = this.parent;

         for(int i = 0; i < oldParent.childFolders.size(); ++i) {
            if(oldParent.childFolders.get(i).isSamePath(this)) {
               oldParent.childFolders.remove(i);
               oldParent.saveToFile();
               oldParent.notifyListeners();
            }
         }
      }

      this.parent = newParent;
      if(this.parent != null) {
         MusicFolder parentFolder = this.parent;

         for(int i = 0; i < parentFolder.childFolders.size(); ++i) {
            if(parentFolder.childFolders.get(i).isSamePath(this)) {
               return;
            }
         }

         parentFolder.childFolders.add(this);
         parentFolder.notifyListeners();
      }

   }

   public final void setTag(Object tag) {
      this.tag = tag;
   }
}
