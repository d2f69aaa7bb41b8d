/*
 * Handles the server's reply to a music-box delete request started by
 * MyMusicBoxView.requestDeleteBox. It treats the tag as the adapter position of the deleted box,
 * because requestDeleteBox stores that index as the requester's tag. On success it closes any open
 * swipe row, removes the row, resizes the list, hides the list when it becomes empty and updates
 * the count. On failure it shows the server's message.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyMusicboxsResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

final class BoxDeleteListener implements ResultCallback {
  private MyMusicBoxView outer;
  BoxDeleteListener(MyMusicBoxView view) {
    outer = view;
  }
  
  @Override
  public final void onResult(BaseResult result, int tag) {
    if (result.requestSuccess()) {
      outer.swipeMenu.reset();
      // The box name is read before adapter.removeItem(tag) runs. If the player's current list
      // is tagged "musicbox"+name, playback of the deleted box is paused.
      MyMusicboxsResult.Box box = (MyMusicboxsResult.Box) outer.adapter.getItem(tag);
      String purpose = "musicbox" + box.getMusicboxname();
      MusicList musicList = PlayerController.getInstance(outer.context)
          .getCurrentList();
      if (musicList != null) {
        String listTag = musicList.getTag();
        if (!CommonUtils.isBlank(listTag)) {
          if (listTag.equals(purpose)) {
            PlayerController.getInstance(outer.context).pausePlayback();
          }
        }
      }
      outer.adapter.removeItem(tag);
      ToastHelper.show(outer.context, "该铃音盒已成功删除");
      
      // The height is recomputed only after the removal, so it is based on the rows that remain,
      // and the adapter is given the new value.
      int height = ViewUtils.setListViewHeight(outer.musicBoxList);
      outer.adapter.setListHeight(height);
      if (outer.adapter.getCount() == 0) {
        outer.musicBoxList.setVisibility(View.GONE);
      }
      outer.countText.setText(outer.context.getString(
          R.string.mymusic_ring_box_orders, outer.adapter.getCount()));
      // Redraws the whole content view so the shorter list and the new count appear together.
      outer.contentView.postInvalidate();
    } else {
      ToastHelper.show(outer.context, result.getResultmsg());
    }
  }
}
