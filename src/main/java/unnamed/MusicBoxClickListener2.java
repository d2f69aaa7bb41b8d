/*
 * Handles a tap on a music box row's play area. If the box's tag matches the player's current
 * list, it asks the listener to stop. Otherwise it loads the box's members through the adapter and
 * asks the listener to play them, passing the row position saved when the row was bound.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.MyMusicboxsResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.List;

final class MusicBoxClickListener2
  implements View.OnClickListener
{
  private MusicBoxAdapter2 adapter;
  private MyMusicboxsResult.Box box;
  private int position;

  MusicBoxClickListener2(MusicBoxAdapter2 adapter, MyMusicboxsResult.Box box, int position)
  {
    this.adapter = adapter;
    this.box = box;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    if (ViewUtils.isDoubleClick())
      return;
    switch (v.getId())
    {
    case R.id.musicbox_play_layout:
      String boxTag = "musicbox" + this.box.getMusicboxname();
      String playingTag = null;
      if ((PlayerController.getInstance(this.adapter.context) != null) && (PlayerController.getInstance(this.adapter.context).getCurrentList() != null))
        playingTag = PlayerController.getInstance(this.adapter.context).getCurrentList().getTag();
      // A matching tag means this box is the current list, so the tap acts as stop; play state is
      // not checked here.
      if ((boxTag.equals(playingTag)) && (!CommonUtils.isBlank(playingTag)))
      {
        if (this.adapter.listener != null)
          this.adapter.listener.onStop();
      }
      else if (this.adapter.listener != null)
      {
        MusicBoxAdapter2 boxAdapter = this.adapter;
        MyMusicboxsResult.Box clickedBox = this.box;
        List members = boxAdapter.loadMembers(clickedBox);
        int i = this.position;
        this.adapter.listener.onPlay(members, clickedBox.getMusicboxname(), i);
      }
      // Redraws every row so that each play icon is worked out again from the player state after
      // the request.
      this.adapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
  }
}
