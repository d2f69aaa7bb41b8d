/*
 * Opens the banner behind a tapped gallery item, after filtering out double taps and ids beyond
 * the current banner list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.wo.http.result.SubjectBanner;

/**
 * Banner中各个item的点击事件
 * 
 */
final class BannerItemClickListener implements AdapterView.OnItemClickListener {

    private RecommendPage page;

    BannerItemClickListener(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v,
            int position, long id) {
        if (ViewUtils.isDoubleClick()) {
            return;
        }

        if (page.banners == null) {
            return;
        }

        int size = page.banners.size();

        // The row id, not the position, indexes banners. With 4 banners, an id of 4 or more is
        // ignored.
        if ((int) id > size - 1) {
            return;
        }

        if (page.banners != null && size != 0) {
            SubjectBanner banner = page.banners.get((int) id);

            page.openBanner(banner);
        }
    }

}
