/*
 * Responds to a right swipe on a list item by building a confirmation dialog from the host's
 * context. The confirm action is handed to SetGroupConfirmListener along with the swiped position.
 * Item clicks and left swipes do nothing.
 */
package unnamed;

import android.util.Log;

import com.iflytek.womusicclient.R;

final class CrbtDeleteListener implements SwipeMenuCallback {
    private CbrtGroupView host;

    CrbtDeleteListener(CbrtGroupView host) {
        this.host = host;
    }

    @Override
    public final void onItemClicked(int position) {}

    @Override
    public final void onSwipeLeft(int position) {}

    @Override
    public final void onSwipeRight(int position) {
        Log.i("message", "Time");
        CbrtGroupView host = this.host;
        AlertDialogBuilder dialog = new AlertDialogBuilder(host.context);
        dialog.hideEditArea(8);
        dialog.setMiddleText(host.context.getString(R.string.v3_dlg_crbtmg_tgm_delete));
        dialog.setTitle(host.context.getString(R.string.tip));
        dialog.setCompleteText(host.context.getString(R.string.ok));
        dialog.setCancelText("取消");
        // The listener keeps the dialog so it can dismiss it from either button.
        dialog.setCallback(new SetGroupConfirmListener(host, position, dialog));
        dialog.dialog.show();
    }
}
