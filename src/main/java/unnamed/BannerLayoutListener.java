/*
 * Passes the gallery's measured width to the subject adapter on each global layout pass, so width
 * changes after layout reach the adapter.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Banner大小改变监听
 * 
 */
final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private RecommendPage page;

    BannerLayoutListener(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void onGlobalLayout() {
        page.subjectAdapter.setGalleryWidth(page.subjectGallery.getWidth());
    }

}
