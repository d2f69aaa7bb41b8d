/*
 * Routes clicks from the recommend page's fixed sections. Each of the three subject tabs opens the
 * matching entry of extraBanners, whether its container, image or title was hit. Each of the three
 * album tabs opens the matching entry of albumList, and the MV more button starts MVMoreActivity
 * from the page's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.v4.activity.MVMoreActivity;

/**
 * 专辑、推广位、MV区点击事件
 * 
 */
final class SectionClickListener implements View.OnClickListener {

    private RecommendPage page;

    SectionClickListener(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void onClick(View v) {

        if (v == page.subjectTab1 || v == page.subjectTab1Image
                || v == page.subjectTab1Title) {
            // Tabs index the lists directly, so the third tab needs at least three entries.
            // Calling get(2) on a shorter list throws IndexOutOfBoundsException.
            page.openBanner(page.extraBanners.get(0));
        } else if (v == page.subjectTab2 || v == page.subjectTab2Image
                || v == page.subjectTab2Title) {
            page.openBanner(page.extraBanners.get(1));
        } else if (v == page.subjectTab3 || v == page.subjectTab3Image
                || v == page.subjectTab3Title) {
            page.openBanner(page.extraBanners.get(2));
        } else if (v == page.albumTab1 || v == page.albumTab1Image
                || v == page.albumTab1Title) {
            page.openAlbum(page.albumList.get(0));
        } else if (v == page.albumTab2 || v == page.albumTab2Image
                || v == page.albumTab2Title) {
            page.openAlbum(page.albumList.get(1));
        } else if (v == page.albumTab3 || v == page.albumTab3Image
                || v == page.albumTab3Title) {
            page.openAlbum(page.albumList.get(2));
        } else if (v == page.mvMoreButton) {
            Intent intent = new Intent(page.context, MVMoreActivity.class);
            page.context.startActivity(intent);
        }
    }

}
