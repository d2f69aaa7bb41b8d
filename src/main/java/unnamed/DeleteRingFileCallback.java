/*
 * Confirm handler for deleting a ringtone row: it deletes the file built from title and singer,
 * removes the row, fixes the playing index, updates the empty-state listener and the list, and
 * resets the swipe callback on both confirm and cancel.
 */
package unnamed;

import cn.com.wo.v4.activity.MyRingListActivity;

import java.io.File;

/**
 * 描述: 删除铃音回调
 */

final class DeleteRingFileCallback implements ConfirmCallback
{
    private LocalMusicAdapter adapter;
    private int position;
    private SwipeMenuTouchListener callback;
    
    DeleteRingFileCallback(LocalMusicAdapter adapter, int position, SwipeMenuTouchListener callback)
    {
        this.adapter = adapter;
        this.position = position;
        this.callback = callback;
    }
    
    @Override
    public void onConfirm()
    {
        // The file path is rebuilt from title and singer. For example, title A and singer B gives
        // ringtoneDir + "A-B.mp3".
        LocalSong item = (LocalSong)adapter.items.get(position);
        
        // 铃音文件路径: 目录 + 标题-歌手.mp3
        String localFile = MyRingListActivity.ringtoneDir + (item.getTitle() + "-" + item.getSinger() + ".mp3");
        File file = new File(localFile);
        // The result of delete is ignored, so the row is removed even when no file existed at that
        // path.
        file.delete();
        
        adapter.items.remove(position);
        
        // If the removed row was the one playing, playback is paused and the index set to -1; a
        // playing row after it moves up one instead.
        if (adapter.playingPosition == position)
        {
            if (adapter.playerController != null)
            {
                adapter.playerController.stopProgressTicks();
                adapter.playerController.pausePlayback();
            }
            
            adapter.playingPosition = -1;
        }
        else if (adapter.playingPosition > position)
        {
            adapter.playingPosition--;
        }
        
        if (adapter.emptyStateListener != null)
        {
            if (adapter.items.size() > 0)
            {
                adapter.emptyStateListener.onEmptyChanged(false);
            }
            else
            {
                adapter.emptyStateListener.onEmptyChanged(true);
            }
        }
        adapter.notifyDataSetChanged();
        callback.reset();
    }

    @Override
    public void onCancel()
    {
        callback.reset();
    }
}
