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

/**
 * Music box rows; each shows price, validity and a play or stop icon tied to the player's current
 * list.
 */
public final class MusicBoxAdapter2 extends BaseProgressAdapter
{
  protected MusicBoxActionListener listener;
  protected Context context;
  private LayoutInflater inflater = null;
  private List<MusicListItem> memberItems = new ArrayList();
  private ListView listView;

  public MusicBoxAdapter2(Context paramContext, ListView paramListView, View paramView)
  {
    super(false);
    this.context = paramContext;
    this.listView = paramListView;
    this.inflater = LayoutInflater.from(this.context);
  }

  /**
   * The stop drawable means this box is active in the player, and the play drawable means it is
   * not.
   */
  private static void updatePlayIcon(boolean paramBoolean, MusicBoxHolder2 paramMusicBoxHolder2)
  {
    if (paramBoolean)
    {
      paramMusicBoxHolder2.playIcon.setBackgroundResource(R.drawable.v4_musicbox_stop);
        return;
    }
    paramMusicBoxHolder2.playIcon.setBackgroundResource(R.drawable.v4_musicbox_play);
  }

  @Override
  public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MusicBoxHolder2 localMusicBoxHolder2;
    MyMusicboxsResult.Box localBox = (MyMusicboxsResult.Box)this.items.get(paramInt);
    // The ListView is passed as parent but not attached, so the row gets list layout params and
    // the ListView adds it itself.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.v41_musicbox_item_layout, this.listView, false);
      localMusicBoxHolder2 = new MusicBoxHolder2(this);
      localMusicBoxHolder2.title = ((TextView)paramView.findViewById(android.R.id.title));
      localMusicBoxHolder2.price = ((TextView)paramView.findViewById(R.id.musicbox_price));
      localMusicBoxHolder2.validity = ((TextView)paramView.findViewById(R.id.musicbox_time));
      localMusicBoxHolder2.timeText = ((TextView)paramView.findViewById(R.id.musicbox_time_tv));
      localMusicBoxHolder2.picture = ((ImageView)paramView.findViewById(R.id.music_box_pic));
      localMusicBoxHolder2.playIcon = ((ImageView)paramView.findViewById(R.id.musicbox_play_iv));
      paramView.findViewById(android.R.id.content);
      localMusicBoxHolder2.playLayout = ((LinearLayout)paramView.findViewById(R.id.musicbox_play_layout));
      paramView.setTag(localMusicBoxHolder2);
    }
    else
    {
      localMusicBoxHolder2 = (MusicBoxHolder2)paramView.getTag();
    }
    // 8 is View.GONE. Every bind hides the time text, recycled rows included.
    localMusicBoxHolder2.timeText.setVisibility(8);
    WoApplication.getInstance().getGridImages().display(localBox.getMusicboxpicurl(), localMusicBoxHolder2.picture, 1);
    localMusicBoxHolder2.title.setText(localBox.getMusicboxname());
    // Price is an integer string divided by 100 and truncated, e.g. "1500" gives 15 and "199"
    // gives 1. A null price shows 2. A non-numeric price throws NumberFormatException.
    int i = localBox.getPrice() == null ? 2 : Integer.parseInt(localBox.getPrice()) / 100;
    localMusicBoxHolder2.price.setText("￥" + i + "元/月");
    localMusicBoxHolder2.validity.setText("有效期至：" + CommonUtils.formatDate(localBox.getValiddate()));
    // This key must equal the tag of the player's current list for the row to count as active.
    // MusicBoxClickListener2 builds the same key.
    String boxTag = "musicbox" + localBox.getMusicboxname();
    String playingTag = null;
    if ((PlayerController.getInstance(this.context) != null) && (PlayerController.getInstance(this.context).getCurrentList() != null))
      playingTag = PlayerController.getInstance(this.context).getCurrentList().getTag();
    if (boxTag.equals(playingTag))
    {
      PlayState localPlayerState = PlayerController.getInstance(this.context).getPlayState();
      // Opening, preparing and fetching the play URL count as playing, so the stop icon shows
      // before audio starts.
      updatePlayIcon((localPlayerState == PlayState.PLAYING) || (localPlayerState == PlayState.OPENING) || (localPlayerState == PlayState.PREPARE) || (localPlayerState == PlayState.REQUEST_PLAY_URL), localMusicBoxHolder2);
    }
    else
    {
      updatePlayIcon(false, localMusicBoxHolder2);
    }
    // A fresh listener on every bind, so a recycled row acts on the box and position it shows now.
    MusicBoxClickListener2 localMusicBoxClickListener2 = new MusicBoxClickListener2(this, localBox, paramInt);
    localMusicBoxHolder2.playLayout.setOnClickListener(localMusicBoxClickListener2);
    return paramView;
  }

  /**
   * Clears and refills the single shared list on every call, so an earlier returned list changes
   * too.
   */
  public final List loadMembers(MyMusicboxsResult.Box paramBox)
  {
    this.memberItems.clear();
    Iterator localIterator = paramBox.getMemberlists().iterator();
    while (localIterator.hasNext())
    {
      MyMusicboxsResult.Box.Member localMember = (MyMusicboxsResult.Box.Member)localIterator.next();
      this.memberItems.add(new MusicListItem(localMember));
    }
    return this.memberItems;
  }

  public final void setActionListener(DownloadMusicListListener paramDownloadMusicListListener)
  {
  }

  /**
   * Without a listener, clicks on the play area do nothing but redraw.
   */
  public final void setListener(MusicBoxActionListener paramMusicBoxActionListener)
  {
    this.listener = paramMusicBoxActionListener;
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
