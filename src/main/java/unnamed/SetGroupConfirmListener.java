/*
 * Acts on confirmation for the group at a stored list position in CbrtGroupView. It sends a
 * NaturalRingDelRequest carrying that group's set id through the host's request controller, shows
 * a progress dialog and records event 18241. It then dismisses the confirmation dialog.
 */
package unnamed;

import cn.com.wo.http.result.NaturalRingQryResult.NaturalRingGroup;

import com.iflytek.womusicclient.R;

final class SetGroupConfirmListener implements DialogActionListener {
    private AlertDialogBuilder dialog;
    private CbrtGroupView host;
    private int position;

    SetGroupConfirmListener(CbrtGroupView host, int position, AlertDialogBuilder dialog2) {
        this.host = host;
        this.position = position;
        this.dialog = dialog2;
    }

    @Override
    public final void onConfirm() {
        // A null entry at the position skips the request, but the dialog is still dismissed.
        if (host.groupList.get(position) != null) {
            NaturalRingGroup group = host.groupList.get(position);
            CbrtGroupView host = this.host;
            String setId = group.getSetid();
            // The controller and request are created once and then reused; setIds is reassigned
            // each time, so a reused request carries this group's id.
            if (host.groupProvider == null) {
            	host.groupProvider = new RequestController(host.callback);
                host.ringRequest = new NaturalRingDelRequest(setId);
            }
            host.ringRequest.setIds = setId;
            host.groupProvider.execute(host.ringRequest);
            // The progress dialog is likewise built on first use and shown on every confirm.
            if (host.progressDialog == null) {
            	host.progressDialog = new LoadingDialog2(host.context);
                host.progressDialog.setMessage(host.context.getString(R.string.tip));
            }
            host.progressDialog.dialog.show();
            RequestDispatcher.getInstance().request(18241);
            ReportManager.getInstance().report(18241, 1, 1);
        }
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }
}
