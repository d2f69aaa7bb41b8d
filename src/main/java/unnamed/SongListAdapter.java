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
	    // Song-list rows show vote, play-later and ring download, and hide select, delete and
	    // loop.
	    holder.voteLayout.setVisibility(View.VISIBLE);
		holder.playLaterLayout.setVisibility(View.VISIBLE);
		holder.selectLayout.setVisibility(View.GONE);
		holder.deletedLayout.setVisibility(View.GONE);
		holder.ringDownloadLayout.setVisibility(View.VISIBLE);
		holder.loopLayout.setVisibility(View.GONE);
	}

	@Override
	public void bindItemAt(ItemViewHolder holder, int position) {
    	MusicItem item = items.get(position);
		// Numbering is one-based: position 0 shows "1".
		holder.indexText.setText((position + 1) + "");
		holder.titleText.setText(item.getTitle());
		holder.singerText.setText(item.getSinger());
		setEnabledStates(holder, item);
	}
}
