/*
 * Hot-keyword click handler for SearchPage: reports event 40031, makes the chosen keyword the
 * page's keyword, shows it in the input and searches with "0".
 */
package unnamed;

final class KeywordSelectListener implements ItemClickListener {
  KeywordSelectListener(SearchPage searchPage) {
    page = searchPage;
  }

  @Override
  public final void onItemClick(int keywordIndex) {
    RequestDispatcher.getInstance().request(40031);
    ReportManager.getInstance().report(40031, 0, 2);
    page.keywordFilled = true;
    page.keyword = page.keywordList.get(keywordIndex).getName();
    page.searchInput.setText("" + page.keyword);
    page.search("0", page.keyword);
  }
  private SearchPage page;
}
