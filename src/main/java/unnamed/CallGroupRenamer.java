/*
 * Handles confirm and cancel for a dialog that renames a caller group on the manage-groups screen.
 * On confirm it reads the typed name. An empty name, or one equal to the current name, gets a
 * toast and leaves the dialog open. A name containing "/" gets a retry toast. Otherwise the
 * activity sends the request and 18202 is passed to the dispatcher and the report manager. In both
 * of the last two cases the dialog is then dismissed.
 */
package unnamed;

import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.womusicclient.R;

public final class CallGroupRenamer implements DialogActionListener {

    private AlertDialogBuilder editor;
    private CallerGroupQryResult.Group group;
    private int groupIndex;
    private ManageCallGroupActivity manageActivity;

    public CallGroupRenamer(ManageCallGroupActivity activity, AlertDialogBuilder dialog, CallerGroupQryResult.Group group1, int index)
    {
        manageActivity = activity;
        editor = dialog;
        group = group1;
        groupIndex = index;
    }

    @Override
    public final void onConfirm() {
	      String newName = editor.dialog.getInputText();
        // The first two checks skip the dismiss call, so the user can correct the name without
        // reopening the dialog.
        if (newName.equals("")) {
            ToastHelper.show(ManageCallGroupActivity.getContext(manageActivity), "分组名称不能为空");
        } else if (newName.equals(group.getGroupname())) {
            ToastHelper.show(ManageCallGroupActivity.getContext(manageActivity), "与修改前分组名称相同");
        } else {
            if (!editor.dialog.getInputText().contains("/")) {
                // The request goes out only if the adapter's item at groupIndex is non-null. The
                // dialog is dismissed afterwards either way.
                if (ManageCallGroupActivity.getAdapter(manageActivity).getItems().get(groupIndex) != null) {
	                manageActivity.sendDeleteRequest(2, group.getGroupid(), editor.dialog.getInputText());
	                RequestDispatcher.getInstance().request(18202);
                    ReportManager.getInstance().report(18202, 1, 2);
                }
            } else {
                ToastHelper.show(ManageCallGroupActivity.getContext(manageActivity), ManageCallGroupActivity.getContext(manageActivity).getString(R.string.callgroup_rename_try_again));
            }
            editor.dismiss();
        }
    }

    @Override
    public final void onCancel()
    {
	      // Cancel closes the dialog without any checks or request.
	      editor.dismiss();
    }
}
