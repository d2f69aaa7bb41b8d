/*
 * Connects DynamicListAdapter to the player for a FriendDynamicPage, reading its context and
 * adapter and updating its keyword and playingIndex. stop pauses playback, clears the adapter's
 * highlight and empties the keyword. play stores the list in MusicLibrary under the keyword and
 * starts that playlist.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import java.util.List;

//点击条目时，播放
  public class PlaylistHandler {
	  public final FriendDynamicPage host;

	  public PlaylistHandler(FriendDynamicPage fd) {
	    host = fd;
	  }
	  
	  public void stop() {
	    PlayerController.getInstance(host.context).pausePlayback();
	    
	    host.adapter.clearPlaying();
	    host.keyword = "";
	  }
	  
	  public void play(List newPlayList, String keyword , int playingIndex) {
	    host.playingIndex = playingIndex;
	    MusicLibrary.getInstance(host.context, null).playMusicBox(newPlayList, keyword);
	    host.keyword = keyword; 

	    // Playback always starts at entry 0 of the library playlist; playingIndex is only recorded
	    // on the host.
	    PlayerController.getInstance(host.context).playListItem(MusicLibrary.getInstance(host.context, null).getPlaylist(), 0);
	  }
  }
