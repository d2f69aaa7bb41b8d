/*
 * Updates the my-page count labels from MyPageController fields on the handler's thread. Message 1
 * refreshes everything: the five counts that need a login are shown only when logged in and
 * cleared to empty otherwise, and the three local counts are always shown. Message 2, posted by
 * SongCountLoader, refreshes only the three local counts and interrupts owner.refreshThread. Any
 * other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.iflytek.womusicclient.R;

final class UiUpdateHandler extends Handler
{
    private MyPageController owner;
    
    UiUpdateHandler(MyPageController loginRunnable)
    {
        owner = loginRunnable;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
                // 登录后，显示铃声、彩报、歌曲、歌单、彩音数目
                if (UserSession.isLoggedIn())
                {
                    // Each count uses the cbrt_songcount format string, except the music box
                    // label, which uses musicbox_count.
                    owner.cbrtCountText.setText(owner.context.getResources().getString(R.string.cbrt_songcount, owner.ringCount));
                    owner.favSongCountText.setText(owner.context.getResources().getString(R.string.cbrt_songcount, owner.voteCount));
                    owner.diyCountText.setText(owner.context.getResources().getString(R.string.cbrt_songcount, owner.audioUploadedCount));
                    owner.favSongListCountText.setText(owner.context.getResources()
                        .getString(R.string.cbrt_songcount, owner.voteSongBoardCount));
                    owner.musicBoxCountText.setText(owner.context.getResources()
                        .getString(R.string.musicbox_count, owner.musicBoxCount));
                }
                else
                {
                    owner.cbrtCountText.setText("");
                    owner.favSongCountText.setText("");
                    owner.favSongListCountText.setText("");
                    owner.musicBoxCountText.setText("");
                    owner.diyCountText.setText("");
                }
                // These three local counts are set whether or not the user is logged in.
                owner.songDownloadCountText.setText(owner.context.getResources()
                    .getString(R.string.cbrt_songcount, owner.localSongCountBefore));
                owner.mvDownloadCountText.setText(owner.context.getResources()
                    .getString(R.string.cbrt_songcount, owner.localSongCountTotalBefore));
                owner.ringCountText.setText(owner.context.getResources().getString(R.string.cbrt_songcount, owner.audioCount));
                break;

            case 2:
                owner.ringCountText.setText(owner.context.getResources().getString(R.string.cbrt_songcount, owner.audioCount));
                owner.songDownloadCountText.setText(owner.context.getResources()
                    .getString(R.string.cbrt_songcount, owner.localSongCountBefore));
                owner.mvDownloadCountText.setText(owner.context.getResources()
                    .getString(R.string.cbrt_songcount, owner.localSongCountTotalBefore));

                // what 2 ends the count pass, so refreshThread is interrupted. interrupt() only sets
                // the thread's flag and does not stop it by itself.
                if (owner.refreshThread != null)
                {
                	owner.refreshThread.interrupt();
                }
                break;
            default:
                break;
        }
    }
}
