/*
 * Receives playback progress from the PlayerController and copies position and duration into the
 * row matching the current item, then refreshes the list.
 */
package unnamed;

final class PlayProgressListener implements SizeChangedListener
{
    private LocalMusicAdapter adapter;
    
    PlayProgressListener(LocalMusicAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onSizeChanged(int position, int duration)
    {
        // Updates are skipped while setItems rebuilds rows, and negative positions or zero
        // durations are ignored; any exception is swallowed, so a failed lookup just drops that
        // tick.
        try
        {
            // 没有在更新状态才刷新播放进度
            if (!adapter.isNotifying)
            {
                if (adapter.playerController != null && adapter.playerController.getCurrentItem() != null)
                {
                    LocalSongDetail clip = adapter.findItemByPlayInfo(adapter.playerController.getCurrentItem());
                    
                    if (position >= 0 && duration > 0 && clip != null)
                    {
                        clip.setCurPlay(true);
                        clip.setDuration(duration);
                        clip.setCurPos(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // 忽略刷新进度时的异常
        }
    }
}
