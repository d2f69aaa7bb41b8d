/*
 * Requests download information for one song at a chosen media quality. requestDownload must be
 * called first, because it stores the song and builds the dialog, callback, controller and request
 * that startRequest later sends. SongDownloadCallback then reports to listener.
 */
package unnamed;

import android.content.Context;

import com.iflytek.womusicclient.R;

/**
 * 歌曲下载流程的控件类，在有需要的地方实现SongDownloadListener接口
 * @see SongDownloadListener
 */
public final class SongDownloader {
    
	// ============================ fields ============================
    
    /** 当前请求 */
    private SongDownloadInfoRequest songRequest;
    public RequestController request;
    private RequestCallback callback;
    
    MusicItem song;
    int quality = 0;
    int sourceIndex = -1;
    /**
     * When false, the callback neither shows nor dismisses the dialog.
     */
    boolean showDialog = true;
    
    private String mediaQuality = "0";
    
    SongDownloadListener listener;
    
    LoadingDialog2 progressDialog;
    
    Context context;
    
    
    // ============================ constructor ============================
    
    public SongDownloader(Context context) {
    	this.context = context;
    }
    
    
    /**
     * 开始请求
     */
    public final void startRequest() {
    	
    	// Checks the song stored by requestDownload; a null song gets a toast and no request.
    	if (song == null) {
    		ToastHelper.show(context, context.getString(R.string.without_song_resource));
    		return;
    	}
    	
        request.execute(songRequest);
        
    }
    
    /**
     * 请求下载
     * @param song 下载的歌曲
     */
    public final void requestDownload(MusicItem song) {
    	
    	this.song = song;
        
    	// Any value ending in 0, as at start, is replaced by the network download mode; for
    	// example "0" becomes "2" and then stays on later calls.
    	if (this.mediaQuality.endsWith("0")) {
        	//获取当前网络品质
        	mediaQuality = "" + MusicConfig.getInstance().getNetworkDownloadMode();
        }
        
		//设置进度条
    	progressDialog = new LoadingDialog2(context);
    	progressDialog.setTitle(context.getString(R.string.tip));
    	progressDialog.setMessage(context.getString(R.string.waiting));

        // 设置回调
        callback = new SongDownloadCallback(this);
        request = new RequestController(callback);
        
        String songId = "";
        if (this.song != null) {
        	songId = this.song.getId();
        }
        songRequest = new SongDownloadInfoRequest(songId, song == null ? "" : song.getContentId(), mediaQuality, quality);
        // True only for a non-null song marked as another resource.
        songRequest.includeUserType = song != null && song.isOtherResource();
        if (song != null) {
        	songRequest.songId = song.getId();
        }
    }
}
