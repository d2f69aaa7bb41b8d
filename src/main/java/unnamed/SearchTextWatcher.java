/*
 * Reacts to each edit of the search box once the change is done. An empty box shows hot words.
 * Otherwise the text becomes the keyword for both tip adapters, and a tip search runs in mode "1".
 * The before-change and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.wo.activity.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    private SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {

        if (SearchActivity.getSearchEdit(activity).getText().toString().equals("")) {
        	activity.showHotWords();
		} else {
			// When the keyword-changed flag is set, this edit runs no search and the flag is
			// cleared, so only the next edit searches.
			if (SearchActivity.isKeywordChanged(activity)) {
				SearchActivity.setKeywordChanged(activity, false);
			} else {
				SearchActivity.setKeyword(activity, SearchActivity.getSearchEdit(activity).getText().toString());
				SearchActivity.getCrbtTipAdapter(activity).setKeyword(SearchActivity.getKeyword(activity));
				SearchActivity.getSongTipAdapter(activity).setKeyword(SearchActivity.getKeyword(activity));
				activity.searchKeyword("1", SearchActivity.getKeyword(activity));
			}
		}
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        /* do nothing */
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
        /* do nothing */
    }
}
