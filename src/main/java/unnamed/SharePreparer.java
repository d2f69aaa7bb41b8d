/*
 * Prepares a share of a song or songboard. load shows the loading dialog and sends a
 * TagResourceRequest for the song. ShareResultCallback then either opens the share dialog at once
 * or first runs CoverDownloadTask to cache the cover. showShare builds the share text, strips the
 * query from the audio URL, picks a cached cover or a default picture, shows the dialog and issues
 * code 172 to the dispatcher and report manager. The package-visible fields are shared with those
 * two classes, which read and write them while the request is in flight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.com.wo.http.result.GresResult;
import cn.com.wo.http.result.Songboard;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;
import com.iflytek.womusicclient.ShareMusicDialog;

import java.io.File;

public final class SharePreparer {
	/** 等待状态提示框 */
	LoadingDialog2 loadingDialog;
	private Context context;
	private RequestController executor;
	private RequestParams request;
	MusicItem song = null;
	Songboard songboard = null;
	/**
	 * lastResult lets the download task open the share dialog once it finishes; coverSource names
	 * the cover file and comes from the constructor or the callback.
	 */
	GresResult lastResult;private RequestCallback callback = new ShareResultCallback(this);
	String coverSource;

	/** 分享单曲 */
	public SharePreparer(Context context, MusicItem song) {
		this.context = context;
		this.song = song;
		initDialog();
	}

	/** 分享歌单 */
	public SharePreparer(Context context, Songboard songboard, String coverSrc) {
		this.context = context;
		this.songboard = songboard;
		coverSource = coverSrc;
		initDialog();
	}

	/**
	 * The controller and request are built on the first call only; later calls re-execute that
	 * first request, and their id and type are not used.
	 */
	private void startRequest(String id, String type) {
		if (executor == null)
		{
			executor = new RequestController(callback);
			request = new TagResourceRequest(id, type);
		}
		executor.execute(request);
	}
	
    private void initDialog() 
    {
    	loadingDialog = new LoadingDialog2(context);
    	loadingDialog.setTitle(context.getString(R.string.tip));
    	loadingDialog.setMessage(context.getString(R.string.waiting));
    }
    
	public final void load() {
		loadingDialog.dialog.show();
		
		// A song with no content id is looked up by its song id with type "1001"; otherwise its
		// content id is sent with type "1002".
		if ((song.getContentId() == null) || (song.getContentId().equals("")))
		{
			Log.v("App", "songid " + song.getId());
			startRequest(song.getId(), "1001");
			return;
		}
		else
		{
			Log.v("App", "contentid " + song.getContentId());
			startRequest(song.getContentId(), "1002");
			return;
		}
	}

	public final void showShare(GresResult result) {
		String singer = "";
        String theSong = "";
        String shareUrl = "";
        String mp3Url = "";
        singer = this.song.getTitle();//歌名
        theSong = this.song.getSinger();//歌手
    	
        shareUrl = result.getSurl();
        result.getPicurl();
        mp3Url = result.getFileurl();
        
        // For example, a URL ending in a.mp3?k=1 becomes a.mp3; a ? at index 0 is left in place.
        if (mp3Url != null)
        {
        	int nEnd = mp3Url.indexOf("?");
        	if (nEnd > 0)
        	{
        		mp3Url = mp3Url.substring(0, nEnd);
        	}
        }

		Bitmap cover = null;

		String source = null;
		// Without coverSource, the picture path is derived from the text in theSong.
		if (CommonUtils.isBlank(coverSource)) {
			source = MusicDirectory.getInstance().getPicFilePath(theSong);
		} else {
			source = MusicDirectory.getInstance().getPicFilePath(coverSource);
		}
		if (!(CommonUtils.isBlank(source))) {
			File coverFile = new File(source);
			if (coverFile.exists()) {
				cover = ImageLoader.decodeSampledBitmap(source, 100, 100, null);
			}
		}

		// The default grid picture is used when no cover file exists or decoding returns null.
		if (cover == null) {
			cover = WoApplication.getInstance().decodeRaw(R.drawable.v3_default_grid_pic);
		}
		
		// Only a null theSong selects the format without a singer; an empty string still uses the
		// format with a singer.
		String content = (theSong == null) ? 
				context.getString(R.string.v3_share_content_nosinger_surl, singer, shareUrl) : 
				context.getString(R.string.v3_share_content_surl, theSong, singer, shareUrl) ;
		ShareMusicDialog shareDlg = new ShareMusicDialog(context, mp3Url, shareUrl, singer, theSong ,cover, content);
		shareDlg.show();
		shareDlg.mDialog.setCanceledOnTouchOutside(true);
		RequestDispatcher.getInstance().request(172);
		ReportManager.getInstance().report(172, 1, 2);
	}
}
