/*
 * Loads more friend activity when the page's scroll listener fires, but not during a
 * pull-to-refresh. The first call creates the loader and request and fetches page 0 without
 * advancing.
 */
package unnamed;

final class FriendDynamicScrollListener implements ActionCallback2
{
  private FriendDynamicPage page;
  
  FriendDynamicScrollListener(FriendDynamicPage page)
  {
    this.page = page;
  }

  
  @Override
  public final void run()
  {
    if (!this.page.loading)
    {
      if (this.page.dataLoader == null)
      {
        this.page.dataLoader = new RequestController(this.page.loadCallback);
        StateHolder.getInstance();
        this.page.pageRequest = new FriendDynamicRequest(StateHolder.getInstance().getFriendIds(), 20);
      }
      else if (this.page.adapter == null || this.page.adapter.getCount() != this.page.pageRequest.getPageSize() * (this.page.pageRequest.getPageIndex() + 1))
      {
        // the last page was not full, so there is nothing more to load
        return;
      }
      else
      {
        // Another page is fetched only if the last one was full: with page size 20 at index 1, 40
        // items advance the index to 2, while 37 items return above.
        this.page.pageRequest.nextPage();
      }
      this.page.dataLoader.execute(this.page.pageRequest);
    }
  }
}
