/*
 * Builds a playable list entry from the many server result records. Each constructor copies id,
 * content id and display fields into a SongDetail and chooses between the Http and Cbrt music
 * types. Several constructors set a duration value of 48, either in SongDetail directly or in the
 * source record before its duration is copied. Identity rests on songId and sourceUrl, which
 * isSameItem compares. getUrl returns no URL but starts an asynchronous download-info request
 * whose callback receives the result. Three static helpers keep a song id and flag in shared
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.wo.http.result.BoardMusic;
import cn.com.wo.http.result.Favorite;
import cn.com.wo.http.result.FriendDynamicResult$FriendDynamic;
import cn.com.wo.http.result.FriendDynamicResult;
import cn.com.wo.http.result.MusicEntry;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.http.result.MusicboxInfoItemMember;
import cn.com.wo.http.result.MyMusicboxsResult;
import cn.com.wo.http.result.MyRingsResult;
import cn.com.wo.http.result.Search40Result$CbrtItem;
import cn.com.wo.http.result.Search40Result$SongItem;
import cn.com.wo.http.result.Search40Result;
import cn.com.wo.http.result.Songboard;
import cn.com.wo.http.result.SongboardInfoResult;
import cn.com.wo.http.result.SubjectInfo;
import cn.com.wo.http.result.VoteMyVotesResult;
import cn.com.wo.v4.player.PlayerController;

public final class MusicListItem extends MusicItem {

    private static final long serialVersionUID = -4502110401948171822L;
    /**
     * urlLoader is kept so onCancel can cancel an in-flight getUrl request.
     */
    private RequestController urlLoader;
    private RequestCallback urlCallback;
    /**
     * Cleared by onPrepare and carried over by copy. setMsgInfo writes it without calling the
     * superclass setter, unlike setHttpItemMusicInfo.
     */
    private String httpItemMusicInfo;
    /**
     * Package-visible id returned by getId and compared by isSameItem; setId updates it together
     * with the superclass value.
     */
    String songId;

    /**
     * Used by copy. The null check creates a SongDetail only when none is set yet.
     */
    public MusicListItem() {
        type = MusicType.Http;
        if (this.detail == null) {
            this.detail = new SongDetail();
        }
    }

    /**
     * With isCbrt true the entry becomes Cbrt with a local duration of 48; otherwise it is Http.
     */
    public MusicListItem(boolean isCbrt) {
        if (isCbrt) {
            type = MusicType.Cbrt;
            detail.mLocalDuration = 48;
        } else {
            type = MusicType.Http;
        }
        if (this.detail == null) {
            this.detail = new SongDetail();
        }
    }

    /**
     * Types "2", "3", "5", "7" and "8" become Cbrt. Their duration is set to 48 on the source
     * record before it is copied into both duration fields; every other type is Http.
     */
    public MusicListItem(FriendDynamicResult$FriendDynamic friendDynamic) {
        if (friendDynamic.getType().equals("3") || friendDynamic.getType().equals("5")
                || friendDynamic.getType().equals("2") || friendDynamic.getType().equals("7")
                || friendDynamic.getType().equals("8")) {
            type = MusicType.Cbrt;
            friendDynamic.setDuration(48);
        } else {
            type = MusicType.Http;
        }
        this.detail = new SongDetail();
        this.songId = friendDynamic.getTpid();
        this.sourceUrl = "";
        this.detail.mDuration = friendDynamic.getDuration();
        this.detail.mLocalDuration = friendDynamic.getDuration();
        this.detail.mTitle = friendDynamic.getTpname();
        this.detail.mAuthor = friendDynamic.getSingername();
        this.detail.votenum = friendDynamic.getVotenum();
    }

    /**
     * Object type "1" is a regular Http song; any other type is Cbrt, with its duration set to 48
     * on the record first. This form also carries vote, owner, picture and description fields.
     */
    public MusicListItem(VoteMyVotesResult.VoteSong song) {
        if ("1".equals(song.getObjtype())) {
            type = MusicType.Http;
        } else {
            type = MusicType.Cbrt;
            song.setDuration(48);
        }
        this.detail = new SongDetail();
        this.songId = song.getObjid();
        this.detail.mTitle = song.getObjname();
        this.detail.mAuthor = song.getSingername();
        this.detail.mDuration = song.getDuration();
        this.detail.userid = song.getUserid();
        this.detail.voteflag = song.getVoteflag();
        this.detail.voteid = song.getVoteid();
        this.detail.votenum = song.getVotenum();
        this.detail.mAlbumPicUrl = song.getPicurl();
        this.detail.mComment = song.getContdesc();
    }

    /**
     * Always Cbrt. The member's content id is used as sourceUrl, and its duration is set to 48 on
     * the member before copying.
     */
    public MusicListItem(MusicboxInfoItemMember member) {
        type = MusicType.Cbrt;
        member.setDuration(48);
        this.detail = new SongDetail();
        this.sourceUrl = member.getContentid();
        this.songId = member.getSongid();
        this.detail.mDuration = member.getDuration();
        this.detail.mLocalDuration = member.getDuration();
        this.detail.mTitle = member.getSongname();
        this.detail.mAuthor = member.getSingername();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
    }

    /**
     * Like the member form, but the duration travels as a string: "48" is stored on the box member
     * and read back with Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public MusicListItem(MyMusicboxsResult.Box.Member boxMember) {
        type = MusicType.Cbrt;
        boxMember.setDuration("48");
        this.detail = new SongDetail();
        this.sourceUrl = "";
        this.songId = boxMember.getSongid();
        this.detail.mDuration = Integer.parseInt(boxMember.getDuration());
        this.detail.mLocalDuration = Integer.parseInt(boxMember.getDuration());
        this.detail.mTitle = boxMember.getSongname();
        this.detail.mAuthor = boxMember.getSingername();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
    }

    /**
     * Ring entries keep the ring id as sourceUrl, the validity date in mComment, and the ring play
     * status, type and DIY id in detail. A resource operator code equal to "CUCC" marks the entry
     * as not other-resource. Anything else, including null, marks it as other-resource, which
     * getUrl passes on as includeUserType.
     */
    public MusicListItem(MyRingsResult.Myring myring) {
        type = MusicType.Cbrt;
        myring.setDuration(48);
        this.detail = new SongDetail();
        this.sourceUrl = myring.getRingid();
        this.songId = myring.getSongid();
        this.detail.mDuration = myring.getDuration();
        this.detail.mLocalDuration = myring.getDuration();
        this.detail.voteflag = myring.getVoteflag();
        this.detail.votenum = myring.getVotenum();
        this.detail.mTitle = myring.getRingname();
        this.detail.mAuthor = myring.getRingsinger();
        this.detail.mComment = myring.getValiddate();
        this.detail.mPlaystatus = myring.getPlaystatus();
        this.detail.mRingtype = myring.getRingtype();
        this.detail.mDiyRingId = myring.getDiyringid();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
        if ("CUCC".equals(myring.getResourceoptcode())) {
            this.setOtherResource(false);
        } else {
            this.setOtherResource(true);
        }
    }

    /**
     * Typed Http, yet its duration is set to 48 on the record like the Cbrt paths. The content id
     * becomes sourceUrl, and the same operator-code rule sets the other-resource flag.
     */
    public MusicListItem(Search40Result$CbrtItem cbrtItem) {
        type = MusicType.Http;
        cbrtItem.setDuration(48);
        this.detail = new SongDetail();
        this.songId = cbrtItem.getSongid();
        this.sourceUrl = cbrtItem.getContentid();
        this.detail.mTitle = cbrtItem.getSongname();
        this.detail.mAuthor = cbrtItem.getSingername();
        this.detail.mDuration = cbrtItem.getDuration();
        this.detail.mLocalDuration = cbrtItem.getDuration();
        this.detail.voteflag = cbrtItem.getVoteflag();
        this.detail.votenum = cbrtItem.getVotenum();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
        if ("CUCC".equals(cbrtItem.getResourceoptcode())) {
            this.setOtherResource(false);
        } else {
            this.setOtherResource(true);
        }
    }

    /**
     * Plain search song, copied as Http with title, singer, durations and vote fields; no content
     * id is set here.
     */
    public MusicListItem(Search40Result$SongItem songItem) {
        type = MusicType.Http;
        this.detail = new SongDetail();
        this.songId = songItem.getSongid();
        this.detail.mTitle = songItem.getSongname();
        this.detail.mAuthor = songItem.getSingername();
        this.detail.mDuration = songItem.getDuration();
        this.detail.mLocalDuration = songItem.getDuration();
        this.detail.voteflag = songItem.getVoteflag();
        this.detail.votenum = songItem.getVotenum();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
    }

    public MusicListItem(SongboardInfoResult.SongboardMusic songboardMusic) {
        type = MusicType.Http;
        this.detail = new SongDetail();
        // The song id is converted with String.valueOf, so the record's id need not be a String.
        this.songId = String.valueOf(songboardMusic.getSongid());
        this.detail.mTitle = songboardMusic.getSongname();
        this.detail.mAuthor = songboardMusic.getSingername();
        this.detail.mDuration = songboardMusic.getDuration();
        this.detail.voteflag = songboardMusic.getVoteflag();
        this.detail.votenum = songboardMusic.getVotenum();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
        this.detail.mAlbumPicUrl = songboardMusic.getSingerpicpath();
    }

    /**
     * Cbrt board entries get a local duration of 48, while mDuration still takes the board value.
     * mHasPic is true only for a non-null, non-empty singer picture URL, and the operator-code
     * rule matches the other constructors.
     */
    public MusicListItem(BoardMusic boardMusic, boolean cbrt) {
        this.detail = new SongDetail();
        if (cbrt) {
            type = MusicType.Cbrt;
            detail.mLocalDuration = 48;
        } else {
            type = MusicType.Http;
        }
        this.songId = boardMusic.getSongid();
        this.sourceUrl = boardMusic.getContentid();
        this.detail.mTitle = boardMusic.getContentname();
        this.detail.mAuthor = boardMusic.getSingername();
        this.detail.mAlbumPicUrl = boardMusic.getSingerpicpath();
        this.detail.mMvPicUrl = boardMusic.getContpicpath();
        this.detail.mDuration = boardMusic.getDuration();
        this.detail.voteflag = boardMusic.getVoteflag();
        this.detail.votenum = boardMusic.getVotenum();
        this.detail.mHasPic = (this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals
                (""));
        if ("CUCC".equals(boardMusic.getResourceoptcode())) {
            this.setOtherResource(false);
        } else {
            this.setOtherResource(true);
        }
    }

    public MusicListItem(MusicEntry musicEntry) {
        type = MusicType.Http;
        this.detail = new SongDetail();
        this.songId = musicEntry.getSongid();
        this.detail.mTitle = musicEntry.getSongname();
        this.detail.mAuthor = musicEntry.getSingername();
        this.detail.mAlbum = musicEntry.getAlbumname();
        // File size is stored as text by string concatenation; e.g. 4096 becomes "4096".
        this.detail.mFileSize = musicEntry.getFilesize() + "";
        this.detail.mDuration = musicEntry.getDuration();
        this.detail.mLocalDuration = musicEntry.getDuration();
        this.detail.mlyrcUrl = musicEntry.getLyricurl();
        this.detail.voteflag = musicEntry.getVoteflag();
        this.detail.votenum = musicEntry.getVotenum();
    }

    /**
     * Favorites carry only id, title and singer; no durations or vote fields are set here.
     */
    public MusicListItem(Favorite favorite) {
        type = MusicType.Http;
        this.detail = new SongDetail();
        this.songId = favorite.getObjid();
        this.detail.mTitle = favorite.getObjname();
        this.detail.mAuthor = favorite.getSingername();
        this.detail.mHasPic = this.detail.mAlbumPicUrl != null && !this.detail.mAlbumPicUrl.equals("");
    }

    /**
     * Same field mapping as the MusicEntry constructor, applied to a song within a subject.
     */
    public MusicListItem(SubjectInfo.SubjectSong subjectSong) {
        type = MusicType.Http;
        this.detail = new SongDetail();
        this.songId = subjectSong.getSongid();
        this.detail.mTitle = subjectSong.getSongname();
        this.detail.mAuthor = subjectSong.getSingername();
        this.detail.mAlbum = subjectSong.getAlbumname();
        this.detail.mFileSize = subjectSong.getFilesize() + "";
        this.detail.mDuration = subjectSong.getDuration();
        this.detail.mLocalDuration = subjectSong.getDuration();
        this.detail.mlyrcUrl = subjectSong.getLyricurl();
        this.detail.voteflag = subjectSong.getVoteflag();
        this.detail.votenum = subjectSong.getVotenum();
    }

    /**
     * Reads the id from the same preferences file that saveMusicId writes; a blank stored value
     * yields an empty string.
     */
    public static String getSavedMusicId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("musicplay_repeat_tims", Context
                .MODE_PRIVATE);
        if (!CommonUtils.isBlank(sp.getString("musicid", ""))) {
            return sp.getString("musicid", "");
        }
        return "";
    }

    /**
     * commit writes the id and flag together in one synchronous step.
     */
    public static void saveMusicId(Context context, String songId, int toType) {
        SharedPreferences sp = context.getSharedPreferences("musicplay_repeat_tims", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("musicid", songId);
        editor.putInt("flag", toType);
        editor.commit();
    }

    /**
     * Returns 0 when no flag has been saved.
     */
    public static int getSavedFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("musicplay_repeat_tims", Context
                .MODE_PRIVATE);
        return sp.getInt("flag", 0);
    }

    /**
     * Maps this entry into a Songboard, reusing the song id as the board id and the comment as its
     * description.
     */
    public final Songboard toSongboard() {
        Songboard songboard = new Songboard();
        songboard.setCoverimg(this.detail.mAlbumPicUrl);
        songboard.setSongboarddesc(this.detail.mComment);
        songboard.setTitle(this.detail.mTitle);
        songboard.setVoteflag(this.detail.voteflag);
        songboard.setSongboardid(this.songId);
        songboard.setVotenum(this.detail.votenum);
        return songboard;
    }

    /**
     * Two items match when this entry's songId is non-blank and equals the other's id ignoring
     * case. They also match when this entry's content id is non-blank and equals the other's
     * content id the same way; e.g. ids "A1" and "a1" match even if the content ids differ.
     */
    @Override
    protected final boolean isSameItem(MusicItem item) {
        return !CommonUtils.isBlank(this.songId) && this.songId
                .equalsIgnoreCase(item.getId())
                || !CommonUtils.isBlank(getContentId()) && getContentId()
                .equalsIgnoreCase(item.getContentId());
    }

    /**
     * Starts from the no-argument constructor, then copies type, detail, id, content id,
     * other-resource flag and message info through setters. Using setters keeps both the
     * superclass values and this class's fields in step.
     */
    @Override
    public final MusicItem copy() {
        MusicListItem newItem = new MusicListItem();
        newItem.setType(getType());
        newItem.setMusicInfo(this.detail);
        newItem.setId(this.songId);
        newItem.sourceUrl = this.sourceUrl;
        newItem.setOtherResource(isOtherResource);
        newItem.setHttpItemMusicInfo(this.httpItemMusicInfo);
        return newItem;
    }

    /**
     * Dropping httpItemMusicInfo here means a new preparation does not reuse message info from an
     * earlier attempt.
     */
    @Override
    protected final void onPrepare() {
        super.onPrepare();
        this.httpItemMusicInfo = null;
    }

    /**
     * Also cancels the download-info request started by getUrl, if there is one.
     */
    @Override
    public final void onCancel() {
        super.onCancel();
        if (this.urlLoader != null) {
            this.urlLoader.cancel();
        }
    }

    @Override
    public final String getAlbumPicUrl() {
        return this.detail.mAlbumPicUrl;
    }

    public final String getComment() {
        return this.detail.mComment;
    }

    @Override
    public final String getContentId() {
        return this.sourceUrl;
    }

    @Override
    public final String getId() {
        return this.songId;
    }

    public final String getMvPicUrl() {
        return this.detail.mMvPicUrl;
    }

    @Override
    public final String getSinger() {
        // A blank singer is shown as a fixed fallback label.
        return CommonUtils.isBlank(this.detail.mAuthor) ? "未知歌手" : this.detail.mAuthor;
    }

    @Override
    public final String getTitle() {
        return this.detail.mTitle;
    }

    /**
     * Always returns null. The URL arrives later through SongResourceCallback, once the
     * download-info request for songId, content id and the player's quality string completes. Each
     * call replaces urlLoader, so onCancel reaches only the latest request.
     */
    @Override
    public final String getUrl() {
        this.urlCallback = new SongResourceCallback(this);
        this.urlLoader = new RequestController(this.urlCallback);
        SongDownloadInfoRequest request = new SongDownloadInfoRequest(this.songId, this
                .sourceUrl, PlayerController.getInstance(getPlayerContext())
                .buildQualityString(), 0);
        request.includeUserType = isOtherResource;
        this.urlLoader.execute(request);
        return null;
    }

    @Override
    public final void setAlbum(String album) {
        super.setAlbum(album);
        this.detail.mAlbum = album;
    }

    @Override
    public final void setAlbumPicUrl(String albumPicUrl) {
        super.setAlbumPicUrl(albumPicUrl);
        // Creates detail on demand, since this setter may run on an item whose detail is not yet
        // set.
        if (this.detail == null) {
            this.detail = new SongDetail();
        }
        this.detail.mAlbumPicUrl = albumPicUrl;
    }

    public final void setComment(String commont) {
        this.detail.mComment = commont;
    }

    /**
     * The content id is stored in sourceUrl, the field that getContentId and isSameItem read.
     */
    public final void setContentId(String contentId) {
        this.sourceUrl = contentId;
    }

    @Override
    public final void setGenre(String genre) {
        super.setGenre(genre);
        this.detail.mGenre = genre;
    }

    @Override
    public final void setHttpItemMusicInfo(String httpItemMusicInfo) {
        super.setHttpItemMusicInfo(httpItemMusicInfo);
        this.httpItemMusicInfo = httpItemMusicInfo;
    }

    /**
     * Updates both the superclass id and songId, so getId and isSameItem see the new value.
     */
    @Override
    public final void setId(String id) {
        super.setId(id);
        this.songId = id;
    }

    /**
     * Unlike setHttpItemMusicInfo, this sets only this class's field and leaves the superclass
     * value unchanged.
     */
    public final void setMsgInfo(String msgInfo) {
        this.httpItemMusicInfo = msgInfo;
    }

    @Override
    public final void setSinger(String singer) {
        super.setSinger(singer);
        if (this.detail == null) {
            this.detail = new SongDetail();
        }
        this.detail.mAuthor = singer;
    }

    @Override
    public final void setSongName(String songName) {
        super.setSongName(songName);
        if (this.detail == null) {
            this.detail = new SongDetail();
        }
        this.detail.mTitle = songName;
    }
}
