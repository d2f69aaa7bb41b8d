/*
 * Lists ring groups from the inherited items list, one row per CallerGroupQryResult.Group, and
 * routes each row's buttons to dialogs and screens. The set icon opens a shared RingSettingDialog,
 * the edit icon a rename dialog, the delete icon a confirmation dialog, and the row itself the
 * member screen for that group. Dialog callbacks reach back into the package-private context,
 * items and groupOperator fields. groupOperator stays null until setGroupOperator is called, and
 * until then the callbacks skip the operator call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.ManageRingGroupMemberActivity;
import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.womusicclient.R;

public final class RingGroupAdapter extends BaseProgressAdapter {
    /**
     * Package-private so the dialog callbacks can call it; null until setGroupOperator runs.
     */
    GroupOperator groupOperator;
    /**
     * Also read by RenameDialogCallback to show its toasts.
     */
    Context context;
    private LayoutInflater inflater = null;
    private View parentView;
    /**
     * Created on the first showRenamePopup call and reused afterwards.
     */
    private RingSettingDialog renameDialog;

    public RingGroupAdapter(Context context, View parentView) {
        super(false);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.parentView = parentView;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        // The cast fails if items holds anything other than CallerGroupQryResult.Group.
        CallerGroupQryResult.Group group = (CallerGroupQryResult.Group) this.items.get(position);
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.v4_crbtmg_ringergroup_item, null);
            holder = new GroupViewHolder(this);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ringgroup_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.ringgroup_name);
            holder.countView = (TextView) convertView.findViewById(R.id.ringgroup_count);
            holder.setView = (ImageView) convertView.findViewById(R.id.ringgroup_set_iv);
            holder.editView = (ImageView) convertView.findViewById(R.id.ringgroup_edit_iv);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.ringgroup_delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.nameView.setText(group.getGroupname());
        holder.countView.setText((context.getString(R.string
                .v3_crbtmg_ringergroupp_ringct, new Object[]{
                group.getMemcount()
        })));
        // Skin is reapplied on each bind, recycled rows included.
        View[] views = {holder.itemLayout, holder.setView, holder.editView, holder.deleteView};
        SkinManager.getInstance(context).applySkinToAll(views);
        // The default group can be neither renamed nor deleted
        if (group.getGroupname().equals("默认分组")) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color
                    .v4_font_default_black));
            holder.editView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color
                    .v4_font_default_blue));
            holder.editView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind because a recycled row may now stand for a
        // different group and position.
        holder.setView.setOnClickListener(new RenameClickListener(this, group));
        holder.editView.setOnClickListener(new EditGroupClickListener(this, group, position));
        holder.deleteView.setOnClickListener(new DeleteGroupClickListener(this, position));
        holder.itemLayout.setOnClickListener(new OpenGroupClickListener(this, position));
        return convertView;
    }

    public final void setGroupOperator(GroupOperator operator) {
        this.groupOperator = operator;
    }

    protected final void showRenameDialog(String oldName, int position) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this.context);
        dialog.setTitle("修改铃音分组");
        // The values 8 and 0 passed in these calls match View.GONE and View.VISIBLE.
        dialog.hideTopText(8);
        dialog.dialog.setMiddleTextVisibility(8);
        dialog.dialog.setEditVisibility(0);
        dialog.setCancelText("取消");
        dialog.setCompleteText("保存");
        dialog.setEditHint("请输入分组名称");
        dialog.setEditText(oldName);
        // The callback keeps oldName so an unchanged name can be rejected, and keeps position so
        // the group can be found when the user confirms.
        dialog.setCallback(new RenameDialogCallback(this, dialog, oldName, position));
        View view = this.parentView;
        dialog.dialog.show();
    }

    /**
     * Reuses one RingSettingDialog; later calls refresh only its ringId, so the other constructor
     * arguments keep the values from the first call.
     */
    protected final void showRenamePopup(String groupId, String groupName) {
        if (this.renameDialog == null) {
            this.renameDialog = new RingSettingDialog(this.context, groupId, groupName, 3,
                    this.parentView);
        }
        this.renameDialog.ringId = groupId;
        RingSettingDialog ringSettingDialog = this.renameDialog;
        View view = this.parentView;
        ringSettingDialog.showMenu();
    }

    protected final void showDeleteConfirm(int position) {
        // The group is fetched now and held by the callback, so confirming acts on this group even
        // if the list changes in the meantime.
        CallerGroupQryResult.Group group = (CallerGroupQryResult.Group) this.items.get(position);
        AlertDialogBuilder dialog = new AlertDialogBuilder(this.context);
        dialog.setTitle("温馨提示");
        dialog.hideTopText(8);
        dialog.setCancelText("取消");
        dialog.setCompleteText("确定");
        dialog.setMiddleText("是否删除该分组？");
        dialog.setCallback(new DeleteGroupDialogCallback(this, group, dialog));
        View view = this.parentView;
        dialog.dialog.show();
    }

    public final void openGroupMembers(int position) {
        // Does nothing when ViewUtils.isDoubleClick() returns true.
        if (!ViewUtils.isDoubleClick()) {
            CallerGroupQryResult.Group group = (CallerGroupQryResult.Group) this.items.get
                    (position);
            String groupId = group.getGroupid();
            String groupName = group.getGroupname();
            Intent intent = new Intent();
            intent.setClass(this.context, ManageRingGroupMemberActivity.class);
            intent.putExtra("groupid", groupId);
            intent.putExtra("groupname", groupName);
            this.context.startActivity(intent);
        }
    }
}
