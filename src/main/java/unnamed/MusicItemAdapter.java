/*
 * Lists ringtone groups with a delete icon on each row and runs the delete flow. Each row shows
 * the ring name, a fixed label and the group's set object in blue. Clicking the icon opens a
 * confirmation dialog through confirmDelete. Confirming sends the group's set id, via
 * DeleteConfirmListener, to the handler given to setCallback. Rows reuse an ItemViewHolder2 kept
 * in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.NaturalRingQryResult;

import com.iflytek.womusicclient.R;

/**
 * 彩铃分组管理适配器
 */
public final class MusicItemAdapter extends BaseProgressAdapter
{
    /**
     * Package-visible so DeleteConfirmListener can reach it; while it is null, confirming a delete
     * only closes the dialog.
     */
    CbrtGroupActionHandler callback;
    private Context context;
	private LayoutInflater inflater;
	private View parentView;

    public MusicItemAdapter(Context context, View parentView)
    {
        super(false);
        this.inflater = null;
        this.context = context;
        this.parentView = parentView;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {
    	NaturalRingQryResult.NaturalRingGroup group = (NaturalRingQryResult.NaturalRingGroup)this.items.get(position);
    	ItemViewHolder2 holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.v4_music_item_layout, null);
            holder = new ItemViewHolder2(this);
            holder.titleView = ((TextView)convertView.findViewById(R.id.music_item_id));
            holder.subtitleView = ((TextView)convertView.findViewById(R.id.music_item_title));
            holder.infoView = ((TextView)convertView.findViewById(R.id.music_item_singer));
            holder.extraView = ((TextView)convertView.findViewById(R.id.music_times));
            holder.iconView = ((ImageView)convertView.findViewById(R.id.music_item_arrow));
            convertView.setTag(holder);           
        } else
            holder = (ItemViewHolder2)convertView.getTag();  
        // The one-based index is written but its view is hidden, so the number never shows.
        holder.titleView.setText(position + 1 + "");
        holder.titleView.setVisibility(View.GONE);
        holder.subtitleView.setText(group.getRingname());
        holder.infoView.setText("联系人分组:");
        holder.extraView.setTextColor(context.getResources().getColor(R.color.v4_font_default_blue));
        holder.extraView.setText(group.getSetobj());
        holder.iconView.setBackgroundResource(R.drawable.v4_default_delete_iv);
        // A fresh listener is attached on every bind and replaces the earlier one, so a recycled
        // row deletes the position it now shows, not the one it was first built for.
        holder.iconView.setOnClickListener(new DeleteClickListener(this,position));
        SkinManager.getInstance(context).applySkinToAll(new View[] { holder.iconView });
        return convertView;
    }

    public final void setCallback(CbrtGroupActionHandler callback)
    {
        this.callback = callback;
    }

	/**
	 * Only builds and shows the confirmation dialog for the row at position; the delete request is
	 * sent from DeleteConfirmListener.onConfirm, and only if the user confirms.
	 */
	public final void confirmDelete(int position)
	{
		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.context);
		dialogBuilder.hideEditArea(8);
		dialogBuilder.setTitle(this.context.getString(R.string.v3_dlg_crbtmg_gm_delete));
		dialogBuilder.setMiddleText(this.context.getString(R.string.tip));
		dialogBuilder.setCompleteText(this.context.getString(R.string.ok));
		dialogBuilder.setCancelText("取消");
		// The listener receives the builder itself, so both buttons can dismiss the same dialog.
		dialogBuilder.setCallback(new DeleteConfirmListener(this,position,dialogBuilder));
		View view = this.parentView;
		dialogBuilder.dialog.show();
	}
}
