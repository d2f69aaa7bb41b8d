/*
 * Updates a row when the player reports which song is loaded, keeping the adapter's
 * playingPosition and playingSongId in step with that song.
 */
package unnamed;

import android.app.Activity;

/**
 * 播放结果监听
 */
final class ItemPlayResultListener implements SongCallback{

	private MusicItemAdapter2 adapter;
	private ItemViewHolder holder;
	private int position;
	
	ItemPlayResultListener(MusicItemAdapter2 adapter, ItemViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onSongLoaded(MusicList list, MusicItem item) {
		// Once the screen is gone, the listener removes itself from the adapter instead of
		// touching views. The context must be an Activity for this cast.
		if (adapter.context == null || ((Activity)adapter.context).isFinishing()) {
			adapter.releasePlayerListeners(holder, position, null, null, this);
			return;
		}
		MusicItemAdapter2.resetItemViews(holder);
	    if (item == null) {
	        MusicItemAdapter2.resetItemViews(holder);
	        return;
	    }
	    // The id is used unless it is null or empty, in which case the content id is used. For
	    // example, id "" with content id "c7" gives "c7", which the loop below still compares
	    // against each row's getId.
	    String songId = item.getId() != null && !item.getId().equals("") ? item.getId() : item.getContentId();
	    if(adapter.loadingFinished) {
	        for (int i = 0; i < adapter.items.size(); i++) {
			    if (songId.equals(((MusicItem)adapter.items.get(i)).getId())) {
		    	    MusicItemAdapter2.resetItemViews(holder);
				    adapter.playingPosition = i;
				    adapter.playingSongId = songId;
				    break;
		        }
		    }
		    adapter.notifyDataSetChanged();
	    } else {
   		    // Before loading finishes, playingSongId must already be non-null here.
   		    if (!adapter.playingSongId.equals(songId)) {
				MusicItemAdapter2.resetItemViews(holder);
				adapter.notifyDataSetChanged();
			}
	    }
	}
}
