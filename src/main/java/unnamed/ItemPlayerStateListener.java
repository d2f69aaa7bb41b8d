/*
 * Keeps one row's playing indicator in step with the player. While the player requests, prepares,
 * opens or plays, the row is marked playing only if it is the adapter's playingPosition and its
 * song id matches playingSongId. Any other state, and also preparation and completion, resets the
 * row. Each callback that touches views first checks the context and, if the activity is
 * finishing, removes this listener from the adapter.
 */
package unnamed;

import android.app.Activity;

/**
 * 播放器状态监听
 */
final class ItemPlayerStateListener implements PlayerListener {

    private MusicItemAdapter2 adapter;
    private ItemViewHolder holder;
    private int position;

    ItemPlayerStateListener(MusicItemAdapter2 adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onStateChanged(PlayState state) {
        if (adapter.context == null || ((Activity)adapter.context).isFinishing()) {
            adapter.releasePlayerListeners(holder, position, null, this, null);
            return;
        }
        switch (state) {
        case REQUEST_PLAY_URL:
        case PREPARE:
        case OPENING:
        case PLAYING:
            if (adapter.items != null) {
                String songId = null;
                // A stale position, such as one past the end after a removal, throws here and
                // leaves songId null, so the check below resets the row.
                try {
                    songId = ((MusicItem)adapter.items.get(position)).getId() != null && !((MusicItem)adapter.items.get(position)).getId().equals("") 
                            ? ((MusicItem)adapter.items.get(position)).getId() : ((MusicItem)adapter.items.get(position)).getContentId();
                } catch (Exception e) {}
                // For example, row 3 while playingPosition is 5 is reset, while row 5 with a
                // matching id calls updatePlayingState with true.
                if (adapter.playingPosition != position || adapter.playingSongId == null || !adapter.playingSongId.equals(songId)){
                    MusicItemAdapter2.resetItemViews(holder);
                    break;
                }
                adapter.updatePlayingState(holder, position, true);
            }
            break;
        default:
            MusicItemAdapter2.resetItemViews(holder);
        }
    }

    /**
     * Progress ticks and errors are ignored.
     */
    @Override
    public final void onProgress(int positionMs) {
    }

    @Override
    public final void onPrepared() {
        if (adapter.context == null || ((Activity)adapter.context).isFinishing()) {
            adapter.releasePlayerListeners(holder, position, null, this, null);
        } else {
            MusicItemAdapter2.resetItemViews(holder);
        }
    }

    @Override
    public final void onCompletion() {
        if (adapter.context == null || ((Activity)adapter.context).isFinishing()) {
            adapter.releasePlayerListeners(holder, position, null, this, null);
        } else {
            MusicItemAdapter2.resetItemViews(holder);
        }
    }

    @Override
    public final void onErrorOccurred() {
    }

}
