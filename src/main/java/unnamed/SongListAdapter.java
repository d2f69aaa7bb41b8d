/*
 * Song-list form of MusicItemAdapter2. bindItem fixes which action layouts a row shows. bindItemAt
 * fills the row number, title and singer for a position, then applies the item's enabled states.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * 歌曲列表
 */
public class SongListAdapter extends MusicItemAdapter2 {

	public SongListAdapter(Context context, ListView listview) {
		super(context, listview);
	}

	@Override
	public final void bindItem(ItemViewHolder holder) {
	    // Song-list rows show colour ring, download and share, and hide delete, remove and
	    // setting.
	    holder.playLayout.setVisibility(View.VISIBLE);
		holder.rowLayout.setVisibility(View.VISIBLE);
		holder.hiddenLayout.setVisibility(View.GONE);
		holder.ringLayout.setVisibility(View.GONE);
		holder.shareLayout.setVisibility(View.VISIBLE);
		holder.ringSettingLayout.setVisibility(View.GONE);
	}

	@Override
	public void bindItemAt(ItemViewHolder holder, int position) {
    	// Every entry in items must be a MusicItem. The row number is one-based, so position 4
    	// shows "5".
    	MusicItem item = (MusicItem) items.get(position);
		holder.indexText.setText((position + 1) + "");
		holder.titleText.setText(item.getTitle());
		holder.singerText.setText(item.getSinger());
		setEnabledStates(holder, item);
	}
}
