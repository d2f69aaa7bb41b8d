/*
 * When an HTTP player source fires an action, stops playback and clears the adapter's playing
 * state. Actions from other sources change nothing.
 */
package unnamed;

/**
 * 刷新界面回调
 */
final class ItemRefreshCallback implements EventListener{
		
	private MusicItemAdapter2 adapter;
	private ItemViewHolder holder;
	private int position;
	
	ItemRefreshCallback(MusicItemAdapter2 adapter, ItemViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onAction(PlayerSource source) {
		if (source == PlayerSource.HTTP
				) {
			// Ticks stop before the pause. Afterwards playingPosition is -1, which matches no row
			// position.
			adapter.playerController.stopProgressTicks();
			adapter.playerController.pausePlayback();
			adapter.playingSongId = "";
			adapter.isPlaying = false;
			adapter.playingPosition = -1;
			MusicItemAdapter2.resetItemViews(holder);
		}
	}
}
