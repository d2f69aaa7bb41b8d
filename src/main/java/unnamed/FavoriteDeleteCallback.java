/*
 * Answers the delete-song confirmation dialog. Cancelling does nothing. Confirming sends request
 * and report code 40041, locks the adapter's voting, then calls requestVote for the stored
 * position.
 */
package unnamed;

final class FavoriteDeleteCallback implements ConfirmCallback
{
    private ItemViewHolder holder;
    private FavoriteSongAdapter owner;
    private int position;

    FavoriteDeleteCallback(FavoriteSongAdapter owner, ItemViewHolder holder, int position)
    {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onConfirm()
    {
        RequestDispatcher.getInstance().request(40041);
        ReportManager.getInstance().report(40041, 1, 1);
        // The flag is set before requestVote, so it is already true while that call runs.
        owner.voteLocked = true;
        owner.requestVote(position);
    }
}
