/*
 * Builds, once per instance, a naming dialog with an upload action and a text field capped at 15
 * characters, plus a success dialog with a single button, and attaches callbacks to each. The
 * membership prompt is built again on each request. After an upload, saveAudioFile moves the fixed
 * recording file into the audio folder under the name typed in the naming dialog's field. That
 * field is the state the prompt and the save step share.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import java.io.File;

public final class AudioUploadManager {
	EditText nameEditText;
	Context context;
	public String name = "";
    ConfirmDialog vipDialog = null;
    ConfirmDialog alertDialog = null;
    ConfirmDialog successDialog = null;
    public CommonDialog nameDialog;
    public LoadingDialog2 loadingDialog;
    public CommonDialog uploadSuccessDialog;
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * this manager.
     */
    Handler uploadHandler = new UploadHandler(this);
    public RequestController uploadTask;
    
	public AudioUploadManager(Context context) {
		this.context = context;
		nameDialog = new CommonDialog(this.context);
		nameDialog.setEditVisibility(View.VISIBLE);
		nameDialog.setTitle("温馨提示");
		nameDialog.setCompleteText("上传");
		nameDialog.setCancelText("取消");
		nameDialog.setCancelOnTouchOutside(true);
		nameDialog.setMiddleTextVisibility(View.GONE);
		nameDialog.setTopTextVisibility(View.GONE);
		nameDialog.setEditHint("请为你的炫铃命名 ");
		nameDialog.setCallback(new UploadNameListener(this));
		nameEditText = nameDialog.getEditText();
		// Input past 15 characters is dropped as it is typed, which also bounds the file name
		// built in saveAudioFile.
		nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
		uploadSuccessDialog = new CommonDialog(this.context);
		uploadSuccessDialog.setTopTextVisibility(View.GONE);
		uploadSuccessDialog.setTitle("温馨提示");
		uploadSuccessDialog.setCompleteText("确定");
		uploadSuccessDialog.hideCancelButton(View.GONE);
		uploadSuccessDialog.setCancelOnTouchOutside(true);
		uploadSuccessDialog.setMiddleText("上传成功，审核完成后，会自动设为您的默认炫铃，请耐心等待。");
		uploadSuccessDialog.setCallback(new UploadConfirmListener(this));
		uploadSuccessDialog.setOnDismissListener(new UploadDismissListener(this));
	}

	// Replaces any open prompt with one asking the user to become a member
	void showMemberDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		alertDialog = new ConfirmDialog(context);
		alertDialog.setTitleText("温馨提示");
		alertDialog.setPositiveText("立即开通");
		alertDialog.setCancelText("取消");
		alertDialog.setMessageText("此功能为会员用户权益，请开通后再试");
		alertDialog.applyCancelBehavior();
		alertDialog.setCallback(new MemberOpenListener(this));
		alertDialog.show();
	}
	
    final String saveAudioFile(String audioId){
        try {
        	String desPath = null;
            File desFile = new File(AppPaths.audioDir);
            if (!desFile.exists()) {
                desFile.mkdirs();
            }
            String fileName = nameEditText.getText().toString();
            // For a typed name song and audio id 123, this yields the audio folder followed by
            // song.123.mp3.
            desPath = AppPaths.audioDir + fileName + '.' + audioId + ".mp3";
            File sourceFile = new File(AppPaths.baseDir + "recording.mp3");
            desFile = new File(desPath);
            // An existing file at the target is deleted first so the rename can take its place.
            if (desFile.exists()) {
                desFile.delete();
            }
            // A failed rename leaves the recording where it was and returns its path; any
            // exception returns null instead.
            if ((!sourceFile.renameTo(desFile))){
                desPath = sourceFile.getAbsolutePath();
            }else{
                desPath = desFile.getAbsolutePath();
            }
            return desPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
