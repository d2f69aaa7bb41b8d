/*
 * Turns each edit of the search input into one of three actions. Empty text returns SearchPage to
 * the hot words, a change made by searchKeyword is skipped once, and any other text becomes a type
 * "1" suggestion search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher {
    private SearchPage owner;

    SearchTextWatcher2(SearchPage page) {
        this.owner = page;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if(this.owner.searchInput.getText().toString().equals("")) {
            this.owner.resetToKeywords();
        } else if(this.owner.keywordFilled) {
            this.owner.keywordFilled = false;
        } else {
            this.owner.keyword = this.owner.searchInput.getText().toString();
            this.owner.keywordAdapter.setKeyword(this.owner.keyword);
            this.owner.search("1", this.owner.keyword);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
