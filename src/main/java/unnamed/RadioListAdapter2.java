package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.List;

/**
 * Radio grid. An item shows the pause icon only when it matches RadioCache's current key and
 * playState is Play.
 */
public final class RadioListAdapter2 extends BaseProgressAdapter
{
  private int itemHeight;
  private int itemWidth;
  private LayoutInflater inflater;
  private ImageLoader imageLoader;
  private RecommendPage page;
  /**
   * Read directly by the click listeners. Null until playRadio, stop or refreshPlayState sets it.
   */
  PlayState2 playState;
  Context context;

  public RadioListAdapter2(Context context, ImageLoader imageLoader, RecommendPage page)
  {
    super(false);
    this.context = context;
    this.imageLoader = imageLoader;
    this.page = page;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder4 holder;
    if (convertView == null)
    {
      // No parent is given, so layout params are set here from itemWidth and itemHeight. Both stay
      // 0 until setItemSize and setItemHeight are called.
      convertView = this.inflater.inflate(R.layout.v45_leku_retui_radio_item_layout, null);
      convertView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
      holder = new ItemViewHolder4();
      holder.iconView = ((ImageView)convertView.findViewById(R.id.radio_iv));
      holder.titleView = ((TextView)convertView.findViewById(R.id.radio_tv));
      holder.actionView = ((ImageView)convertView.findViewById(R.id.play_or_pause));
      // The icon is kept square at the item width.
      holder.iconView.setMaxWidth(this.itemWidth);
      holder.iconView.setMaxHeight(this.itemWidth);
      ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
      layoutParams.height = this.itemWidth;
      layoutParams.width = this.itemWidth;
      holder.iconView.setLayoutParams(layoutParams);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder4)convertView.getTag();
    }
    RadioListResult.Radio radio = (RadioListResult.Radio)this.items.get(position);
    // The "radio_local" entry uses a bundled drawable instead of a downloaded picture.
    if (radio.getRadioid().equals("radio_local"))
      holder.iconView.setImageResource(R.drawable.v4_radio_local_new);
    else
      CommonUtils.loadImage(this.imageLoader, radio.getPicurl(), holder.iconView);
    holder.titleView.setText(radio.getTitle());
    // Fresh listeners on each bind, so a recycled view acts on the radio it shows now.
    holder.actionView.setOnClickListener(new RadioPlayClickListener2(this, radio));
    convertView.setOnClickListener(new RadioItemClickListener2(this, radio));
    if ((((RadioListResult.Radio)this.items.get(position)).getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey())) && (this.playState == PlayState2.Play))
      holder.actionView.setImageResource(R.drawable.v41_pause);
    else
      holder.actionView.setImageResource(R.drawable.v41_btn_play);
    return convertView;
  }

  /**
   * With the first flag true, this only marks the radio current and redraws. Otherwise the second
   * flag true switches to a new radio, and false resumes the current one.
   */
  public final void playRadio(RadioListResult.Radio radio, boolean markOnly, boolean switchRadio)
  {
    // The radio and state are set before any player call, so the row shows pause at once.
    RadioCache.getInstance().setCurrentRadio(radio);
    this.playState = PlayState2.Play;
    notifyDataSetChanged();
    if (!markOnly)
    {
      if (switchRadio)
      {
        RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
        RadioCache.getInstance().setCurrentRadio(radio);
        // The old playback is released before the new radio's list is loaded.
        PlayerController.getInstance(this.context).releaseAll();
        // The local radio has nothing to fetch.
        if (!"radio_local".equals(radio.getRadioid()))
          this.page.loadRadio(radio.getRadioid());
      }
      else
      {
        // Online, a paused, ready or uninitialised player is resumed, and a playing one is left
        // alone. Offline, the next track is tried first.
        if (PlayerController.getInstance(this.context).isOnlineMode())
        {
          PlayState playerState = PlayerController.getInstance(this.context).getPlayState();
          if ((playerState == PlayState.PAUSED) || (playerState == PlayState.READY) || (playerState == PlayState.UNINIT))
          {
            PlayerController.getInstance(this.context).resumeOrPlay();
            // These early returns skip the request and report at the end.
            ViewUtils.sleep(5);
            return;
          }
          if (playerState == PlayState.PLAYING)
          {
            ViewUtils.sleep(5);
            return;
          }
        }
        else if (PlayerController.getInstance(this.context).playNextOrFallback(true))
        {
          ViewUtils.sleep(5);
          return;
        }
        // When nothing is playing or starting, the cached list is replayed, or it is fetched when
        // missing or empty.
        PlayState serviceState = PlayerController.getInstance(this.context).getServiceState();
        if ((serviceState != PlayState.PLAYING) && (serviceState != PlayState.OPENING) && (serviceState != PlayState.REQUEST_PLAY_URL))
        {
          List resourceList = RadioCache.getInstance().getResourceList(RadioCache.getInstance().currentRadioId);
          if ((resourceList != null) && (!resourceList.isEmpty()))
            this.page.playList(resourceList);
          else if (!"radio_local".equals(radio.getRadioid()))
            this.page.loadRadio(RadioCache.getInstance().currentRadioId);
        }
      }
      // Only reached on the paths that did not return early.
      RequestDispatcher.getInstance().request(114);
      ReportManager.getInstance().report(114, 1, 2);
    }
    ViewUtils.sleep(5);
  }

  @Override
  public final void setItems(List items)
  {
    // The list is kept by reference, not copied.
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * The image loader is resized only when the width changes, always square.
   */
  public final void setItemSize(int width)
  {
    if (this.itemWidth != width)
    {
      this.itemWidth = width;
      this.imageLoader.setImageSize(this.itemWidth, this.itemWidth);
    }
  }

  /**
   * Marks the adapter stopped and redraws every item.
   */
  public final void stop()
  {
    PlayerController.getInstance(this.context).pausePlayback();
    this.playState = PlayState2.Stop;
    notifyDataSetChanged();
  }

  public final void setItemHeight(int height)
  {
    if (this.itemHeight != height)
      this.itemHeight = height;
  }

  /**
   * Takes playState from the player's online playback, so the icons match after outside changes.
   */
  public final void refreshPlayState()
  {
    if (PlayerController.getInstance(this.context).isPlayingOnline())
      this.playState = PlayState2.Play;
    else
      this.playState = PlayState2.Stop;
    notifyDataSetChanged();
  }
}
