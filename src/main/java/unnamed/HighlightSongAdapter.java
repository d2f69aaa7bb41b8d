/*
 * Binds SongListAdapter rows with the keyword highlighted in each title through highlightKeyword
 * and Html.fromHtml, and hides the index column. Row controls always go through setEnabledStates,
 * whatever showOptions holds.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

public final class HighlightSongAdapter extends SongListAdapter
{
    private String keyword;

    public HighlightSongAdapter(Context context, ListView listView)
    {
        super(context, listView);
    }

    @Override
    public void bindItemAt(ItemViewHolder holder, int position)
    {
        MusicItem song = (MusicItem)items.get(position);
        holder.indexText.setVisibility(View.INVISIBLE);
        holder.titleText.setText(Html.fromHtml(CommonUtils.highlightKeyword(song.getTitle(), keyword)));
        holder.singerText.setText(song.getSinger());
        setEnabledStates(holder, song);
    }

    /**
     * The keyword is null until set, and it is read on each bind.
     */
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
