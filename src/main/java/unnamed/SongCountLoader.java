/*
 * Gathers the my-page counts for ringtone files, cached local songs and getMvDownloadingCount(),
 * stores them on the controller, then posts message 2 to owner.mHandler, which UiUpdateHandler's
 * case 2 uses to show the three values.
 */
package unnamed;

import android.os.Message;

import cn.com.wo.v4.activity.MyRingListActivity;

final class SongCountLoader implements Runnable
{
    private MyPageController owner;
    
    SongCountLoader(MyPageController pageController)
    {
        owner = pageController;
    }
    
    @Override
    public final void run()
    {
        owner.audioCount = LocalMusicScanner.getInstance().countSongs(MyRingListActivity.ringtoneDir);
        owner.localSongs = LocalSearchCache.getInstance().load(owner.context);
        // A null cached list counts as 0 songs.
        owner.localSongCountBefore = owner.localSongs == null ? 0 : owner.localSongs.size();
        owner.localSongCountTotalBefore = owner.getMvDownloadingCount();
        
        // The message is posted only after all four fields are written, so the handler reads a
        // complete set.
        Message message = new Message();
        message.what = 2;
        owner.mHandler.sendMessage(message);
    }
}
