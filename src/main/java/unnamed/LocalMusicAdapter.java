/*
 * Lists local songs, .wo ringtones or uploaded ringtone records, chosen by listType, and lets each
 * row be played, paused, set as a ring, re-uploaded or deleted. setItems wraps raw entries into
 * LocalSongDetail rows and copies the current player item's position and play state into them. The
 * shared PlayerController drives playback, and the three listeners registered by
 * bindPlayerCallbacks update the rows' curPlay and curPos as progress, state and track change,
 * while playingPosition records the playing row. Call bindPlayerCallbacks before relying on live
 * updates and unbindPlayerCallbacks to clear the playing row and remove the listeners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.http.result.UserRecordResult;
import cn.com.wo.ui.WoSwipListView;
import cn.com.wo.v4.control.RoundProgressBar;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 系统本地存储的音乐
 * 其他: 播放、上传、删除等
 */
@SuppressWarnings({"rawtypes","unchecked"})
public final class LocalMusicAdapter extends BaseProgressAdapter
{
    /**
     * 来源于本地.wo目录铃音列表
     */
    public static final int WO_RING = 1;
    
    /**
     * 来源于本地音乐文件
     */
    public static final int LOCAL_MUSIC = 0;
    
    /**
     * 自然铃音上传列表
     */
    public static final int CBRT_RINGS = 3; 
    
    /* Controller */
    
    /**
     * 播放控制类
     */
    protected PlayerController playerController;
    
    /* Data Section */
    
    /**
     * 当前正在播放在条目索引
     */
    protected int playingPosition = -1;
    
    /**
     * 界面上下文
     */
    
    Context context;
    
    /**
     * 列表视图
     */
    
    private ListView listView;
    
    /**
     * 布局加载器
     */
    
    private LayoutInflater inflater = null;
    
    /**
     * 记录当前的操作监听者
     */
    
    ItemSelectListener2 itemActionListener;
    
    /**
     * 铃音类型
     */
    
    int listType = LOCAL_MUSIC;
    
    /**
     * 确认类对话框
     */
    
    private ConfirmDialog confirmDialog;
    
    /**
     * 列表显示状态的监听类
     */
    
    EmptyStateListener emptyStateListener = null;
    
    // Only read for CBRT_RINGS rows: true shows the play and ring-setting controls and hides the
    // upload status; false does the reverse and shows the status label.
    public boolean isEditMode = false;
    
    /**
     * 是否在更新process
     */
    
    boolean isNotifying = false;
    
    /**
     * 播放状态监听器
     */
    
    private PlayerListener playerStateCallback = new PlayerStateListener(this);
    
    /**
     * 歌曲变更监听器
     */
    
    private SongCallback playingCallback = new PlayingChangedListener(this);
    
    /**
     * 进度变更监听器
     */
    
    private SizeChangedListener progressCallback = new PlayProgressListener(this);
    
    /**
     * 处理播放信息
     */
    
    private ItemSelectListener playInfoHandler;
    
    /**
     * 滑动动作回调
     */
    
    private SwipeMenuTouchListener actionCallback;
    
    /* Init Section */
    
    /**
     * 本地库播放及管理音乐
     * @param context 上下文环境
     * @param listView 列表视图
     */
    
    public LocalMusicAdapter(Context context, ListView listView, int listType)
    {
        super(false);
        this.context = context;
        this.listView = listView;
        this.listType = listType;
        inflater = LayoutInflater.from(context);
        // Both fields get the same PlayerController singleton, once as the controller and once as
        // the ItemSelectListener that onRingRemoved notifies; the listeners are not registered
        // here, bindPlayerCallbacks does that.
        playerController = PlayerController.getInstance(context);      
        playInfoHandler = PlayerController.getInstance(context);
    }
    
    /**
     * 本地库播放及管理音乐
     * @param context 上下文环境
     * @param listView 列表视图
     * @param callback 操作回调
     */
    
