/*
 * Resets the adapter's playing row when the player pauses, becomes ready, is prepared or
 * completes; the PLAYING, OPENING, PREPARE and REQUEST_PLAY_URL states and errors change nothing.
 */
package unnamed;

final class PlayerStateListener implements PlayerListener
{
    private LocalMusicAdapter adapter;
    
    PlayerStateListener(LocalMusicAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onStateChanged(PlayState state)
    {
        switch (state)
        {
            default:
                break;
            case PLAYING:
            case OPENING:
            case PREPARE:
            case REQUEST_PLAY_URL:
                if (adapter.items == null)
                {
                    
                }
                break;
            case PAUSED:
                adapter.clearPlayingState(adapter.playingPosition);
                adapter.playingPosition = -1;
                break;
            // READY clears the row's display state but keeps playingPosition, unlike PAUSED,
            // onPrepared and onCompletion, which also set it to -1.
            case READY:
                adapter.clearPlayingState(adapter.playingPosition);
                break;
        }
    }
    
    @Override
    public void onProgress(int milliSeconds)
    {
        
    }
    
    @Override
    public void onPrepared()
    {
        // PlayProgressListener re-marks the matching row on the next progress tick through
        // findItemByPlayInfo.
        adapter.clearPlayingState(adapter.playingPosition);
        adapter.playingPosition = -1;
    }
    
    @Override
    public void onErrorOccurred()
    {
    }
    
    @Override
    public void onCompletion()
    {
        adapter.clearPlayingState(adapter.playingPosition);
        adapter.playingPosition = -1;
    }
}
