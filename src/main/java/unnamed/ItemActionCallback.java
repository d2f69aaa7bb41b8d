/*
 * Handles the reply to a request about the adapter row at votingPosition. Every callback closes
 * the adapter's loading dialog, and a failure also shows the error text as a toast. On success the
 * row is either removed (when voteLocked is set) or has its vote flag toggled. The list is then
 * redrawn and the pending position is cleared through MusicItemAdapter2.clearVotingPosition.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.player.PlayerController;

/**
 * 项目动作回调
 */
final class ItemActionCallback implements RequestCallback {
    private MusicItemAdapter2 adapter;

    ItemActionCallback(MusicItemAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onIdle() {
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.dismiss();
        }
        // A value of -1 means no row is pending, so the list is not touched and votingPosition is
        // left as it is.
        if (adapter.votingPosition == -1) {
            return;
        }
        MusicItem votingItem = (MusicItem)adapter.items.get(adapter.votingPosition);
        if (adapter.voteLocked) {
            adapter.items.remove(votingItem);
            // Only while the player is playing: the removed row pauses playback when it is the
            // current track. Rows are matched by id, or by content id when the row's id is null or
            // empty. For example, id "" with content id "c1" compares content ids.
            if (PlayerController.getInstance(adapter.context).isPlayingState()) {
                boolean shouldClear = false;
                if (votingItem.getId() != null && !votingItem.getId().equals("")) {
                    shouldClear = PlayerController.getInstance(adapter.context).getCurrentItem().getId() != null
                            && PlayerController.getInstance(adapter.context).getCurrentItem().getId().equals(votingItem.getId());
                } else {
                    shouldClear = PlayerController.getInstance(adapter.context).getCurrentItem().getContentId() != null
                            && PlayerController.getInstance(adapter.context).getCurrentItem().getContentId().equals(votingItem.getContentId());
                }
                if (shouldClear) {
                    PlayerController.getInstance(adapter.context).pausePlayback();
                    adapter.playingPosition = -1;
                }
            }
            // Reports the removal with the index the item held before the remove above.
            adapter.onItemRemoved(adapter.votingPosition, votingItem);
            if (adapter.selectionListener != null) {
                adapter.selectionListener.showFooterIfEmpty();
            }
            // Selection and the lock are reset only after the removal, so a later success goes to
            // the vote-toggle branches.
            adapter.clearSelectedPositions();
            adapter.voteLocked = false;
        } else if (votingItem.getDetail().voteflag == 1) {
            ((MusicItem)adapter.items.get(adapter.votingPosition)).getDetail().voteflag = 0;
            ((MusicItem)adapter.items.get(adapter.votingPosition)).getDetail().removeVote();
            if (adapter.selectionListener != null) {
                adapter.selectionListener.showFooterIfEmpty();
            }
        } else {
            ((MusicItem)adapter.items.get(adapter.votingPosition)).getDetail().voteflag = 1;
            ((MusicItem)adapter.items.get(adapter.votingPosition)).getDetail().addVote();
            if (adapter.selectionListener != null) {
                adapter.selectionListener.refreshFooter();
            }
        }
        // The list is redrawn in every pending case, then votingPosition is reset to -1 so a
        // repeated success changes nothing.
        adapter.notifyDataSetChanged();
        MusicItemAdapter2.clearVotingPosition(adapter, -1);
    }

    @Override
    public final void onFailure(String error) {
        ToastHelper.show(adapter.context, error);
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFinished() {
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.dismiss();
        }
    }
}
