/*
 * On a track change, clears every row's play state, marks the row matching the new song as playing
 * and refreshes; nothing happens while setItems is rebuilding rows.
 */
package unnamed;

final class PlayingChangedListener implements SongCallback
{
    private LocalMusicAdapter adapter;
    
    PlayingChangedListener(LocalMusicAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onSongLoaded(MusicList list, MusicItem song)
    {
        // 没有在更新状态才修改播放状态
        if (!adapter.isNotifying)
        {
            adapter.clearAllPlayingStates();
            LocalSongDetail clip = adapter.findItemByPlayInfo(song);
            
            if (clip != null)
            {
                clip.setCurPlay(true);
            }
            
            adapter.notifyDataSetChanged();
        }
    }
}
