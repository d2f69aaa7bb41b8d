/*
 * Ties a request's lifecycle to UploadDialogController. onIdle builds and shows a new loading
 * dialog, and success, failure and finish each dismiss it if it is still showing. Success and
 * failure then forward the result or message to the controller's callback when one is set.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.BaseResult;

final class UploadCallback implements RequestCallback {
	private UploadDialogController owner;
	
	UploadCallback(UploadDialogController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onIdle(){
		UploadDialogController owner = this.owner;
		Context context = owner.context;
		LoadingDialog2 dialog = new LoadingDialog2(context);
		owner.dialog = dialog;
		owner.dialog.dialog.show();
	}
	
	@Override
	public final void onSuccess(BaseResult result) {
		UploadDialogController controller = this.owner;
		// The isShowing check lets onSuccess and onFinished both run without dismissing the dialog
		// twice.
		if(controller.dialog != null && controller.dialog.dialog.isShowing()){
			controller.dialog.dismiss();
		}
		if(controller.callback != null){
			controller.callback.onUploadResult(result);
		}
	}
	
	@Override
	public final void onFailure(String result) {
		UploadDialogController controller = this.owner;
		if(controller.dialog != null && controller.dialog.dialog.isShowing()){
			controller.dialog.dismiss();
		}
		if(controller.callback != null){
			controller.callback.onUploadError(result);
		}
	}
	
	@Override
	public final void onFinished() {
		if(owner.dialog != null && owner.dialog.dialog.isShowing()){
			owner.dialog.dismiss();
		}
	}
}
