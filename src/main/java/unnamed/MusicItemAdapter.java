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
     * Receives the setid of a group once its deletion is confirmed. When it is null, confirming
     * only closes the dialog.
     */
    CbrtGroupActionHandler callback;
    private Context context;
	private LayoutInflater inflater;
	private View parentView;

    /**
     * The context is used for inflation, colors, skins and the delete dialog.
     */
    public MusicItemAdapter(Context paramContext, View paramView)
    {
        super(false);
        this.inflater = null;
        this.context = paramContext;
        this.parentView = paramView;
        this.inflater = LayoutInflater.from(paramContext);
    }

    @Override
    public final View getItemView(int position, View paramView, ViewGroup paramViewGroup)
    {
    	NaturalRingQryResult.NaturalRingGroup localRingGroup = (NaturalRingQryResult.NaturalRingGroup)this.items.get(position);
    	ItemViewHolder2 localViewHolder2;
        if (paramView == null)
        {
            paramView = this.inflater.inflate(R.layout.v4_music_item_layout, null);
            localViewHolder2 = new ItemViewHolder2(this);
            localViewHolder2.titleView = ((TextView)paramView.findViewById(R.id.music_item_id));
            localViewHolder2.subtitleView = ((TextView)paramView.findViewById(R.id.music_item_title));
            localViewHolder2.infoView = ((TextView)paramView.findViewById(R.id.music_item_singer));
            localViewHolder2.extraView = ((TextView)paramView.findViewById(R.id.music_times));
            localViewHolder2.iconView = ((ImageView)paramView.findViewById(R.id.music_item_arrow));
            paramView.setTag(localViewHolder2);           
        } else
            localViewHolder2 = (ItemViewHolder2)paramView.getTag();  
        // The index is position + 1 but is hidden right after.
        localViewHolder2.titleView.setText(position + 1 + "");
        localViewHolder2.titleView.setVisibility(View.GONE);
        localViewHolder2.subtitleView.setText(localRingGroup.getRingname());
        localViewHolder2.infoView.setText("联系人分组:");
        // The color, text and icon background are reapplied on every bind, so a recycled row keeps
        // nothing from its earlier item.
        localViewHolder2.extraView.setTextColor(context.getResources().getColor(R.color.v4_font_default_blue));
        localViewHolder2.extraView.setText(localRingGroup.getSetobj());
        localViewHolder2.iconView.setBackgroundResource(R.drawable.v4_default_delete_iv);
        // A new listener is made on each bind and captures this row's current position, so a
        // recycled row deletes the item it now shows.
        localViewHolder2.iconView.setOnClickListener(new DeleteClickListener(this,position));
        SkinManager.getInstance(context).applySkinToAll(new View[] { localViewHolder2.iconView });
        return paramView;
    }

    /**
     * The handler set here receives deletions only after the user confirms in the dialog.
     */
    public final void setCallback(CbrtGroupActionHandler paramCbrtGroupActionHandler)
    {
        this.callback = paramCbrtGroupActionHandler;
    }

	/**
	 * Shows a confirmation dialog for the item at position. Nothing is deleted until
	 * DeleteConfirmListener.onConfirm runs.
	 */
	public final void confirmDelete(int position)
	{
		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.context);
		dialogBuilder.hideEditArea(8);
		dialogBuilder.setTitle(this.context.getString(R.string.v3_dlg_crbtmg_gm_delete));
		dialogBuilder.setMiddleText(this.context.getString(R.string.tip));
		dialogBuilder.setCompleteText(this.context.getString(R.string.ok));
		dialogBuilder.setCancelText("取消");
		dialogBuilder.setCallback(new DeleteConfirmListener(this,position,dialogBuilder));
		View localView = this.parentView;
		dialogBuilder.dialog.show();
	}
}
