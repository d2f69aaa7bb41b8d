package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * Rows of the user's own colour rings (my ring library, my records panel). A ring plays as a
 * colour ring, can be set as the phone ring or shared, and the remove button asks, through
 * RingtoneDeleteDialog, to delete it from the library; once the server has deleted it,
 * ItemRemover takes the row out and the refresh listener hears of it.
 */
public final class ItemAdapter extends MusicItemAdapter2 {

    private ActionListener refreshListener = null;

    /**
     * rootView is the screen the list sits in.
     */
    public ItemAdapter(Context context, ListView listView, View rootView) {
        super(context, listView);
    }

    static ActionListener getRefreshListener(ItemAdapter adapter) {
        return adapter.refreshListener;
    }

    public final void setRefreshListener(ActionListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public final void bindItem(ItemViewHolder holder) {
        holder.contentLayout.setVisibility(View.GONE);
        holder.playLayout.setVisibility(View.GONE);
        holder.rowLayout.setVisibility(View.GONE);
        holder.hiddenLayout.setVisibility(View.GONE);
        holder.ringSettingLayout.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        holder.netRingLayout.setVisibility(View.VISIBLE);
        holder.shareLayout.setVisibility(View.VISIBLE);
        holder.ringLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindItemAt(ItemViewHolder holder, int position) {
        MusicItem ring = (MusicItem) items.get(position);
        holder.indexText.setText("" + (position + 1));
        holder.titleText.setText(ring.getTitle());
        holder.singerText.setText(ring.getSinger());
        setEnabledStates(holder, ring);
    }

    /**
     * The remove button of a row: confirms, deletes on the server, then removes the row.
     */
    @Override
    public final void onRemoveClicked(ItemViewHolder holder, int position) {
        RingtoneDeleteDialog dialog = new RingtoneDeleteDialog(context);
        dialog.setRingtone((MusicItem) items.get(position));
        dialog.setListener(new ItemRemover(this, position));
        dialog.show();
    }
}
