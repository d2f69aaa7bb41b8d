/*
 * Shows friend activity entries as rows with an avatar, nickname, description, song name, time,
 * vote count and mm:ss duration, plus a play/pause icon that marks the row at playingPosition. A
 * tap on the icon goes through DynamicPlayClickListener to togglePlay, which either stops the
 * playing row or starts the tapped one. Type "4" entries need a lookup first: the position is kept
 * in pendingPosition, a MusicboxInfoRequest runs while a loading dialog shows, and
 * DynamicMusicboxCallback then plays the returned list or resets playingPosition. Other entries
 * are wrapped as a one-item list and passed straight to the PlaylistHandler.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.FriendDynamicResult$FriendDynamic;
import cn.com.wo.http.result.FriendDynamicResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

public final class DynamicListAdapter extends BaseProgressAdapter {
	/**
	 * Package-visible so DynamicMusicboxCallback can show its failure toast with it.
	 */
	Context context;
	private LayoutInflater inflater = null;
	
	  /**
	   * Position of the tapped type "4" entry whose lookup is running; DynamicMusicboxCallback
	   * passes it to play.
	   */
	  int pendingPosition=-1;
	  /**
	   * Created on the first type "4" tap and reused afterwards; shown here and dismissed by
	   * DynamicMusicboxCallback.
	   */
	  LoadingDialog2 loadingDialog = null;
	  /**
	   * Row drawn with the pause icon, or -1 for none. It is set before playback is confirmed, so
	   * a failed lookup has to reset it.
	   */
	  int playingPosition=-1;
	  /**
	   * Receives play and stop requests. While it is null, taps only change playingPosition and
	   * the icons.
	   */
	  protected PlaylistHandler playbackListener;
	  
	  /**
	   * The controller and the request below are created together on the first type "4" tap and
	   * then reused.
	   */
	  private RequestController requestTask;    //网络请求
	  private MusicboxInfoRequest request; //网络请求

	  /**
	   * Built when the adapter is created so it holds this adapter; every request run by
	   * requestTask reports to it.
	   */
	  private RequestCallback callback = new DynamicMusicboxCallback(this);

	
	public DynamicListAdapter(Context context) {
		super(false);
		new ArrayList<>();
		this.context = context;
        inflater = LayoutInflater.from(context);
	}
	
	@Override
	  public final View getItemView(int position, View convertView, ViewGroup parent) {
		DynamicViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v4_dynamic_list_item_layout, null);
			holder = new DynamicViewHolder(this);

		      holder.headPic = (ImageView)convertView.findViewById(R.id.friends_headpic_iv);
		      holder.playIcon = (ImageView)convertView.findViewById(R.id.dynamic_item_play_iv);
		      holder.userIdText = (TextView)convertView.findViewById(R.id.userid_tv);
		      holder.descText = (TextView)convertView.findViewById(R.id.desc_tv);
		      holder.songNameText = (TextView)convertView.findViewById(R.id.songname_tv);
		      holder.timeText = (TextView)convertView.findViewById(R.id.ctime_tv);
		      holder.voteText = (TextView)convertView.findViewById(R.id.votenum_tv);
		      holder.durationText = (TextView)convertView.findViewById(R.id.dynamic_item_play_time_tv);
		      
			convertView.setTag(holder);
		} else {
			holder = (DynamicViewHolder) convertView.getTag();
		}
		// Items come from BaseProgressAdapter's items list and must be
		// FriendDynamicResult$FriendDynamic instances, or this cast fails.
		FriendDynamicResult$FriendDynamic item = (FriendDynamicResult$FriendDynamic) this.items.get(position);
		CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), item.getHeadpic(), 
				  holder.headPic, 3);
		// Appending "" turns a null nickname into the text "null" rather than passing null to
		// setText.
		holder.userIdText.setText(item.getNickname()+"");
		holder.descText.setText(item.getTypedesc()+"");
		holder.songNameText.setText(item.getTpname());
        holder.timeText.setText(CommonUtils.truncateTo16Chars(item.getCtime()));   
		holder.voteText.setText(""+item.getVotenum());

		//时长按 mm:ss 显示
		long duration = item.getDuration();
		String durationText;
		// Zero or negative durations show as 00:00.
		if (duration <= 0L) {
			durationText = "00:00";
		} else {
			// Duration is read as whole seconds: 125 gives 2 minutes and 5 seconds, so "02:05";
			// 725 gives "12:05"; 6000 gives "100:00", because minutes above 9 keep all their
			// digits.
			long minutes = duration / 60L;
			long seconds = duration % 60L;
			String minuteText;
			if (minutes <= 9L) {
				minuteText = "0" + minutes;
			} else {
				minuteText = "" + minutes;
			}
			// Seconds below 10 get a leading zero, so 5 becomes ":05" and 42 stays ":42".
			durationText = seconds <= 9L ? minuteText + ":0" + seconds : minuteText + ":" + seconds;
		}
		holder.durationText.setText(new StringBuilder().append(durationText).toString());

		//音乐的播放/暂停
		if(this.playingPosition == position){
			
			holder.playIcon.setBackgroundResource(R.drawable.v4_music_item_pause_yellow_icon);
			
		}else{
			holder.playIcon.setBackgroundResource(R.drawable.v4_music_item_play_yellow_icon);
        }
		// A new listener on every bind ties the icon to this position, since a recycled row may
		// now show another entry.
		holder.playIcon.setOnClickListener(new DynamicPlayClickListener(this, holder, position));
		return convertView;
	}
	
	/**
	   * 设置回调
	   * @param playbackListener
	   */
	  public final void setPlaybackListener(PlaylistHandler playbackListener) {
	    this.playbackListener = playbackListener;
	  }

	  /**
	   * 点击播放/停止
	   * @param position 
	   */
	  public final void togglePlay(int position) {
	    // A tap on any other row starts that row; a tap on the playing row stops it.
	    if (position != this.playingPosition) {

	      // Set before the type check, so a type "4" row shows the pause icon while its lookup is
	      // still running.
	      this.playingPosition = position;
	      FriendDynamicResult$FriendDynamic item = (FriendDynamicResult$FriendDynamic) this.items.get(position);
          // Type "4" entries carry a musicbox id in getTpid, and their songs come from the fetched
          // musicbox.
          if (item.getType().equals("4")) {
            //播放音乐盒
            this.pendingPosition = position;

	        String id = item.getTpid();
	
	        //请求音乐盒信息
	        if(requestTask == null){
	          // Built only on the first lookup; later taps reuse the same controller and request
	          // and change only musicboxId.
	          requestTask = new RequestController(this.callback);
	          request = new MusicboxInfoRequest(id, "00");
	        }
	        // Needed on every tap because the request object is shared across lookups.
	        request.musicboxId = id; //添加网络请求：查询音乐盒数据
	        requestTask.execute(request);
	
	        //显示加载提示框
	          if(this.loadingDialog == null){
	            this.loadingDialog = new LoadingDialog2(context);
	            this.loadingDialog.setTitle(context.getString(R.string.tip));
	            this.loadingDialog.setMessage(context.getString(R.string.waiting));
	          }
	          // The early return skips notifyDataSetChanged below; DynamicMusicboxCallback handles
	          // the result.
	          loadingDialog.dialog.show();
	          return;
	      //播放普通音乐
          } else {
        	  
        	  List<MusicListItem> homeList = new ArrayList<MusicListItem>();
        	  // The single entry becomes a one-item list, played with "dynamic_music_play" as its
        	  // keyword.
        	  homeList.add(new MusicListItem(item));
              if (playbackListener != null) playbackListener.play(homeList, "dynamic_music_play", position);
          }
	    } else {
	      // PlaylistHandler.stop then calls clearPlaying, which sets -1 again and redraws.
	      this.playingPosition = -1;
	      if(playbackListener != null) playbackListener.stop();
	    }  

	    // Redraws the rows so every icon matches playingPosition.
	    this.notifyDataSetChanged();
	  }
	  
	  /**
	   * 清空播放的位置
	   */
	  public final void clearPlaying() {
	    // Called by PlaylistHandler.stop after playback is paused.
	    this.playingPosition = -1;
	    this.notifyDataSetChanged();
	  }
	  
	  /**
	   * Marks a row as playing and redraws without starting playback.
	   */
	  public final void setPlayingPosition(int position) {
	    this.playingPosition = position;
	    this.notifyDataSetChanged();
	  }
}
