/*
 * Pages through MyFavView's votes on scroll, skipped while a refresh runs. The first call creates
 * the loader and a request of page size 20 and fetches it unchanged.
 */
package unnamed;

final class VoteLoadMoreListener implements ActionCallback2
{
  private MyFavView favView;
  
  VoteLoadMoreListener(MyFavView favView)
  {
    this.favView = favView;
  }

  
  @Override
  public final void run()
  {
    if (!this.favView.refreshing)
    {
      if (this.favView.favLoader == null)
      {
        this.favView.favLoader = new RequestController(this.favView.favCallback);
        this.favView.favRequest = new MyVotesRequest("0", 20);
      }
      else if (this.favView.favAdapter == null || this.favView.favAdapter.getCount() != this.favView.favRequest.getPageSize() * (this.favView.favRequest.getPageIndex() + 1))
      {
        // the last page was not full, so there is nothing more to load
        return;
      }
      else
      {
        // The index advances only after a full page: at index 0 with size 20, exactly 20 items
        // move to index 1, and fewer items return above.
        this.favView.favRequest.nextPage();
      }
      this.favView.favLoader.execute(this.favView.favRequest);
    }
  }
}
