/*
 * Search tip click handler for SearchPage: ignores an empty tip, otherwise makes it the keyword,
 * fills the input and searches with "0".
 */
package unnamed;

final class SearchTextListener implements SearchTipListener {
  SearchTextListener(SearchPage searchPage) {
    page = searchPage;
  }
  @Override
  public final void onTipClicked(String searchText) {
    if (!searchText.equals("")) {
      page.keywordFilled = true;
      page.keyword = searchText;
      page.searchInput.setText(searchText);
      page.search("0", searchText);
    }
  }
  private SearchPage page;
}
