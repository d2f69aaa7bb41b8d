/*
 * Maps the gallery's selected position to a banner index and reports it to the page through
 * updateSubjectIndex.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Banner滑动监听
 * 
 */
final class BannerSelectedListener implements AdapterView.OnItemSelectedListener {

    private RecommendPage page;

    BannerSelectedListener(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View v,
            int position, long id) {
        int index = 0;

        // Positions wrap modulo the banner count, or modulo 5 when there are none. With 3 banners,
        // position 7 gives index 1.
        if (page.banners == null || page.bannerCount <= 0) {
            index = position % 5;
        } else {
            index = position % page.bannerCount;
        }

        page.updateSubjectIndex(index);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

}
