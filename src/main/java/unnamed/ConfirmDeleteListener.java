/*
 * Opens a confirmation dialog when a list row is swiped right; swipes to the left and item clicks
 * do nothing. The dialog's confirm and cancel actions go to a SetDefaultRingListener that holds
 * the row position, and its confirm sends the delete request for that row.
 */
package unnamed;

import android.util.Log;

import com.iflytek.womusicclient.R;

//删除View的监听类
final class ConfirmDeleteListener implements SwipeMenuCallback {
	
	private CbrtDefaultGroupView owner;
	
	ConfirmDeleteListener(CbrtDefaultGroupView view) {
		owner = view;
	}

    @Override
    public final void onSwipeLeft(int position) {
    }

    @Override
    public final void onItemClicked(int position) {
    }

    @Override
    public final void onSwipeRight(int position) {
        Log.i("message", "Date");
        final AlertDialogBuilder builder = new AlertDialogBuilder(owner.context);
        builder.hideEditArea(8);
        builder.setMiddleText(owner.context.getString(R.string.v3_dlg_crbtmg_dgm_delete));
        builder.setTitle(owner.context.getString(R.string.tip));
        builder.setCompleteText("确定");
        builder.setCancelText("取消");
        builder.setCallback(new SetDefaultRingListener(owner, position, builder));
        builder.dialog.show();
    }

}
