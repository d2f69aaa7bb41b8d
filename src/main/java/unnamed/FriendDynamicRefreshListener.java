/*
 * Pull-to-refresh action: sets loading so the result callback replaces items, rewinds the request
 * to page 0 when it exists, then calls refresh.
 */
package unnamed;

final class FriendDynamicRefreshListener implements Action
{
  private FriendDynamicPage page;
  
  FriendDynamicRefreshListener(FriendDynamicPage page)
  {
    this.page = page;
  }

  
  @Override
  public final void execute()
  {
    this.page.loading = true;
    if (this.page.pageRequest != null) {
      this.page.pageRequest.setPageIndex(0);
    }
    this.page.refresh();
  }
}
