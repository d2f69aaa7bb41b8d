/*
 * Confirm handler that deletes one liked songlist. It takes the item at the stored position, shows
 * a loading dialog and sends a delete vote request.
 */
package unnamed;

import cn.com.wo.v4.activity.MyFavSonglistActivity;

/**
 * 删除操作的确定
 * 
 * 
 */
public final class MyFavSonglistRequestDialogAction implements ConfirmCallback {
	
	private int position;
	private MyFavSonglistActivity activity;
	
	public MyFavSonglistRequestDialogAction(MyFavSonglistActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onConfirm() {
		// A null entry at this position ends the confirm with no request sent and no dialog shown.
		if (MyFavSonglistActivity.getSonglist(activity).get(position) == null) {
			return;
		}
		MusicListItem listItem = (MusicListItem) MyFavSonglistActivity.getSonglist(activity).get(position);
		// A new loading dialog is created on each confirm; MyFavSonglistDialogCallback dismisses
		// whichever one the activity holds.
		MyFavSonglistActivity.setLoadingDialog(activity, new LoadingDialog3(activity));
		MyFavSonglistActivity.getLoadingDialog(activity).setContentText("加载中...");
		// The delete requester is created once, on the activity's delete listener, and is reused
		// by later confirms.
		if (MyFavSonglistActivity.getDeleteRequester(activity) == null) {
			MyFavSonglistActivity.setDeleteRequester(activity, new RequestController(MyFavSonglistActivity.getDeleteListener(activity)));
		}
		// The request carries the item's id, title and singer; it is stored on the activity before
		// being executed.
		MyFavSonglistActivity.setDeleteRequest(activity, new VoteOperRequest("2", "3", listItem.getId(), listItem.getTitle(), listItem.getSinger()));
		MyFavSonglistActivity.getDeleteRequester(activity).execute(MyFavSonglistActivity.getDeleteRequest(activity));
		MyFavSonglistActivity.getLoadingDialog(activity).show();
	}

	@Override
	public final void onCancel() {
		//do nothing
	}
}
