/*
 * Orders songs or files by name, putting names whose first character lies in the 0x4E00 to 0x9EAF
 * range after all others. Each group is sorted on its own, the first with a Chinese-locale
 * Collator and the rest by plain string order, and the two groups are then joined. sortSongs
 * reorders the list given to setSongs in place and reuses two buffer lists; sortFiles returns a
 * new array and returns null for null input.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SongListSorter {

	public ArrayList<LocalSong> songs; // 主数组
	private ArrayList<LocalSong> cjkSongs; // 汉字数组
	private ArrayList<LocalSong> otherSongs; // 非汉字数组

	public SongListSorter() {
		this.songs = null;
		this.cjkSongs = null;
		this.otherSongs = null;
	}

	public final void setSongs(ArrayList<LocalSong> songs) {
		this.songs = songs;
		// setSongs has to run before sortSongs, which clears and refills the two buffer lists
		// created here.
		int count = this.songs.size();
		this.cjkSongs = new ArrayList<LocalSong>(count);
		this.otherSongs = new ArrayList<LocalSong>(count);
	}

	public final File[] sortFiles(File[] songs) {
		File[] result = null;

		if (songs == null) {
			result = null;
		} else {
			int count = songs.length;
			List<File> cjkSongs = new ArrayList<File>(count); // 第一等待排序的列表
			List<File> otherSongs = new ArrayList<File>(count); // 第二等待排序的列表
			List<File> resultSongs = new ArrayList<File>(count + 5); // 结果列表
			File song = null;
			for (int i = 0; i < count; i++) {
				song = songs[i];
				// The first character of each name is read, so every name must be non-empty; here
				// the upper bound 0x9EAF itself is excluded.
				if (song.getName().charAt(0) >= 0x4E00
						&& song.getName().charAt(0) < 0x9EAF) {
					cjkSongs.add(song);
				} else {
					otherSongs.add(song);
				}
			}
			// 排列等待排序的列表
			Collections.sort(cjkSongs, new FileNameComparator(this, 0));
			Collections.sort(otherSongs, new FileNameComparator(this, 1));
			// 拷贝到结果列表
			resultSongs.addAll(otherSongs);
			resultSongs.addAll(cjkSongs);
			// 把结果列表转换为数组作为方法的返回值
			result = resultSongs.toArray(new File[0]);
		}

		return result;
	}

	public final void sortSongs() {
		int count = this.songs.size();
		this.cjkSongs.clear();
		this.otherSongs.clear();
		LocalSong song = null; // 从主数据源取出
		for (int i = 0; i < count; i++) {
			song = this.songs.get(i);
			// The other group uses a case-sensitive compareTo, so "Banana" ('B' = 66) sorts before
			// "apple" ('a' = 97).
			if (song.getTitle().charAt(0) >= 0x4E00
					&& song.getTitle().charAt(0) <= 0x9EAF) {
				this.cjkSongs.add(song);
			} else {
				this.otherSongs.add(song);
			}
		}
		// 排列等待排序的数组
		Collections.sort(cjkSongs, new SongTitleComparator(this, 0));
		Collections.sort(otherSongs, new SongTitleComparator(this, 1));
		// 加入主数据源
		this.songs.clear();
		this.songs.addAll(this.otherSongs);
		this.songs.addAll(this.cjkSongs);
	}
}
