package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Starts the upload of the recording on the main thread, once the waiting dialog is up: the named
 * recording goes to uploadaudio.do with the accompaniment's id, and the answer reaches
 * UploadResultHandler through UploadCallback.
 */
final class UploadHandler extends Handler {
	static final int MSG_UPLOAD = 1;

	private AudioUploadManager owner;

	UploadHandler(AudioUploadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != MSG_UPLOAD) {
			return;
		}
		String audioName = owner.nameEditText.getText().toString().trim();
		AudioUploadRequest request = new AudioUploadRequest(audioName, UserSession.getCurrentUser().getNickname(), 0, owner.name);
		UploadDialogController controller = new UploadDialogController(owner.context);
		controller.callback = new UploadResultHandler(owner);
		owner.uploadTask = new RequestController(new UploadCallback(controller));
		owner.uploadTask.currentRequest = CommonUtils.uploadFile(request, owner.uploadTask.listener, request.getUrl(),
				AppPaths.baseDir + "recording.mp3", owner.context);
		owner.uploadTask.onFinished();
	}
}
