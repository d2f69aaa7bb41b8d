/*
 * Handles a vote request's completion for a VoteController: every completion path dismisses the
 * controller's loading dialog, a failure also shows the result text in a toast, and a success
 * flips the song detail's voteflag and passes the new state to likeUpdater if one is set. onIdle
 * does nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class VoteListenerImpl
    implements RequestCallback
{
    private VoteController owner;

    @Override
    public final void onFinished()
    {
        owner.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(String result)
    {
        owner.loadingDialog.dismiss();
        ToastHelper.show(owner.context, result);
    }

    @Override
    public final void onSuccess(BaseResult baseresult)
    {
        // A voteflag of 1 becomes 0 and reports 0, which shows the add-favourite selector; any
        // other value becomes 1 and reports 1, which shows the liked drawable.
        int likeState = 1;
        owner.loadingDialog.dismiss();
        if(owner.songInfo.getDetail().voteflag == 1)
        {
            owner.songInfo.getDetail().voteflag = 0;
            likeState = 0;
        } else
        {
            owner.songInfo.getDetail().voteflag = 1;
        }
        // Without an updater the flag still changes and only the button is left as it was.
        if(owner.likeUpdater != null)
            owner.likeUpdater.updateLikeState(likeState);
    }

    @Override
    public final void onIdle()
    {
    }

    VoteListenerImpl(VoteController votecontroller)
    {
        owner = votecontroller;
    }
}