    public LocalMusicAdapter(Context context, ListView listView, int listType, SwipeMenuTouchListener callback)
    {    
        // All setup goes through the three-argument constructor; the callback is kept so
        // notifyDataSetChanged can skip refreshes while its isAnimating flag is set.
        this(context, listView, listType);
        actionCallback = callback;
    }
    
    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {
        // setItems wraps each entry in a LocalSongDetail, so this cast holds for lists set through
        // it.
        final LocalSongDetail item = (LocalSongDetail) items.get(position);
        ItemViewHolder3 holder = null;

        // A new row is inflated and its twelve views cached in an ItemViewHolder3 tag; recycled
        // rows reuse that tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.v46_local_music_manager_item_layout,  listView, false);
            holder = new ItemViewHolder3(this);
            holder.indexView = (TextView) convertView.findViewById(R.id.music_item_id);
            holder.titleView = (TextView) convertView.findViewById(android.R.id.title);
            holder.singerView = (TextView) convertView.findViewById(R.id.music_item_singer);
            holder.layoutA = (LinearLayout) convertView.findViewById(R.id.music_item_play_layout);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.music_item_play);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.music_item_progress);
            holder.durationView = (TextView) convertView.findViewById(R.id.tv_playing_time);
            holder.layoutB = (LinearLayout) convertView.findViewById(R.id.music_item_set_ring_layout);
            holder.timeView = (TextView) convertView.findViewById(R.id.music_item_size);
            holder.layoutC = (LinearLayout) convertView.findViewById(R.id.music_singer_layout);
            holder.iconView = (ImageView) convertView.findViewById(R.id.music_item_set_ring);
            holder.statusView = (TextView) convertView.findViewById(R.id.music_item_set_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder3) convertView.getTag();
        }
        
        if (item != null)
        { 
            // Row numbers start at 1, e.g. position 0 shows 1.
            holder.indexView.setText(String.valueOf(position + 1));
            holder.titleView.setText(item.getTitle());
            holder.singerView.setText(item.getSinger());
            holder.durationView.setText("00:48");
            holder.timeView.setText(CommonUtils.formatFileSize(item.getFileSize()));
            // Listeners are created anew on each bind because holders are recycled; each captures
            // the current position and item, and setOnClickListener replaces the previous song's
            // listener.
            holder.layoutA.setOnClickListener(new PlayClickListener(this, holder, position));
            
            // 歌曲在播放
            if (item.isCurPlay())
            {
                holder.playIcon.setImageResource(R.drawable.v4_music_item_pause_yellow_icon);
                holder.titleView.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.v4_round_progress_color));
                // setMax is skipped when no duration is known; e.g. duration 30000 and curPos
                // 12000 draw the ring forty percent full.
                if (item.getDuration() > 0)
                {
                    holder.progressBar.setMax(item.getDuration());
                    holder.progressBar.setProgress(item.getCurPos());
                }
            }
            // 暂停状态
            else
            {
                holder.titleView.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.v3_main_font));
                holder.playIcon.setImageResource(R.drawable.v4_music_item_play_yellow_icon);
                // Non-playing rows reset progress to 0 so a recycled row does not show another
                // song's position.
                holder.progressBar.setProgress(0);
            }
                                    
            holder.layoutB.setOnClickListener(new RingSettingClickListener(this, holder, position, item));
            
            // ReuploadClickListener checks the label text itself, so attaching it to every row
            // only triggers on rows that show the re-upload prompt.
            holder.statusView.setOnClickListener(new ReuploadClickListener(this, item));
        }
        
        // 展示设置铃音按钮
        switch (listType)
        {
            // LOCAL_MUSIC hides the ring-setting layout and the duration label; WO_RING shows
            // both.
            case LOCAL_MUSIC:
                holder.layoutB.setVisibility(View.GONE);
                holder.durationView.setVisibility(View.GONE);
                break;
            case WO_RING:
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.durationView.setVisibility(View.VISIBLE);
                break;
            // CBRT_RINGS rows hide the singer and index and switch between the edit layout and the
            // status layout on isEditMode.
            case CBRT_RINGS:
                holder.singerView.setVisibility(View.GONE);
                LocalSongDetail detailcbrt=(LocalSongDetail)items.get(position);
                if(isEditMode)
                {
                	holder.layoutA.setVisibility(View.VISIBLE);
                	holder.iconView.setVisibility(View.VISIBLE);
                	holder.layoutB.setVisibility(View.VISIBLE);
                	holder.layoutB.setClickable(true);
                	holder.durationView.setVisibility(View.GONE);
                	holder.layoutC.setVisibility(View.GONE);
                	holder.indexView.setVisibility(View.GONE);
 
                    holder.statusView.setVisibility(View.GONE);
                }
                else
                {
                	holder.indexView.setVisibility(View.GONE);
                	holder.durationView.setVisibility(View.VISIBLE);
                	holder.layoutC.setVisibility(View.GONE);
                    holder.layoutA.setVisibility(View.GONE);
                    holder.layoutB.setVisibility(View.VISIBLE);
                    holder.iconView.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.layoutB.setClickable(false);
                    holder.statusView.setBackgroundResource(R.drawable.transparent);
                    holder.statusView.setTextColor(Color.parseColor("#fa9061"));
                    
                    // info1 holds the record's check state and info2 its upload status, as copied
                    // in setItems; getInfo1 must not be null here because equals is called on it.
                    if(detailcbrt.getInfo1().equals(UserRecordResult.UserRecord.CHECKING))
                    {                    	
                    	holder.statusView.setText("审核中");
                    }
                    else if(detailcbrt.getInfo1().equals(UserRecordResult.UserRecord.UNCHECK))
                    {
                    	holder.statusView.setText("审核驳回");
                    }
                    else if(detailcbrt.getInfo1().equals(UserRecordResult.UserRecord.WAITSUBMIT)||detailcbrt.getInfo1().equals(UserRecordResult.UserRecord.CHECKED))
                    {
                    	
                    	// For waiting or checked records, any upload status other than
                    	// UPLOADSTATUS_ONE shows the re-upload prompt styled as a white-text
                    	// button, which ReuploadClickListener answers; otherwise a blank label is
                    	// shown.
                    	if(!detailcbrt.getInfo2().equals(UserRecordResult.UserRecord.UPLOADSTATUS_ONE))
                    	{
                    		holder.statusView.setText("请重新上传");
                    		holder.statusView.setBackgroundResource(R.drawable.v45_play_all_selector);
                            holder.statusView.setTextColor(Color.WHITE);
                    	}
                    	else
                    	{
                    		holder.statusView.setText(" ");
                    	}
                    }
                    else
                    {
                    	// Unknown check states fall back to a single space, leaving the label
                    	// blank.
                    	holder.statusView.setText(" ");
                    }
                }
               
                break;
            default:
                break;
        }
         
        return convertView;
    }
    
    /**
     * 条目删除后调整列表高度并通知处理者
     */
    
    public final void onRingRemoved(int position, MusicItem item) {
        // Shrinks the ListView by percent pixels and passes the new height to setListHeight. For
        // example, a height of 600 with percent 120 becomes 480. The listView must have layout
        // params with a pixel height.
        if (listView != null) {
            android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height -= percent;
            listView.setLayoutParams(params);
            setListHeight(params.height);
        }

        // playInfoHandler is the PlayerController singleton set in the constructor, so the removed
        // item is passed to its onSongSelected.
        if (playInfoHandler != null) {
            playInfoHandler.onSongSelected(item);
        }
    }
    
    /**
     * 开始设置铃音设置
     * @param position
     * @param tag
     */
    
    public final void startLocalRing(int position, String tag)
    {
        MusicItem song = (MusicItem)items.get(position);
        
        // A RingDownloader is built only when CommonUtils.checkSdCard reports usable storage;
        // otherwise a toast shows the storage_invalid text and nothing is downloaded. The tag
        // passes through unchanged, e.g. local_ring_setting from RingSettingClickListener.
        if (CommonUtils.checkSdCard(context, false))
        {
            RingDownloader downloader = new RingDownloader(context, song, null, tag);
            downloader.requestAndDownload();
        }
        else
        {
            ToastHelper.show(context, context.getString(R.string.storage_invalid));
        }
    }
    
    /**
     * 显示删除提示
     * @param position
     */
    
    public final void showDeleteDialog(int position, SwipeMenuTouchListener callback)
    {
        // A new dialog replaces confirmDialog on each call; DeleteRingFileCallback captures
        // position now and reads items at that index on confirm, so the list must not change while
        // the dialog is open.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setPositiveText("确定");
        confirmDialog.setNegativeText("取消");
        confirmDialog.setMessageText("是否删除该振铃？");
        confirmDialog.applyCancelBehavior();
        confirmDialog.setListener(new DeleteRingFileCallback(this, position, callback));
        confirmDialog.show();
    }
    
    /* Public Method */
    
    /**
     * 描述: 播放或暂停 
     * @param holder
     * @param position
     */
    
    public final void playOrPause(ItemViewHolder3 holder, int position)
    {
        // Returns early when ViewUtils.isDoubleClick reports a double click.
        if (ViewUtils.isDoubleClick())
            return;

        // A null controller is fetched again and the listeners rebound so progress updates reach
        // this adapter.
        if (playerController == null)
        {
            playerController = PlayerController.getInstance(context);
            bindPlayerCallbacks();
        }
        
        // Tapping the playing row pauses it and clears its state; tapping any other row clears all
        // rows and starts that one.
        if (playingPosition == position && playerController != null)
        {
            playerController.stopProgressTicks();
            playerController.pausePlayback();
            holder.progressBar.setProgress(0);
            playingPosition = -1;
            clearPlayingState(position);
        }
        else
        {
            clearAllPlayingStates();
            List<SongDownloadInfoResult.SongDownloadInfo> songInfos = null;
            
            // LOCAL_MUSIC plays the whole list in loop-all mode starting at the tapped row, after
            // registering a download-list radio in RadioCache; the playlist key is the tag
            // followed by the radio id.
            if (listType == LOCAL_MUSIC)
            {
                RadioListResult.Radio radio = new RadioListResult.Radio();
                
                radio.setTag("listdownload");
                radio.setTitle("我的下载");
                radio.setRadioid("000003");
                                
                RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
                RadioCache.getInstance().setCurrentRadio(radio);
                
                // releaseAll comes before the library loads items, and playback then starts at the
                // tapped position.
                playerController.releaseAll();
                MusicLibrary.getInstance(context, null).playItems(items, "listdownload" + "000003");
                playerController.playListItem(MusicLibrary.getInstance(context, null).getPlaylist(), position);
                playerController.setPlayMode(new LoopAllPlayMode());
            }
            else if (listType == WO_RING)
            {
            	// WO_RING loads just the tapped item through MusicLibrary and plays playlist index
            	// 0; the controller's available song infos are read first and restored as backup
            	// infos afterwards when not null. CBRT_RINGS below does the same through
            	// playRingtone.
            	songInfos = playerController.getAvailableSongInfos();
            	
                MusicLibrary.getInstance(context, null).playLocalFile((MusicItem)items.get(position));
                playerController.stopProgressTicks();
                playerController.playListItem(MusicLibrary.getInstance(context, null).getPlaylist(), 0);
                if (songInfos != null)
                {
                	playerController.setBackupSongInfos(songInfos);
                }
            }
            else if (listType == CBRT_RINGS)
            {
            	songInfos = playerController.getAvailableSongInfos();
            	
                MusicLibrary.getInstance(context, null).playRingtone((MusicItem)items.get(position));
                playerController.stopProgressTicks();
                playerController.playListItem(MusicLibrary.getInstance(context, null).getPlaylist(), 0);
                if (songInfos != null)
                {
                	playerController.setBackupSongInfos(songInfos);
                }
            }

            // 修改播放状态
            LocalSongDetail detail = (LocalSongDetail) items.get(position);
            // The tapped row is marked playing at position 0 before the player reports progress,
            // so it shows the pause icon on the next refresh.
            detail.setCurPlay(true);
            detail.setCurPos(0);
            notifyDataSetChanged();
            playingPosition = position;
        }
    }
    
    /* Set & Get */
    
    /**
     * 描述: 设置滑动动作回调类
     * @param callback
     */
    
    public final void setActionCallback(SwipeMenuTouchListener callback) {
        actionCallback = callback;
    }

    @Override
    public final void setItems(List objects) {

        // isNotifying is true while rows are rebuilt so PlayProgressListener and
        // PlayingChangedListener skip their updates; the finally block clears it even if a cast or
        // duration lookup throws.
        isNotifying = true;
        try {
            ArrayList<LocalSongDetail> realItems = new ArrayList<LocalSongDetail>();

            // objects must be non-null and hold LocalSong entries for LOCAL_MUSIC and WO_RING or
            // UserRecord entries for CBRT_RINGS; for any other listType no row is added.
            for (Object obj : objects) {
                if (listType == LOCAL_MUSIC || listType == WO_RING) {
                    LocalSong item = (LocalSong) obj;
                    LocalSongDetail detail = new LocalSongDetail(item.getUrl());
                    detail.setCurPlay(false);
                    detail.setCurPos(0);
                    detail.setTitle(item.getTitle());
                    detail.setSinger(item.getSinger());

                    // Each row's duration is computed from its file with
                    // MusicRecordActivity.getAudioDuration.
                    if (detail.getUrl() != null) {// 计算文件时长
                        int dur = MusicRecordActivity.getAudioDuration(
                                context, item.getUrl());

                        detail.setDuration(dur);
                    }

                    if (playerController != null
                            && playerController.getCurrentItem() != null) {
                        MusicItem playItem = playerController.getCurrentItem();

                        // Only a non-Http, non-Radio current item is matched, by URL, so the
                        // entry's URL must not be null; a match copies the player's position, and
                        // marks the row playing only in the playing state, so a paused song keeps
                        // its position but shows the play icon.
                        if (playItem.getType() != MusicType.Http
                                && playItem.getType() != MusicType.Radio) {
                            boolean needUpdateState = item.getUrl().equals(playItem.getUrl());

                            if (needUpdateState) {
                                detail.setCurPos(playerController
                                        .getPosition());

                                if (playerController.isPlayingState()) {
                                    detail.setCurPlay(true);
                                }
                            }
                        }
                    }

                    realItems.add(detail);
                } else if (listType == CBRT_RINGS) {
                    UserRecordResult.UserRecord item = (UserRecordResult.UserRecord) obj;
                    // Upload records are typed Http with an empty singer; check state and upload
                    // status go into info1 and info2 for the status label in getItemView.
                    LocalSongDetail detail = new LocalSongDetail();
                    detail.setCurPlay(false); // 是否在播放
                    detail.setCurPos(0); // 当前播放位置
                    detail.setInfo1(item.getCheckstate());
                    detail.setInfo2(item.getUploadstatus());
                    detail.setTitle(item.getAudioname());
                    detail.setId(item.getAudioid());
                    detail.setUrl(item.getFileurl());
                    detail.setSinger("");
                    detail.setType(MusicType.Http);

                    if (detail.getUrl() != null) {// 计算文件时长
                        int dur = MusicRecordActivity.getAudioDuration(context,
                                item.getFileurl());

                        detail.setDuration(dur);
                    }

                    if (playerController != null
                            && playerController.getCurrentItem() != null) {
                        MusicItem playItem = playerController.getCurrentItem();
                        // An Http current item matches a record when either the ids or the content
                        // ids are both non-null and equal.
                        if (playItem.getType() == MusicType.Http) {
                            String ci = playItem.getContentId();
                            String id = playItem.getId();

                            boolean needUpdateState = (detail.getId() != null
                                    && id != null && detail.getId().equals(
                                    id))
                                    || (detail.getContentId() != null
                                            && ci != null && detail
                                            .getContentId().equals(ci));
                            if (needUpdateState) {
                                detail.setCurPos(playerController
                                        .getPosition());

                                if (playerController.isPlayingState()) {
                                    detail.setCurPlay(true);
                                }
                            }
                        }
                    }
                    realItems.add(detail);
                }
            }

            // The wrapped list, not objects, becomes items, so after this call items holds only
            // LocalSongDetail rows.
            super.setItems(realItems);
        } finally {
            isNotifying = false;
        }
    }
    
    /* Inner Method */
    
    /**
     * 显示删除歌曲提示框
     * @param position
     */
    
    public final void showDeleteSongDialog(int position)
    {
        // The row is cast to LocalSong, which the LocalSongDetail rows built by setItems must be
        // for this to work; its title goes into the dialog message.
        LocalSong item = (LocalSong) items.get(position);
        String songName = item.getTitle();

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("删除歌曲");
        confirmDialog.setPositiveText("确定");
        confirmDialog.setNegativeText("取消");
        confirmDialog.setMessageText("是否删除本地歌曲《" + songName + "》？");
        confirmDialog.applyCancelBehavior();
        // DeleteConfirmCallback captures position and item now and removes by position on confirm,
        // so the list should not change while the dialog is shown.
        confirmDialog.setListener(new DeleteConfirmCallback(this, position, item));
        confirmDialog.show();
    }
    
    /**
     * 绑定播放器回调
     */

    public final void bindPlayerCallbacks() {
        // Pair each call with unbindPlayerCallbacks, which removes the same three listener
        // objects; they are created once per adapter, so removal finds the instances added here.
        if (playerController == null) {
            playerController = PlayerController.getInstance(context);
        }

        playerController.addProgressListener(progressCallback);
        playerController.addStateListener(playerStateCallback);
        playerController.addTrackListener(playingCallback);
    }
    
    /**
     * 描述: 清理播放位置状态
     * @param position
     */
    
    public final void clearPlayingState(int position)
    {
        if (items == null || items.size() < 0)
            return;
        
        // Out-of-range positions, including the -1 used when nothing plays, are ignored; otherwise
        // the row is reset and the list refreshed.
        if (position < items.size() && position >= 0) {
            if (items.get(position) != null) {
                LocalSongDetail detail = (LocalSongDetail) items.get(position);

                detail.setCurPlay(false);
                detail.setCurPos(0);
                notifyDataSetChanged();
            }
        }
    }
    
    /**
     * 清理当前播放歌曲的上次播放状态，并解除播放器回调
     */
    
    public final void unbindPlayerCallbacks() {
        if (playerController != null) {
            // The playing row is reset before the index is cleared, then each listener is removed
            // from the controller.
            clearPlayingState(playingPosition);
            playingPosition = -1;

            if (progressCallback != null) {
                playerController.removeProgressListener(progressCallback);
            }

            if (playerStateCallback != null) {
                playerController.removeStateListener(playerStateCallback);
            }

            if (playingCallback != null) {
                playerController.removeTrackListener(playingCallback);
            }
        }
    }
    
    /**
     * 清理全部歌曲状态
     */

    public final void clearAllPlayingStates() {
        // Resets every row without calling notifyDataSetChanged; callers refresh afterwards, as
        // playOrPause and PlayingChangedListener do.
        if (items == null || items.size() <= 0)
            return;

        for (int i = 0; i < items.size(); i++) {

            LocalSongDetail detail = (LocalSongDetail) items.get(i);
            detail.setCurPlay(false);
            detail.setCurPos(0);
        }
    }
        
    /**
     * 查找与播放歌曲对应的条目，并记录其位置
     * @param playItem
     * @return
     */

    public final LocalSongDetail findItemByPlayInfo(MusicItem playItem) {
        // Besides returning the match, this sets playingPosition to its index, so progress
        // callbacks keep the playing index current; with no match playingPosition is left
        // unchanged.
        if (playItem != null) {

            // Local items are matched by URL, so every row's URL must be non-null; Http and Radio
            // items match on id or content id, as in setItems.
            if (playItem.getType() != MusicType.Http
                    && playItem.getType() != MusicType.Radio) {

                String url = playItem.getUrl();

                for (int i = 0; i < items.size(); i++) {
                    LocalSongDetail songClip = (LocalSongDetail) items.get(i);

                    boolean needUpdateState = songClip.getUrl().equals(url);

                    if (needUpdateState) {
                        playingPosition = i;
                        return songClip;
                    }
                }
            } else {
                String ci = playItem.getContentId();
                String id = playItem.getId();

                for (int i = 0; i < items.size(); i++) {
                    LocalSongDetail songClip = (LocalSongDetail) items.get(i);
                    boolean needUpdateState = (songClip.getId() != null
                            && id != null && songClip.getId().equals(id))
                            || (songClip.getContentId() != null
                                    && ci != null && songClip.getContentId()
                                    .equals(ci));

                    if (needUpdateState) {
                        playingPosition = i;
                        return songClip;
                    }
                }
            }
            return null;
        }

        return null;
    }
    
    /**
     * 描述: 设置列表条目操作监听者
     * @param listener
     */
    
    public final void setItemActionListener(ItemSelectListener2 listener)
    {
        itemActionListener = listener;
    }
    
    /**
     * 描述: 设置是否空监听器
     * @param listener
     */
    
    public final void setEmptyStateListener(EmptyStateListener listener)
    {
        emptyStateListener = listener;
    }
    
    @Override
    public final void notifyDataSetChanged() {

        // 列表滑动或滑动动画进行时不刷新
        if (!(listView instanceof WoSwipListView) || !((WoSwipListView) listView).isSwiping()) {
            // A skipped refresh is not queued; row data changed meanwhile appears only at the next
            // notifyDataSetChanged that passes both checks.
            if(null == actionCallback || !actionCallback.isAnimating)
            {            
                super.notifyDataSetChanged();
            }
        }
    }
}
