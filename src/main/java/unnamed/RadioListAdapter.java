/*
 * Adapter for a grid of radio stations that also drives radio playback. Each cell shows the
 * station's picture and title, plus a play or pause icon chosen from the cache's current radio and
 * playState. The icon tap goes to RadioPlayClickListener and the cell tap to
 * RadioItemClickListener; both call playOrToggle. playOrToggle records the current radio in
 * RadioCache and then either resumes the player or loads the station's tracks through the page.
 * stopPlaying and refreshPlayState keep playState in step with the player.
 */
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

public final class RadioListAdapter extends BaseProgressAdapter {

    private RadioPage page;

    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    private int itemSize;

    /**
     * Read by the click listeners. It stays null until playOrToggle, stopPlaying or
     * refreshPlayState sets it, and null is never equal to Play, so the cells show the play icon.
     */
    PlayState2 playState;

    Context context;

    public RadioListAdapter(Context context, ImageLoader imageLoader, RadioPage page) {
        super(false);
        this.context = context;
        this.imageLoader = imageLoader;
        this.page = page;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder = null;
        // Size and child views are set only when a cell is first inflated. A recycled cell keeps
        // the size it was built with, so setItemSize needs to run before cells exist.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v41_radio_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            holder = new ImageTextHolder(this);
            holder.picture = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            convertView.findViewById(R.id.animi);
            holder.icon = (ImageView) convertView.findViewById(R.id.play_or_pause);
            holder.picture.setMaxWidth(itemSize);
            holder.picture.setMaxHeight(itemSize);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }
        RadioListResult.Radio radio = (RadioListResult.Radio) items.get(position);
        // The local station uses a bundled image instead of a downloaded one.
        if (radio.getRadioid().equals("radio_local")) {
            holder.picture
                    .setImageResource(com.iflytek.womusicclient.R.drawable.v4_radio_local_new);
        } else {
            CommonUtils.loadImage(imageLoader, radio.getPicurl(), holder.picture);
        }
        holder.title.setText(radio.getTitle());
        // Listeners are rebuilt on every bind, so a recycled cell acts on the radio it now shows.
        holder.icon.setOnClickListener(new RadioPlayClickListener(this, radio));
        convertView.setOnClickListener(new RadioItemClickListener(this, radio));

        // Only the current station shows pause, and only while playState is Play; every other cell
        // shows play.
        if (((RadioListResult.Radio) items.get(position)).getUniqueId()
                .equals(RadioCache.getInstance().getCurrentRadioKey())
                && playState == PlayState2.Play) {
            holder.icon.setImageResource(R.drawable.v41_pause);
        } else {
            holder.icon.setImageResource(R.drawable.v41_btn_play);
        }
        return convertView;
    }

    public final void playOrToggle(RadioListResult.Radio radio, boolean enterAnimi, boolean replaceQueue) {

        // The radio becomes current and the state becomes Play before any player call, so the
        // redraw shows pause at once.
        RadioCache.getInstance().setCurrentRadio(radio);

        // 1初始化状态
        playState = PlayState2.Play;
        notifyDataSetChanged();

        // With enterAnimi true, nothing else runs except the final sleep.
        if (!enterAnimi) {
            // replaceQueue true switches stations. The radio is stored in the cache and the player
            // is released. The page then loads local music for the radio_local id, or searches by
            // the radio's id.
            if (replaceQueue) {
                // 1复制到全局结果集
                RadioCache cache = RadioCache.getInstance();

                cache.putRadio(radio.getRadioid(), radio);
                RadioCache.getInstance().setCurrentRadio(radio);
                // 2释放游标
                PlayerController.getInstance(context).releaseAll();
                // 3.播放
                if ("radio_local".equals(radio.getRadioid())) {
                    page.loadLocalMusic();
                } else {
                    page.search(radio.getRadioid());
                }
            } else {
                // 1如果正在播放中|缓冲中|暂停，则立刻返回
                if (PlayerController.getInstance(context).isOnlineMode()) {
                    PlayState state = PlayerController.getInstance(context).getPlayState();
                    if (state == PlayState.PAUSED || state == PlayState.READY || state == PlayState.UNINIT) {
                        PlayerController.getInstance(context).resumeOrPlay();
                        ViewUtils.sleep(5);
                        return;
                    } else if (state == PlayState.PLAYING) {
                        ViewUtils.sleep(5);
                        return;
                    }
                } else {
                    // When playNextOrFallback returns true, the method returns early.
                    boolean restored = PlayerController.getInstance(context).playNextOrFallback(
                            true);
                    if (restored) {
                        ViewUtils.sleep(5);
                        return;
                    }
                }
                // Tracks are loaded only if the service is not playing, opening or requesting a
                // play URL. A cached resource list for the current radio id is played shuffled;
                // without one, the page loads local music or searches by that id.
                PlayState state = PlayerController.getInstance(context).getServiceState();
                if (state != PlayState.PLAYING && state != PlayState.OPENING
                        && state != PlayState.REQUEST_PLAY_URL) {
                    List list =
                            RadioCache.getInstance().getResourceList(
                                    RadioCache.getInstance().currentRadioId);
                    if (list != null && !list.isEmpty()) {
                        page.playShuffled(list);
                    } else {
                        if ("radio_local".equals(radio.getRadioid())) {
                            page.loadLocalMusic();
                        } else {
                            page.search(RadioCache.getInstance().currentRadioId);
                        }
                    }
                }
            }
            // Reached only when enterAnimi is false and no early return was taken.
            RequestDispatcher.getInstance().request(114);
            ReportManager.getInstance().report(114, 1, 2);
        }
        ViewUtils.sleep(5);
    }

    @Override
    public final void setItems(List items) {
        // The caller's list object itself becomes the adapter's list.
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setItemSize(int size) {
        // The loader's target size is updated only on a real change; cells already inflated keep
        // their old size.
        if (itemSize != size) {
            itemSize = size;
            imageLoader.setImageSize(itemSize, itemSize);
        }
    }

    public final void stopPlaying() {
        // The current radio stays in the cache. A later icon tap on the same station therefore
        // finds playState Stop and takes the resume path of playOrToggle instead of reloading.
        PlayerController.getInstance(context).pausePlayback();
        playState = PlayState2.Stop;
        notifyDataSetChanged();
    }

    public final void refreshPlayState() {
        // Play is set only when the player reports online playback; every other case sets Stop.
        if (PlayerController.getInstance(context).isPlayingOnline()) {
            playState = PlayState2.Play;
        } else {
            playState = PlayState2.Stop;
        }
        notifyDataSetChanged();
    }

}
