/*
 * Lists the user's music boxes; each row shows the box's picture, name, monthly price, expiry date
 * and a play or stop button. getItemView builds or recycles each row and picks the icon by
 * comparing the box's tag, "musicbox" plus its name, with the tag of PlayerController's current
 * list. A tap on the play area goes to MusicBoxClickListener2. That listener calls loadMembers and
 * the MusicBoxActionListener set through setListener, then refreshes the list so the icons follow
 * the new player state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.MyMusicboxsResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MusicBoxAdapter2 extends BaseProgressAdapter
{
  protected MusicBoxActionListener listener;
  protected Context context;
  private LayoutInflater inflater = null;
  /**
   * A reused buffer: loadMembers clears and refills it, so a list returned by an earlier call
   * changes on the next call.
   */
  private List<MusicListItem> memberItems = new ArrayList();
  private ListView listView;

  public MusicBoxAdapter2(Context context, ListView listView, View baseView)
  {
    super(false);
    this.context = context;
    this.listView = listView;
    this.inflater = LayoutInflater.from(this.context);
  }

  /**
   * Shows the stop icon when active is true and the play icon otherwise.
   */
  private static void updatePlayIcon(boolean active, MusicBoxHolder2 holder)
  {
    if (active)
    {
      holder.playIcon.setBackgroundResource(R.drawable.v4_musicbox_stop);
        return;
    }
    holder.playIcon.setBackgroundResource(R.drawable.v4_musicbox_play);
  }

  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent)
  {
    MusicBoxHolder2 holder;
    MyMusicboxsResult.Box box = (MyMusicboxsResult.Box)this.items.get(position);
    // A row is inflated only when there is no view to recycle. Its child views are cached in a
    // holder stored as the view's tag, and recycled rows read that holder back.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.v41_musicbox_item_layout, this.listView, false);
      holder = new MusicBoxHolder2(this);
      holder.title = ((TextView)convertView.findViewById(android.R.id.title));
      holder.price = ((TextView)convertView.findViewById(R.id.musicbox_price));
      holder.validity = ((TextView)convertView.findViewById(R.id.musicbox_time));
      holder.timeText = ((TextView)convertView.findViewById(R.id.musicbox_time_tv));
      holder.picture = ((ImageView)convertView.findViewById(R.id.music_box_pic));
      holder.playIcon = ((ImageView)convertView.findViewById(R.id.musicbox_play_iv));
      convertView.findViewById(android.R.id.content);
      holder.playLayout = ((LinearLayout)convertView.findViewById(R.id.musicbox_play_layout));
      convertView.setTag(holder);
    }
    else
    {
      holder = (MusicBoxHolder2)convertView.getTag();
    }
    // The time label is hidden on every bind, for new and recycled rows alike.
    holder.timeText.setVisibility(View.GONE);
    WoApplication.getInstance().getGridImages().display(box.getMusicboxpicurl(), holder.picture, 1);
    holder.title.setText(box.getMusicboxname());
    // A missing price shows 2. Otherwise the price string is parsed and divided by 100 with
    // integer division, so "1500" and "1550" both give 15. A non-numeric price throws
    // NumberFormatException.
    int i = box.getPrice() == null ? 2 : Integer.parseInt(box.getPrice()) / 100;
    holder.price.setText("￥" + i + "元/月");
    holder.validity.setText("有效期至：" + CommonUtils.formatDate(box.getValiddate()));
    String boxTag = "musicbox" + box.getMusicboxname();
    String playingTag = null;
    // playingTag stays null when there is no controller or no current list; boxTag never equals
    // null, so no row then matches.
    if ((PlayerController.getInstance(this.context) != null) && (PlayerController.getInstance(this.context).getCurrentList() != null))
      playingTag = PlayerController.getInstance(this.context).getCurrentList().getTag();
    if (boxTag.equals(playingTag))
    {
      PlayState playState = PlayerController.getInstance(this.context).getPlayState();
      // Playing, opening, preparing and requesting the play URL all show the stop icon, so the
      // button reads stop as soon as playback has been asked for.
      updatePlayIcon((playState == PlayState.PLAYING) || (playState == PlayState.OPENING) || (playState == PlayState.PREPARE) || (playState == PlayState.REQUEST_PLAY_URL), holder);
    }
    else
    {
      updatePlayIcon(false, holder);
    }
    // A new listener is made on every bind, so it carries this row's box and position rather than
    // those of the row the view was recycled from.
    MusicBoxClickListener2 clickListener = new MusicBoxClickListener2(this, box, position);
    holder.playLayout.setOnClickListener(clickListener);
    return convertView;
  }

  /**
   * Wraps every member of the box in a MusicListItem, keeping the box's order, and returns the
   * shared buffer.
   */
  public final List loadMembers(MyMusicboxsResult.Box box)
  {
    this.memberItems.clear();
    Iterator iterator = box.getMemberlists().iterator();
    while (iterator.hasNext())
    {
      MyMusicboxsResult.Box.Member member = (MyMusicboxsResult.Box.Member)iterator.next();
      this.memberItems.add(new MusicListItem(member));
    }
    return this.memberItems;
  }

  public final void setActionListener(DownloadMusicListListener actionListener)
  {
  }

  public final void setListener(MusicBoxActionListener listener)
  {
    this.listener = listener;
  }

  public final void refresh()
  {
    notifyDataSetChanged();
  }

  public final void refreshAll()
  {
    notifyDataSetChanged();
  }
}
