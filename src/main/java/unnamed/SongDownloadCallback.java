/*
 * Turns a song download-info response into fields on the SongDownloader's song and a call to its
 * listener. The quality picks which entry is used, and an entry without a file URL ends in a toast
 * instead of the listener call.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

final class SongDownloadCallback implements RequestCallback {
	
	private SongDownloader owner;
	
	SongDownloadCallback(SongDownloader owner) {
		this.owner = owner;
	}
	
	@Override
	public void onIdle() {
		if (owner.showDialog) {
			owner.progressDialog.dialog.show();
		}
	}

	@Override
	public void onSuccess(BaseResult result) {
		
		if (owner.showDialog) {
			owner.progressDialog.dismiss();
		}
		
		SongDownloadInfoResult r = (SongDownloadInfoResult) result;
		
		// A null or unsuccessful result only dismisses the dialog; nothing is toasted or
		// forwarded.
		if (result != null && result.requestSuccess()) {
			SongDownloadInfo info = null;
			String q = owner.quality + "";
			// Quality 0 uses the listen entry; any other, such as 2, looks up the entry keyed "2".
			if (q.equals("0")){
				info = r.getListenSongDownloadInfo();
			}else{
				info = r.getSongDownloadInfo(q);
			}
			
			/*
			 * 返回的fileUrl字段为空表示无此歌曲品质，给toast提示
			 */
			if (info == null || info.fileurl == null || info.fileurl.trim().length() <= 0){				
				if (r!= null){
					List<SongDownloadInfo> list = r.getList();
					if (list.size()>0){
						SongDownloadInfo si = list.get(0);
						// Names the first listed song in 《》 brackets, followed by the no-resource
						// text.
						ToastHelper.show(owner.context, "《" + si.name + "》" + WoApplication.getInstance().getAppResources().getString(R.string.without_resource));
					}else{
						ToastHelper.show(owner.context, WoApplication.getInstance().getAppResources().getString(R.string.without_resource));
					}
				}
				return;
			}
			try {
				
				// The size always comes from the listen entry, whatever quality was chosen. Any
				// exception in this block is ignored, so the listener below is still called.
				owner.song.getDetail().mFileSize = r.getListenSongDownloadInfo().filesize + "";
				
				if (info.isNeedRedirect()){
					owner.song.mIsNeedRedirect = true;
				}else{
					owner.song.mIsNeedRedirect = false;
				}
				
				owner.song.getDetail().mlyrcUrl = info.lyricurl;
			} catch (Exception e) {
			}
			
			if (owner.listener != null) {
				owner.listener.onDownloadInfo(r, owner.song, owner.sourceIndex);
			}
		}
	}

	@Override
	public void onFailure(String reason) {

		ToastHelper.show(owner.context, reason);
		
		if (owner.showDialog) {
			owner.progressDialog.dismiss();
		}
	}

	@Override
	public void onFinished() {
		
		if (owner.showDialog) {
			owner.progressDialog.dismiss();
		}
	}

}
