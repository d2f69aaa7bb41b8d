/*
 * Shows favourite songs in the row layout inherited from MusicItemAdapter2. bindItem decides which
 * row sections are visible, and bindItemAt fills in one position's number, title and singer.
 * onRemoveClicked opens a confirmation dialog, and FavoriteDeleteCallback handles the confirm and
 * cancel buttons.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.iflytek.womusicclient.R;

public final class FavoriteSongAdapter extends MusicItemAdapter2
{
    public FavoriteSongAdapter(Context context, ListView listView)
    {
        super(context, listView);
    }

    /**
     * Shows the play, row, ring and share sections and hides the content, hidden and ring-setting
     * sections. No position is involved, so every row gets the same layout.
     */
    @Override
    public void bindItem(ItemViewHolder holder)
    {
        holder.contentLayout.setVisibility(View.GONE);
        holder.playLayout.setVisibility(View.VISIBLE);
        holder.rowLayout.setVisibility(View.VISIBLE);
        holder.hiddenLayout.setVisibility(View.GONE);
        holder.ringLayout.setVisibility(View.VISIBLE);
        holder.shareLayout.setVisibility(View.VISIBLE);
        holder.ringSettingLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindItemAt(ItemViewHolder holder, int position)
    {
        MusicItem song = (MusicItem)items.get(position);
        // Position 0 shows as "1".
        holder.indexText.setText("" + (position + 1));
        holder.titleText.setText(song.getTitle());
        holder.singerText.setText(song.getSinger());
        // showOptions picks how the row's controls are bound: through setEnabledStates when set,
        // through setDownloadStates otherwise.
        if(showOptions)
            setEnabledStates(holder, song);
        else
            setDownloadStates(holder, song);
    }

    @Override
    public void onRemoveClicked(ItemViewHolder holder, final int position)
    {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle("删除歌曲");
        final MusicItem song = (MusicItem)items.get(position);
        // For a song titled X, the message reads 是否从列表中删除《X》？, asking whether to remove X from the
        // list.
        dialog.setMessageText((new StringBuffer()).append("是否从列表中删除《").append(song.getTitle()).append("》？").toString());
        dialog.setPositiveText(context.getString(R.string.ok));
        dialog.setNegativeText(context.getString(R.string.cancel));
        // The position is captured when the dialog opens and passed unchanged to the callback.
        dialog.setListener(new FavoriteDeleteCallback(this, holder, position));
        dialog.applyCancelBehavior();
        dialog.show();
    }
}
