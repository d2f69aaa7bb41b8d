/*
 * Result list actions for SearchPage: a pull refresh searches the keyword again from page index 0,
 * load-more asks for another page only after a full page, and clear reloads the page.
 */
package unnamed;

final class LoadMoreListener implements SearchActionListener {
  LoadMoreListener(SearchPage args) {
    page = args;
  }

  @Override
  public final void onSearch() {
    page.resultAdapter.finishRefresh();
    // A null or empty keyword ends the call after finishRefresh.
    if ((page.keyword != null) && (!page.keyword.equals(""))) {
      if (page.resultParams != null) {
        page.resultParams.setPageIndex(0);
      }
      page.search("0", page.keyword);
    }
  }

  @Override
  public final void onLoadMore(int totalData) {
    page.resultAdapter.finishLoad();
    // For example, page index 1 with page size 20 expects a total of 40. A total of 35 shows "no
    // more" and stops without a request.
    if ((page.resultParams.getPageIndex() + 1) * page.resultParams.getPageSize() != totalData) {
      page.resultAdapter.showNoMore();
      ToastHelper.show(page.context, "没有更多数据");
      return;
    }
    page.refreshSearch();
  }

  @Override
  public final void onClear() {
    page.reload();
  }
  private SearchPage page;
}
