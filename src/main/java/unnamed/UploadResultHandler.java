/*
 * Handles upload outcomes for AudioUploadManager. Success saves the recording under the returned
 * audio id and swaps the loading dialog for the success dialog; failure dismisses the loading
 * dialog and shows the message as a toast.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.AudioUploadResult;
import cn.com.wo.http.result.BaseResult;

public class UploadResultHandler{
	final AudioUploadManager owner;

	UploadResultHandler(AudioUploadManager owner) {
		this.owner = owner;
	}
	
	public void onUploadResult(BaseResult result){
		// Any result type other than AudioUploadResult throws here.
		AudioUploadResult uploadResult = (AudioUploadResult) result;
		String audioId = uploadResult.getAudioid();
		owner.saveAudioFile(audioId);
		if ((owner.loadingDialog != null) && owner.loadingDialog.dialog.isShowing()) {
			owner.loadingDialog.dismiss();
			// The success dialog appears only if the loading dialog was still showing.
			owner.uploadSuccessDialog.show();
		}
	}
	
	public void onUploadError(String result) {
		if ((owner.loadingDialog != null) && owner.loadingDialog.dialog.isShowing()){
            owner.loadingDialog.dismiss();
		}
		if ((owner.context != null) && (!((Activity)owner.context).isFinishing())){
            ToastHelper.show(owner.context, result);
		}
	}
}
