/*
 * Moves SearchPage's result pager to the page of the selected tab.
 */
package unnamed;

final class SearchTabListener2 implements OnTabSelectListener {
    private SearchPage owner;

    SearchTabListener2(SearchPage page) {
        this.owner = page;
    }

    @Override
    public final void onTabSelected(int index) {
        this.owner.resultPager.setCurrentItem(index);
    }
}
