/*
 * Pull-to-refresh action for MyPage that only closes the header and reloads nothing.
 */
package unnamed;

final class MyRefreshListener implements Action
{
  private MyPage page;
  
  MyRefreshListener(MyPage page)
  {
    this.page = page;
  }

  
  @Override
  public final void execute()
  {
    this.page.refreshView.resetHeader();
  }
}
