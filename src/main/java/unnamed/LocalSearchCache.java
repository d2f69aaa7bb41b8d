/*
 * Keeps the local search song list in memory and mirrors it to a private serialized file. load
 * reads the file once and then serves the in-memory list. add and remove change that list and
 * write it back. add also re-sorts the list and notifies the registered CacheChangeListener.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 本地搜索的缓存类
 * 包括缓存加载，缓存添加，缓存移除，缓存保存。
 */
public final class LocalSearchCache {
	/**
	 * Lazily creates one shared instance on first call, but the public constructor still allows
	 * other, independent caches.
	 */
	public static LocalSearchCache getInstance(){
		if(instance == null){
			instance = new LocalSearchCache();
		}
		return instance;
	}
	private CacheChangeListener listener;
	private ArrayList<LocalSong> items = null;
	private static LocalSearchCache instance = null; 
	
	public LocalSearchCache(){
	}
	/**
	 * 加载缓存
	 */
	public ArrayList<LocalSong> load(Context context){
		// Once items is set, the file is never read again, so later loads return the same list
		// object that add, remove and save change.
		if (items != null){
			return items;
		}
		
		ObjectInputStream objectin = null;
		FileInputStream fin = null;

		try {
			fin = context.openFileInput("com.iflytek.localsearch.cache");
			objectin = new ObjectInputStream(fin);
			
			try {
				items = (ArrayList<LocalSong>)objectin.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			// A file that deserializes to null is treated like an empty cache.
			if (items == null){
				items = new ArrayList<LocalSong>();	//reset
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			
			// A missing file, a corrupt stream or a wrong type all end with an empty list, so load
			// never returns null.
			if (items == null){
				items = new ArrayList<LocalSong>();
			}
		}finally{
			try {
				if(objectin != null){
					objectin.close();
				}
				
				if (fin != null){
					fin.close();
				}
			} catch (Exception e)
			{
				e.printStackTrace();	//disregard this exception.
				
				if (items == null){
					items = new ArrayList<LocalSong>();
				}
			}
		}
		
		return items;
	}
	
	public void setListener(CacheChangeListener listener){
		this.listener = listener;
	}
	/**
	 * 保存到缓存文件
	 */
	public void save(Context context, ArrayList<LocalSong> items){
		// The in-memory list is replaced before writing, so a failed write still leaves the new
		// list in memory while the file keeps its old content.
		this.items = items;
		ObjectOutputStream objectin = null;
		FileOutputStream fin = null;
		
		try {
			fin = context.openFileOutput("com.iflytek.localsearch.cache", Context.MODE_PRIVATE);
			objectin = new ObjectOutputStream(fin);
			objectin.writeObject(this.items);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally{
			try{
				if(objectin != null)objectin.close();
				if(fin != null)fin.close();
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 添加记录
	 */
	public void add(Context context, LocalSong song){
		if(items==null){
			load(context);
		}
		// Loading first means a song added before any load is appended to the stored songs rather
		// than starting a new list.
		items.add(song);
		
		SongListSorter sorter = new SongListSorter();
		sorter.setSongs(items);
		sorter.sortSongs();
		// The sorter's list becomes the cached list, so the saved order is the sorted order.
		items = sorter.songs;
		
		save(context, items);
		
		if(listener!=null){
			listener.onChanged();
		}
	}
	/**
	 * 移除记录
	 */
	public void remove(Context context, LocalSong song){
		// If the cache was never loaded or the song is absent, neither memory nor the file
		// changes.
		if(items!=null&&!items.isEmpty()&&items.contains(song)){
			items.remove(song);
			save(context, items);
		}
	}
}
