/*
 * Receives the results of the music-box request started by MyMusicBoxView.requestRefresh and
 * drives that view's page state, free-box header, ordered-box list and count. The refreshing flag,
 * which onVisible sets, changes the behaviour of every callback. It suppresses the loading page,
 * clears the old rows before the new ones are applied and triggers a completion toast. When the
 * request fails or finishes, the flag is cleared, and a page index still at 0 is restored from
 * savedRefreshCount. The no-data page appears only when the adapter is empty and the response gave
 * nothing to show.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyMusicboxsResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

final class MusicBoxDataListener implements RequestCallback {
  private MyMusicBoxView outer;
  MusicBoxDataListener(MyMusicBoxView view) {
    outer = view;
  }
  
  @Override
  public final void onIdle() {
    // While refreshing, the current content stays visible instead of the loading page. Otherwise
    // the loading page aligns to the top only when the list has no rows.
    if (!outer.refreshing) {
      if (outer.adapter.getCount() == 0) {
        outer.pageState.setAlignTop(true);
      } else {
        outer.pageState.setAlignTop(false);
      }
      // 显示进度页
      outer.pageState.showLoadingForAdapter(
          outer.adapter, outer.contentLayout);
    }
  }

  @Override
  public final void onSuccess(BaseResult result) {
    // exception marks a response with nothing to show. Together with an empty adapter, it decides
    // whether the no-data page replaces the content.
    boolean exception = false;
    outer.pageState.showContentInstead(outer.contentLayout);
    // Only a refresh removes the rows already in the adapter before the new list is applied.
    if (outer.refreshing) {
      outer.adapter.clearItems();
    }
    
    if (result != null) {
      List<MyMusicboxsResult.Box> list = ((MyMusicboxsResult) result).getOrderBoxList();
      outer.freeBox = ((MyMusicboxsResult) result).getFreeBox();
      
      // 刷新免费铃音盒
      if (outer.freeBox != null) {
        MyMusicboxsResult.Box box = outer.freeBox;
        outer.freeBoxLayout.setVisibility(View.VISIBLE);
        outer.timeTitleText.setVisibility(View.GONE);
        WoApplication.getInstance().getGridImages().display(
            box.getMusicboxpicurl(), outer.coverImage, 1);
        outer.titleText.setText(box.getMusicboxname());
        // When the price is missing, 2 is shown. Otherwise the string is parsed and divided by 100
        // with integer division. For example, "500" gives ￥5元/月, and "50" gives 0, which is shown
        // as 免费.
        int price;
        if (box.getPrice() == null) {
          price = 2;
        } else {
          price = Integer.parseInt(box.getPrice()) / 100;
        }
        if (price == 0) {
          outer.priceText.setText("免费");
        } else {
          outer.priceText.setText("￥" + price + "元/月");
        }
        outer.timeText.setText("有效期至：" + CommonUtils.formatDate(box.getValiddate()));
        // A current-list tag equal to "musicbox" plus the name identifies the free box's playlist.
        // The header shows the stop icon for the four active states and the play icon otherwise.
        String purpose = "musicbox" + outer.freeBox.getMusicboxname();
        String tag = null;
        if (PlayerController.getInstance(outer.context) != null
            && PlayerController.getInstance(outer.context).getCurrentList() != null) {
          tag = PlayerController.getInstance(outer.context).getCurrentList().getTag();
        }
        if (tag != null && purpose.equals(tag)) {
          PlayState state = PlayerController.getInstance(outer.context).getPlayState();
          outer.setPlayingIcon(state == PlayState.PLAYING || state == PlayState.OPENING
              || state == PlayState.PREPARE || state == PlayState.REQUEST_PLAY_URL);
        } else {
          outer.setPlayingIcon(false);
        }
      } else { // no free musicbox
        outer.freeBoxLayout.setVisibility(View.GONE);
      }
      
      // 刷新音乐盒列表
      if (list != null && !list.isEmpty()) {
        // Any open swipe row is closed before the rows are replaced.
        if (outer.swipeMenu != null) {
          outer.swipeMenu.reset();
        }
        CommonUtils.refreshAdapter(outer.pageState, outer.adapter, list);
        
        if (outer.adapter.getCount() > 0) {
          int height = ViewUtils.setListViewHeight(outer.musicBoxList);
          outer.adapter.setListHeight(height);
        }
        // 刷新列表个数
        outer.boxList = outer.adapter.getItems();
        int count = outer.boxList == null ? 0 : outer.boxList.size();
        outer.countText.setText(outer.context.getString(
            R.string.mymusic_ring_box_orders, count));
      } else {
        // An empty ordered list counts as no data only when there is also no free box, because a
        // free-box header alone is content.
        exception = outer.freeBox == null;
        outer.countText.setText(outer.context.getString(
            R.string.mymusic_ring_box_orders, 0));
      }
    } else {
      exception = true;
    }
    
    if (outer.refreshing) {
      outer.refreshing = false;
      ToastHelper.show(outer.context, "数据刷新完成!");
      ((Activity) outer.context).getWindow().getDecorView().postInvalidate();
    }
    // Both conditions are needed. For example, a null result with rows already loaded keeps
    // showing those rows, while an empty adapter with no free box shows the no-data page.
    if (outer.adapter.getCount() == 0 && exception) {
      outer.pageState.showNoDataInstead(outer.contentLayout);
    } else {
      outer.pageState.showContentInstead(outer.contentLayout);
    }
  }

  @Override
  public final void onFailure(String errorMsg) {
    // A failed refresh keeps the previous content instead of showing the reload page. It puts back
    // the page index that onVisible zeroed, but only while that index is still 0.
    if (outer.refreshing) {
      outer.refreshing = false;
      if (outer.refreshParam != null) {
        int tempCount = outer.refreshParam.getPageIndex();
        if (tempCount == 0) {
          outer.refreshParam.setPageIndex(outer.savedRefreshCount);
        }
      }
      outer.pageState.showContentInstead(outer.contentLayout);
    } else {
      outer.pageState.showReload();
    }
  }

  @Override
  public final void onFinished() {
    // Does the same cleanup as onFailure, so the flag and the page index are restored whichever of
    // the two callbacks ends the request.
    if (outer.refreshing) {
      outer.refreshing = false;
      if (outer.refreshParam != null) {
        int tempCount = outer.refreshParam.getPageIndex();
        if (tempCount == 0) {
          outer.refreshParam.setPageIndex(outer.savedRefreshCount);
        }
      }
    }
    outer.pageState.showContentInstead(outer.contentLayout);
  }
}
