/*
 * Holds the state for a vote on a MusicItem: the song, a loading dialog with its text preset, and
 * a VoteListenerImpl bound to this controller that reads these fields back when a request
 * finishes. listLoader, resultCallback and likeUpdater are left null here for other code to fill
 * in.
 */
package unnamed;

import android.content.Context;

public final class VoteController
{
    public VoteOperRequest listLoader;
    /**
     * Package-private, so VoteListenerImpl can reach it to show toasts.
     */
    Context context;
    public LoadingDialog3 loadingDialog;
    public RequestController resultCallback;
    public LikeButtonUpdater likeUpdater;
    public MusicItem songInfo;
    public RequestCallback voteListener;

    public VoteController(Context context, MusicItem musicItem)
    {
        // Creating the listener before context is set is fine, because its constructor only stores
        // this controller.
        voteListener = new VoteListenerImpl(this);
        this.context = context;
        songInfo = musicItem;
        loadingDialog = new LoadingDialog3(this.context);
        loadingDialog.setContentText("\u52A0\u8F7D\u4E2D...");
    }
}
