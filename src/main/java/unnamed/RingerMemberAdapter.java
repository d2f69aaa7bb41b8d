/*
 * Lists the rings of one group, one row per RingerGroupMemQryResult.RingerGroupMemQryList, each
 * with title, singer and a delete icon. Tapping the icon opens a confirmation dialog; its callback
 * reads the item again and gives its ring id to the MemberOperator. The operator must be set
 * through setMemberOperator, and until then confirming only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.RingerGroupMemQryResult;

import com.iflytek.womusicclient.R;

public final class RingerMemberAdapter extends BaseProgressAdapter {
    /**
     * Package-private so DeleteMemberDialogCallback can reach it; may be null.
     */
    MemberOperator memberOperator;
    private Context context;
    private LayoutInflater inflater = null;
    private View parentView;

    public RingerMemberAdapter(Context context, View parentView) {
        super(false);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.parentView = parentView;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        RingerGroupMemQryResult.RingerGroupMemQryList item = (RingerGroupMemQryResult
                .RingerGroupMemQryList) this.items.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.v4_music_item_layout, null);
            holder = new MemberViewHolder(this);
            holder.idView = (TextView) convertView.findViewById(R.id.music_item_id);
            holder.titleView = (TextView) convertView.findViewById(R.id.music_item_title);
            holder.singerView = (TextView) convertView.findViewById(R.id.music_item_singer);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.music_item_arrow);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // The 1-based number is filled in, but the view is then hidden, so it never shows in this
        // list.
        holder.idView.setText("" + (position + 1));
        holder.idView.setVisibility(View.GONE);
        holder.titleView.setText(item.getRingname());
        holder.singerView.setText(item.getRingsinger());
        // The icon is set to the delete image on every bind, and its listener is replaced so it
        // carries this row's position.
        holder.arrowView.setBackgroundResource(R.drawable.v4_default_delete_iv);
        holder.arrowView.setOnClickListener(new DeleteMemberClickListener(this, position));
        View[] views = {holder.arrowView};
        SkinManager.getInstance(this.context).applySkinToAll(views);
        return convertView;
    }

    public final void setMemberOperator(MemberOperator operator) {
        this.memberOperator = operator;
    }

    public final void showDeleteConfirm(int position) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this.context);
        dialog.setTitle("温馨提示");
        dialog.hideTopText(8);
        dialog.setCancelText("取消");
        dialog.setCompleteText("确定");
        dialog.setMiddleText("是否删除该铃音？");
        // Only the position is handed over; the item is looked up when the user confirms.
        dialog.setCallback(new DeleteMemberDialogCallback(this, position, dialog));
        View view = this.parentView;
        dialog.dialog.show();
    }
}
