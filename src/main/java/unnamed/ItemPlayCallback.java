/*
 * Binds a row's position, holder and listeners to a size-change notification. Each notification is
 * forwarded, with the new width and height, to MusicItemAdapter2.onProgressUpdate.
 */
package unnamed;

/**
 * 尺寸变化监听类
 */
final class ItemPlayCallback implements SizeChangedListener{

	private MusicItemAdapter2 adapter;
	private int position;
	private ItemViewHolder holder;
	private PlayerListener playerListener;
	private SongCallback resultListener;
	
	ItemPlayCallback(MusicItemAdapter2 adapter, int position, ItemViewHolder holder, PlayerListener playerListener, SongCallback resultListener) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.playerListener = playerListener;
		this.resultListener = resultListener;
	}
	
	@Override
	public final void onSizeChanged(int width, int height) {
		// Any exception from the forward is caught and dropped, so it never reaches whoever
		// reported the size change.
		try {
			MusicItemAdapter2.onProgressUpdate(adapter, this, width, height, position, holder, playerListener, resultListener);
		} catch (Exception ex) {}
	}

}
