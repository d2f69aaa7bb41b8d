/*
 * Handles the delete confirmation dialog for one row of a CbrtDefaultGroupView. Confirm looks up
 * the group at the stored position, sends a delete request for its setid through the view's shared
 * controller, shows the view's loading dialog and sends code 18261. Cancel only closes the dialog.
 */
package unnamed;

import cn.com.wo.http.result.NaturalRingQryResult.NaturalRingGroup;

import com.iflytek.womusicclient.R;

final class SetDefaultRingListener implements DialogActionListener {

    private CbrtDefaultGroupView view;
    private int position;
    private AlertDialogBuilder builder;

    SetDefaultRingListener(CbrtDefaultGroupView view, int position, AlertDialogBuilder builder) {
        this.view = view;
        this.position = position;
        this.builder = builder;
    }

    @Override
    public final void onConfirm() {
        // The position must be a valid index into groups, or get throws. A null entry sends
        // nothing, but the dialog is still closed.
        if (view.groups.get(position) != null) {
            NaturalRingGroup group = view.groups.get(position);
            String setid = group.getSetid();
            if (view.deleteController == null) {
                view.deleteController = new RequestController(view.deleteCallback);
                view.deleteRequest = new NaturalRingDelRequest(setid);
            }
            // The request object is built once and then reused, so its id is overwritten on every
            // confirm to target this row.
            view.deleteRequest.setIds = setid;
            view.deleteController.execute(view.deleteRequest);
            if (view.dialog == null) {
                view.dialog = new LoadingDialog2(view.context);
                view.dialog.setMessage(view.context.getString(R.string.tip));
            }
            view.dialog.dialog.show();
            RequestDispatcher.getInstance().request(18261);
            ReportManager.getInstance().report(18261, 1, 1);
        }
        builder.dismiss();
    }

    @Override
    public final void onCancel() {
        builder.dismiss();
    }

}
