/*
 * Reloads the recommend page's data when the retry view is tapped, ignoring taps that
 * ViewUtils.isDoubleClick reports.
 */
package unnamed;

import android.view.View;

/**
 * 重试点击监听
 * 
 */
final class RetryClickListener implements View.OnClickListener {

    private RecommendPage page;

    RetryClickListener(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils.isDoubleClick()) {
            return;
        }

        page.loadData();
    }

}
