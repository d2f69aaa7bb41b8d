package unnamed;

import android.view.View;

/**
 * 标签点击监听：切换到对应 Tab
 */
final class TabClickListener implements View.OnClickListener {

    private TabController owner;

    TabClickListener(TabController tabController) {
        owner = tabController;
    }

    @Override
    public final void onClick(View v) {
        // Matches by view identity. A click from any other view does nothing.
        if (v == owner.recommendTv) {
            owner.selectTab(0);
            RecommendPage recommendPage = owner.recommendPage;
        } else if (v == owner.boardTv) {
            owner.selectTab(1);
            if (UserSession.isCucc()) {
                // Only the page chosen by isCucc() is created, so the same flag must pick
                // which one to scroll. The other field may be null.
                owner.rankPage.scrollToTop();
            } else {
                owner.chartPage.scrollToTop();
            }
        } else if (v == owner.songMenuTv) {
            owner.selectTab(2);
            SongMenuPage songMenuPage = owner.songMenuPage;
        }
    }
}
