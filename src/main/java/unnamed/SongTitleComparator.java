/*
 * Orders LocalSong objects by getTitle: mode 0 uses a Chinese-locale Collator, mode 1 a
 * case-sensitive compareTo, and any other mode treats all pairs as equal. getTitle may derive a
 * title from the file path and store it as a side effect.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class SongTitleComparator implements Comparator {
	
	public SongTitleComparator( SongListSorter basePane, int mode){
		this.sortMode = mode;
	}//构造器

	private int sortMode = -1;
	
	@Override
	public final int compare(Object o1, Object o2) {
		int result = 0;
		
		// 按照歌曲名排序
		LocalSong song1 = (LocalSong) o1;
		LocalSong song2 = (LocalSong) o2;
		if ( this.sortMode == 0 ){
			result = Collator.getInstance(Locale.CHINESE).compare( song1.getTitle(), song2.getTitle() );
		}else if ( this.sortMode == 1 ){
			result = song1.getTitle().compareTo( song2.getTitle() );
		}
		
		return result;
	}//compare
}
