/*
 * After a song download, rescans the ringtone folder into the owner's list. The first local song
 * with the same title gets the downloaded song's id and is reported to the owner's listener, if
 * one is set.
 */
package unnamed;

/**
 * 更新播放列表项动作类
 */
public class PlaylistItemUpdater {
	
    public final BoardContentView owner;

    public PlaylistItemUpdater(final BoardContentView owner) {
   	    this.owner = owner;
    }
    
    public void onSongDownloaded(MusicItem mr) {
 	    BoardContentView.setMusicList(owner, LocalMusicScanner.getInstance().scanFolder(BoardContentView.ringtoneDir));
 	    for (LocalSong item : BoardContentView.getMusicList(owner)) {
	        if (item.getTitle().equals(mr.getTitle())) {
			    item.setId(mr.getId());
			    if (BoardContentView.getListener(owner) != null) {
			        BoardContentView.getListener(owner).onMusicSelected(item);
			    }
			    // Only the first title match is updated; when no title matches, nothing is
			    // reported.
			    break;
		    }
 	    }
    }
}
