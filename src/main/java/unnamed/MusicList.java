/*
 * Holds an ordered list of MusicItem entries that can persist itself as an XML file in app-private
 * storage, reached through the MusicLibrary instance's context. load parses that file, appending
 * one item per container tag and routing each field tag to the latest item, while getSaveList and
 * writeItem build the same tag layout that save writes back. New items go to the front, and
 * removals and most additions save at once. A list's path and suggested file name come from its
 * parent MusicFolder and its name.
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

public class MusicList implements Serializable 
{
	/**
	 * Index 0 is the front; addItem inserts there, so newest entries come first.
	 */
	protected List<MusicItem> items = new ArrayList<MusicItem>();
	private List<Action> observers = new ArrayList<Action>();
	/**
	 * File name under the context's private files, set by the constructor or setPath; null
	 * disables load, and null or blank makes save return without writing.
	 */
	protected String saveFileName;
	protected String name;
	private MusicFolder parent;
	private String tag;
	protected boolean isPlayable;
	protected boolean isHidden;
	
	public MusicList()
	{
		
	}
	
	/**
	 * Keeps the passed list itself as backing storage, so changes through either reference are
	 * shared; null keeps the new empty list.
	 */
	public MusicList(List<MusicItem> items) 
	{
      if (items != null) 
      {
	      this.items = items;
	  }
	}
	
	/**
	 * Loads at once when a file name is given; a parse or I/O failure is only printed, leaving
	 * whatever items were read before it.
	 */
	public MusicList(MusicFolder parent, String saveFileName) 
	{
		this.parent = parent;
		if (saveFileName != null) 
		{
			this.saveFileName = saveFileName;
			try 
			{
				load();
			} 
			catch (XmlPullParserException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	private void notifyObservers() 
	{
		for (int i = 0; i < this.observers.size(); i++) 
		{
			Action observer = this.observers.get(i);
	    	
			// do nothing...
	    }
	}
	
	/**
	 * Returns 0 when the item was new or moved to the front, and the existing index when a
	 * matching item was found and left in place, so a match at index 0 also gives 0. Example: a
	 * match at 3 with moveToFront false returns 3; with true it is removed and the new object
	 * inserted at 0.
	 */
	public final int addItem(MusicItem item, boolean save,
			boolean moveToFront) 
	{
		int result = 0;
		int index = indexOf(item);
		if (index < 0) 
		{
			this.items.add(0, item);
			
			notifyObservers();
			
			if (save) 
			{
				try 
				{
					// A failed save is only printed, so the in-memory change stays even when the
					// file is not written.
					save();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		} 
		else if (moveToFront) 
		{
			this.items.remove(index);
			this.items.add(0, item);
			
			notifyObservers();
			if (save) 
			{
				try 
				{
					save();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		} 
		else 
		{
			result = index;
		}
		
		return result;
	}
	
	public int accept(PlayStrategy playStrategy, int position) 
	{
		return playStrategy.getNextIndex(this, position);
	}
	
	public final void onLoad() 
	{
	}
	
	/**
	 * Indexes outside the list are ignored, which is how remove handles an item indexOf cannot
	 * find (-1); a real removal always saves, printing any failure.
	 */
	public final void removeAt(int index)
	{
		if ((index >= 0) && (index < this.items.size())) 
		{
			this.items.remove(index);
			
			notifyObservers();
			
			try 
			{
				save();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	public final void remove(MusicItem item) 
	{
		removeAt(indexOf(item));
	}
	
	/**
	 * Writes one item's fields as text child tags whose names load reads back: MusicListItem
	 * entries write id, song, singer and detail fields, others write url, duration, time and the
	 * detail's title and author.
	 */
	protected void writeItem(XmlSerializer serializer, MusicItem item)
			throws IOException 
    {
		if ((item instanceof MusicListItem)) 
		{
			CommonUtils.writeTextTag(serializer, item.getId(), "id");
			
			CommonUtils.writeTextTag(serializer, item.getTitle(), "song");
			
			CommonUtils.writeTextTag(serializer, item.getSinger(), "singer");

			// MusicItem.getDetail creates a detail when none is set, so with that method these
			// tags, time included, are always written.
			SongDetail detail = item.getDetail();
			if (detail != null) 
			{
				CommonUtils.writeTextTag(serializer, detail.mAlbumPicUrl, "albumpicurl");
				
				CommonUtils.writeTextTag(serializer, detail.mAlbum, "album");
				
				CommonUtils.writeTextTag(serializer, detail.mGenre, "genre");
				
				CommonUtils.writeTextTag(serializer, Long.valueOf(detail.mDuration).toString(), "duration");
				
				CommonUtils.writeTextTag(serializer, detail.mFileSize, "size");
				
				CommonUtils.writeTextTag(serializer, Long.valueOf(item.getTime()).toString(), "time");
			}
		} 
		else 
		{
			CommonUtils.writeTextTag(serializer, item.getUrl(), "url");
			
			CommonUtils.writeTextTag(serializer, Long.valueOf(item.getDetail().mDuration).toString(), "duration");
			
			CommonUtils.writeTextTag(serializer, Long.valueOf(item.getTime()).toString(), "time");
			
			SongDetail detail = item.getDetail();
			if (detail != null) 
			{
				CommonUtils.writeTextTag(serializer, detail.mAlbumPicUrl, "albumpicurl");
				
				CommonUtils.writeTextTag(serializer, detail.mTitle, "song");
				
				CommonUtils.writeTextTag(serializer, detail.mAuthor, "singer");
				
				CommonUtils.writeTextTag(serializer, detail.mFileSize, "size");
			}
		}
	}

	/**
	 * Compares the two paths ignoring case; other must be non-null and both lists need a parent,
	 * since getPath reads it.
	 */
	public final boolean isSameList(MusicList other) 
	{
		return getPath().equalsIgnoreCase(other.getPath());
	}
	
	/**
	 * Matching uses isSameAs, not equals, so a different object of the same MusicType that the
	 * subclass deems the same item counts; null gives -1.
	 */
	public int indexOf(MusicItem item) 
	{
		if (item != null) 
		{
			for (int i = 0; i < this.items.size(); i++) 
				if (this.items.get(i).isSameAs(item))
					return i;
		}
		
		return -1;
	}
	
	public int acceptAt(PlayStrategy playStrategy, int position) 
	{
		return playStrategy.getPreviousIndex(this, position);
	}
	
	public final MusicItem getItem(int index) 
	{
		MusicItem item = null;
		if ((index >= 0) && (index < this.items.size()))
			item = this.items.get(index);
		return item;
	}
	
	public void onUnload() 
	{
    
	}

	public void setOnDownloadMusicListListener(
			DownloadMusicListListener listener) 
	{
		// do nothing...
	}

	public void onClear() 
	{
		// do nothing...
	}

	/**
	 * Drops a request the list has running for more items; a plain list runs none.
	 */
	public void cancelRequest()
	{
	}

	/**
	 * Items are appended to the current contents; nothing is cleared first, so a second call adds
	 * the file's entries again.
	 */
	public final void load() throws IOException,XmlPullParserException 
	{
		if (this.saveFileName != null) 
		{
			FileInputStream fin = MusicLibrary.getInstance((Context) null,(String) null).getContext().openFileInput(this.saveFileName);
			try
			{
			
			XmlPullParserFactory fact = XmlPullParserFactory.newInstance();
			
			fact.setNamespaceAware(true);
			
			XmlPullParser xpp = fact.newPullParser();
			
			xpp.setInput(fin, "utf-8");
			
			int eventType = xpp.getEventType();
		
			String strNameTag;
			MusicItem item = null;

			// Only START_TAG events act; other named events, and nameless ones such as text, just
			// advance the parser.
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				strNameTag = xpp.getName();
				
				if ((strNameTag != null) && (strNameTag.trim().length() > 0)) 
				{
					switch (eventType)
					{
					case XmlPullParser.START_TAG:
					{
						// Container tags create the item that later field tags fill. The
						// s-prefixed forms put a WrappedMusicItem in the list while item points at
						// its new inner item, so field tags reach the inner one.
						if ("httpitem".equalsIgnoreCase(strNameTag)) 
						{
							item = new MusicListItem(false);
							
							this.items.add(item);
						} 
						else if ("cbrtitem".equalsIgnoreCase(strNameTag)) 
						{
							item = new MusicListItem(true);
							
							this.items.add(item);
						} 
						else if ("fileitem".equalsIgnoreCase(strNameTag)) 
						{
							item = new LocalSong();
							
							this.items.add(item);
						} 
						else if ("shttpitem".equalsIgnoreCase(strNameTag)) 
						{
							WrappedMusicItem wrappedItem = new WrappedMusicItem();
							
							item = new MusicListItem(false);
							
							wrappedItem.setMusicItem(item);
							
							this.items.add(wrappedItem);
						} 
						else if ("scbrtitem".equalsIgnoreCase(strNameTag)) 
						{
							WrappedMusicItem wrappedItem = new WrappedMusicItem();
							
							item = new MusicListItem(true);
							
							wrappedItem.setMusicItem(item);
							
							this.items.add(wrappedItem);
						} 
						else if ("sfileitem".equalsIgnoreCase(strNameTag)) 
						{
							WrappedMusicItem wrappedItem = new WrappedMusicItem();
							
							item = new LocalSong();
							
							wrappedItem.setMusicItem(item);
							
							this.items.add(wrappedItem);
						} 
						else if ("url".equalsIgnoreCase(strNameTag)) 
						{
							// A field tag before any container tag finds item null and throws
							// NullPointerException, which leaves load after closing the file.
							item.setUrl(CommonUtils.readTagText(xpp, "url"));
						} 
						else if ("id".equalsIgnoreCase(strNameTag)) 
						{
							item.setId(CommonUtils.readTagText(xpp, "id"));
						} 
						else if ("song".equalsIgnoreCase(strNameTag)) 
						{
							item.setSongName(CommonUtils.readTagText(xpp,"song"));
						} 
						else if ("singer".equalsIgnoreCase(strNameTag)) 
						{
							item.setSinger(CommonUtils.readTagText(xpp, "singer"));
						} 
						else if ("album".equalsIgnoreCase(strNameTag)) 
						{
							item.setAlbum(CommonUtils.readTagText(xpp, "album"));
						} 
						else if ("genre".equalsIgnoreCase(strNameTag)) 
						{
							item.setGenre(CommonUtils.readTagText(xpp, "genre"));
						} 
						else if ("albumpicurl".equalsIgnoreCase(strNameTag)) 
						{
							item.setAlbumPicUrl(CommonUtils.readTagText(xpp,	strNameTag));
						} 
						else if ("duration".equalsIgnoreCase(strNameTag)) 
						{
							// An unparseable or missing duration is printed and stored as 0; time
							// below falls back the same way.
							String durationText = CommonUtils.readTagText(xpp, "duration");
							
							long duration = 0L;
							
							try 
							{
								duration = Long.parseLong(durationText);
							} 
							catch (Throwable e) 
							{
								e.printStackTrace();
							}
							
							item.setDuration(duration);
						} 
						else if ("size".equalsIgnoreCase(strNameTag)) 
						{
							item.setFileSize(CommonUtils.readTagText(xpp,
									"size"));
						} 
						else if ("time".equalsIgnoreCase(strNameTag)) 
						{
							String timeText = CommonUtils
									.readTagText(xpp, "time");
							long time = 0L;
							try {
								time = Long.parseLong(timeText);
							} catch (Throwable e) {
								e.printStackTrace();
							}
							
							item.setTime(time);
						}
						break;
					}
					default:
						break;
					}
					
					eventType = xpp.next();
				} 
				else 
				{
					eventType = xpp.next();
				}
			}
			}
			finally
			{
				// The input is closed on every exit, including parse failures.
				fin.close();
			}
		}
	}
	
	/**
	 * Returns without writing when there is no MusicLibrary instance or the file name is null or
	 * blank. Mode 0 is Context.MODE_PRIVATE, so the file is replaced by the serialized list.
	 */
	public final void save() throws IOException 
	{
		MusicLibrary _musiclibrary = MusicLibrary.getInstance(null,null) ;
		if (_musiclibrary != null) 
		{
			String path = this.saveFileName;
			if ((path != null) && (path.trim().length() > 0)) 
			{
				FileOutputStream fileStream = MusicLibrary.getInstance((Context) null,	null).getContext().openFileOutput(path, 0);
				OutputStreamWriter osw = new OutputStreamWriter(fileStream);
				try
				{
					osw.write(getSaveList());
				}
				finally
				{
					osw.close();
					fileStream.close();
				}
			}
		}
	}
	
	public final boolean isEmpty() 
	{
		return this.items.isEmpty();
	}
	
	public final boolean isOnlineList() 
	{
		// Online lists are those whose tag starts with radio or list; a null tag means not online.
		return (this.tag != null)	&& ((this.tag.startsWith("radio")) || (this.tag .startsWith("list")));
	}
	
	public List<MusicItem> getAllMusicList() 
	{
		return this.items;
	}
	
	public int getCount() 
	{
		if ((this.items != null) && (this.items.size() >= 0))
			return this.items.size();
		return 0;
	}
	
	public MusicItem getFirstItem() 
	{
		MusicItem item = null;
		if (!this.items.isEmpty())
			item = this.items.get(0);
		return item;
	}
	
	public MusicItem getLastItem() 
	{
		MusicItem item = null;
		if (!this.items.isEmpty())
			item = this.items.get(this.items.size() - 1);
		return item;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public MusicFolder getParent()
	{
		return this.parent;
	}
	
	public String getPath() 
	{
		// Joins with exactly one slash: parent /music/ or /music with name fav both give
		// /music/fav. parent must be set.
		String path = this.parent.getPath();
		if (path.endsWith("/")) 
			return path + this.name;
		return path + "/" + this.name;
	}
	
	public List<String> getPathList() 
	{
		List<String> paths = this.parent.getPathList();
		paths.add(this.name);
		return paths;
	}

	/**
	 * Chooses the element by class: MusicListItem gives httpitem when its type is Http and
	 * cbrtitem for any other type, LocalSong gives fileitem, and other classes are skipped.
	 */
	protected String getSaveList() throws IOException 
	{
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = CommonUtils.startXmlDocument(writer, "list");
		for (int i = 0; i < this.items.size(); i++) 
		{
			MusicItem baItem = this.items.get(i);
			if ((baItem instanceof MusicListItem))
			{
				if (baItem.getType() == MusicType.Http) 
				{
					serializer.startTag("", "httpitem");
					writeItem(serializer, baItem);
					serializer.endTag("", "httpitem");
				} 
				else 
				{
					serializer.startTag("", "cbrtitem");
					writeItem(serializer, baItem);
					serializer.endTag("", "cbrtitem");
				}
			} 
			else if ((baItem instanceof LocalSong)) 
			{
				serializer.startTag("", "fileitem");
				writeItem(serializer, baItem);
				serializer.endTag("", "fileitem");
			} 
			else if ((baItem instanceof WrappedMusicItem)) 
			{
				// unwrap nested wrappers down to the innermost item
				WrappedMusicItem	wrappedItem = (WrappedMusicItem) baItem;
				MusicItem subItem = wrappedItem.getMusicItem();
				while ((subItem != null) && ((subItem instanceof WrappedMusicItem))) 
				{
					wrappedItem = (WrappedMusicItem) subItem;
					subItem = wrappedItem.getMusicItem();
				}
				
				if (subItem != null) 
				{
					if ((subItem instanceof MusicListItem)) 
					{
						// The Http or cbrt choice reads the outer wrapper's type, not the inner
						// item's; an innermost item of another class, or null, writes nothing.
						if (baItem.getType() == MusicType.Http) 
						{
							serializer.startTag("", "shttpitem");
							writeItem(serializer, subItem);
							serializer.endTag("", "shttpitem");
						} 
						else 
						{
							serializer.startTag("", "scbrtitem");
							writeItem(serializer, subItem);
							serializer.endTag("", "scbrtitem");
						}
					} 
					else if ((subItem instanceof LocalSong)) 
					{
						serializer.startTag("", "sfileitem");
						writeItem(serializer, subItem);
						serializer.endTag("", "sfileitem");
					}
				}
			}
		}
		
		CommonUtils.endXmlDocument(serializer, "list");
		return writer.toString();
	}
	
	/**
	 * Example: a parent suggesting lib and the name fav give lib.fav.xml; without a parent it is
	 * fav.xml.
	 */
	public String getSuggestFileName() 
	{
		String fileName = null;
		if (this.parent != null) 
		{
			fileName =  this.parent.getSuggestFileName() + "." + this.name + ".xml";
		} 
		else 
		{
			fileName =  this.name + ".xml";
		}
		
		return fileName;
	}

	public String getTag() 
	{
		return this.tag;
	}
	
	public final boolean isMusicBox() 
	{
		return (this.tag != null) && (this.tag.startsWith("musicbox"));
	}

	public void setName(String name) 
	{
		this.name = name;
	}
	
	/**
	 * Detaches from the old parent first, then registers with the new one; parent must be
	 * non-null, since addMusicList is called on it.
	 */
	public void setParent(MusicFolder parent) 
	{
		if (this.parent != null) 
			this.parent.removeMusicList(this);
		
		this.parent = parent;
		
		this.parent.addMusicList(this);
	}
	
	/**
	 * Sets the save file name used by load and save, not the value getPath builds.
	 */
	public void setPath(String path) 
	{
		this.saveFileName = path;
	}

	public void setTag(String tag) 
	{
		this.tag = tag;
	}
}
