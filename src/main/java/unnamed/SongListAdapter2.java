/*
 * Song-list adapter on top of MusicItemAdapter2. bindItem sets which row sections show and leaves
 * only share and ring-setting visible. bindItemAt fills in the index, title and singer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * 歌单内容适配器
 */
public final class SongListAdapter2 extends MusicItemAdapter2 {
	public SongListAdapter2(Context context, ListView listView) {
		super(context, listView);
	}

	@Override
	public final void bindItem(ItemViewHolder holder) {
		holder.playLayout.setVisibility(View.GONE);
		holder.rowLayout.setVisibility(View.GONE);
		holder.hiddenLayout.setVisibility(View.GONE);
		holder.ringLayout.setVisibility(View.GONE);

		holder.shareLayout.setVisibility(View.VISIBLE);
		holder.ringSettingLayout.setVisibility(View.VISIBLE);
		holder.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public final void bindItemAt(ItemViewHolder holder, int position) {
		MusicItem song = (MusicItem) items.get(position);

		// The index is one-based: position 0 shows "1".
		holder.indexText.setText("" + (position + 1));
		holder.titleText.setText(song.getTitle());
		holder.singerText.setText(song.getSinger());

		// compactMode is set before setEnabledStates, so that call sees it for every row.
		compactMode = true;
		setEnabledStates(holder, song);
	}

	/**
	 * Marks the list as the one playing, when a music box list is the player's current list.
	 */
	public final void setMusicboxPlaying(boolean playing) {
		isPlaying = playing;
		// Redraws the rows so they pick up the new isPlaying value.
		notifyDataSetChanged();
	}
}
