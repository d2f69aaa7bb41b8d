/*
 * A MusicItem of Radio type built from a song entry or a vote result and identified by its song
 * id. Display data lives in a SongDetail. getUrl starts a download-info request whose callback
 * receives this item, and onCancel stops that request. Static helpers keep the last played music
 * id and a flag in a private SharedPreferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.wo.http.result.MusicEntry;
import cn.com.wo.http.result.VoteMyVotesResult;
import cn.com.wo.v4.player.PlayerController;

public final class RadioMusicItem extends MusicItem {
   private static final long serialVersionUID = 5556472116028665598L;
   String songId;
   private RequestController radioLoader;
   private RequestCallback radioCallback;

   public RadioMusicItem() {
      this.type = MusicType.Radio;
   }

   public RadioMusicItem(MusicEntry entry) {
      this.type = MusicType.Radio;
      this.detail = new SongDetail();
      this.songId = entry.getSongid();
      this.detail.mTitle = entry.getSongname();
      this.detail.mAuthor = entry.getSingername();
      this.detail.mAlbum = entry.getAlbumname();
      // The file size is stored as its decimal text.
      this.detail.mFileSize = "" + entry.getFilesize();
      this.detail.mDuration = entry.getDuration();
      this.detail.mlyrcUrl = entry.getLyricurl();
   }

   public RadioMusicItem(VoteMyVotesResult.VoteSong song) {
      this.type = MusicType.Radio;
      this.detail = new SongDetail();
      this.songId = song.getObjid();
      this.detail.mTitle = song.getObjname();
      this.detail.mAuthor = song.getSingername();
      this.detail.mDuration = song.getDuration();
      this.detail.userid = song.getUserid();
      this.detail.voteflag = song.getVoteflag();
      this.detail.voteid = song.getVoteid();
      this.detail.votenum = song.getVotenum();
      // mHasPic is true only when mAlbumPicUrl is already non-null and non-empty.
      boolean hasPic;
      if(this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("")) {
         hasPic = true;
      } else {
         hasPic = false;
      }

      this.detail.mHasPic = hasPic;
   }

   /**
    * A stored value that CommonUtils.isBlank rejects comes back as the empty string, as does a
    * missing key.
    */
   public static String getLastMusicId(Context context) {
      SharedPreferences preferences = context.getSharedPreferences("musicplay_repeat_tims", Context.MODE_PRIVATE);
      boolean blank = CommonUtils.isBlank(preferences.getString("musicid", ""));
      String result;
      if(blank) {
         result = "";
      } else {
         result = preferences.getString("musicid", "");
      }

      return result;
   }

   public static void saveLastMusic(Context context, String musicId, int flag) {
      SharedPreferences preferences = context.getSharedPreferences("musicplay_repeat_tims", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("musicid", musicId);
      editor.putInt("flag", flag);
      // commit writes synchronously, so the values are stored when this returns.
      editor.commit();
   }

   public static int getLastFlag(Context context) {
      // Returns 0 when no flag has been saved.
      return context.getSharedPreferences("musicplay_repeat_tims", Context.MODE_PRIVATE).getInt("flag", 0);
   }

   @Override
   protected final boolean isSameItem(MusicItem item) {
      // Ids compare case-insensitively; an item whose own id is null never matches anything.
      String id = this.getId();
      boolean result;
      if(id != null) {
         result = id.equalsIgnoreCase(item.getId());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final MusicItem copy() {
      return null;
   }

   @Override
   protected final void onPrepare() {
      super.onPrepare();
   }

   @Override
   protected final void onCancel() {
      super.onCancel();
      // Cancels the request that the latest getUrl call started, if there is one.
      if(this.radioLoader != null) {
         this.radioLoader.cancel();
      }

   }

   @Override
   public final String getAlbumPicUrl() {
      // Returns the empty string when no detail exists.
      String result;
      if(this.detail != null) {
         result = this.detail.mAlbumPicUrl;
      } else {
         result = "";
      }

      return result;
   }

   @Override
   public final String getContentId() {
      return null;
   }

   @Override
   public final String getId() {
      return this.songId;
   }

   public final String getRadioName() {
      return this.detail.mTitle;
   }

   @Override
   public final String getSinger() {
      String result;
      // A blank author is replaced with a fixed placeholder text.
      if(CommonUtils.isBlank(this.detail.mAuthor)) {
         result = "未知歌手";
      } else {
         result = this.detail.mAuthor;
      }

      return result;
   }

   @Override
   public final String getTitle() {
      return this.detail.mTitle;
   }

   @Override
   public final MusicType getType() {
      // Always Radio, whatever the type field holds.
      return MusicType.Radio;
   }

   @Override
   public final String getUrl() {
      // Each call replaces the stored callback and controller, so onCancel only reaches the newest
      // request. The request carries the song id, the player's quality string and includeUserType
      // taken from isOtherResource; the method itself returns null.
      this.radioCallback = new SongPlayResultCallback(this);
      this.radioLoader = new RequestController(this.radioCallback);
      SongDownloadInfoRequest request = new SongDownloadInfoRequest(this.songId, null, PlayerController.getInstance(this.getPlayerContext()).buildQualityString(), 0);
      request.includeUserType = this.isOtherResource;
      this.radioLoader.execute(request);
      return null;
   }

   @Override
   public final void setAlbumPicUrl(String url) {
      super.setAlbumPicUrl(url);
      // Creates a SongDetail when none exists, so the URL is never dropped.
      if(this.detail == null) {
         this.detail = new SongDetail();
      }

      this.detail.mAlbumPicUrl = url;
   }
}
