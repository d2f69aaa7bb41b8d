/*
 * Confirm handler for deleting one local song: it drops the row from the adapter's list, removes
 * the song from the search cache and the disk, updates the download service for download-folder
 * files, then informs the empty-state listener, the adapter's onRingRemoved hook and the list.
 */
package unnamed;

import com.iflytek.download.DownloadMgrService;

import java.io.File;

/**
 * @Description: 删除本地歌曲回调
 */

final class DeleteConfirmCallback implements ConfirmCallback
{
    private LocalMusicAdapter adapter;
    private int position;
    private LocalSong item;
    
    DeleteConfirmCallback(LocalMusicAdapter adapter, int position, LocalSong item)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onConfirm()
    {
        // 删除本地记录
        adapter.items.remove(position);
        // Rows after the removed one shift up by one, so a playing index above position is
        // decremented to keep pointing at the same song; e.g. playing 5 and removing 2 gives 4.
        if (adapter.playingPosition > position)
        {
            adapter.playingPosition--;
        }

        // 物理删除
        LocalSearchCache.getInstance().remove(adapter.context, 
                item);
        new File(item.getUrl()).delete();
        
        if (item.getUrl().indexOf("music_download") > 0)
        {
            if (DownloadMgrService.startNextTask() != null && item != null)
            {
                DownloadMgrService.startNextTask().removeSong(item);
            }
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
        adapter.onRingRemoved(position, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel()
    {
        // 什么事都不需要做
    }
}
