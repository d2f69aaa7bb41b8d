/*
 * Binds search results into SongListAdapter rows with the search keyword marked in each title. The
 * title goes through CommonUtils.highlightKeyword and is then parsed as HTML. The index column is
 * hidden, and showOptions picks between setEnabledStates and setDownloadStates.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

public final class HighlightSearchSongAdapter extends SongListAdapter
{
    private String keyword;

    public HighlightSearchSongAdapter(Context context, ListView listView)
    {
        super(context, listView);
    }

    @Override
    public void bindItemAt(ItemViewHolder holder, int position)
    {
        MusicItem song = (MusicItem)items.get(position);
        // INVISIBLE, unlike GONE, keeps the index column's space in the row.
        holder.indexText.setVisibility(View.INVISIBLE);
        holder.titleText.setText(Html.fromHtml(CommonUtils.highlightKeyword(song.getTitle(), keyword)));
        holder.singerText.setText(song.getSinger());
        if(showOptions)
            setEnabledStates(holder, song);
        else
            setDownloadStates(holder, song);
    }

    /**
     * Until this is called, highlightKeyword receives a null keyword. The field is read again each
     * time a row is bound.
     */
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
