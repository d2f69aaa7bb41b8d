/*
 * Off the UI thread, writes the selected frame range of the edit screen's sound file to the cut
 * output path, then parses the new file again. On success it only dismisses the progress dialog.
 * On any exception it dismisses the dialog and posts a WriteErrorRunnable to the activity's
 * handler.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

import com.iflytek.womusicclient.R;

import java.io.File;

public final class SaveAudioThread extends Thread{
	final MusicEditActivity activity;
	private int startOffset;
	private int endOffset;
	
	public SaveAudioThread(MusicEditActivity activity, int startOffset, int endOffset) {
		super();
		this.activity = activity;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}
	
	@Override
	public final void run() {
		File outFile = new File(MusicEditActivity.getCutOutputPath(activity));
		CancelCheck cancelCheck;
		try {
			int startFrame = startOffset;
			// Offsets 100 and 250 give a start frame of 100 and a count of 150 frames.
			int numFrames = endOffset - startOffset;
			MusicEditActivity.getSoundFile(activity).writeFile(outFile, startFrame, numFrames);
			cancelCheck = new CancelNeverCheck(this);
			SoundFile.create(MusicEditActivity.getCutOutputPath(activity), cancelCheck);
		} catch (Exception e) {
			Exception error = e;
			MusicEditActivity.getProgressDialog(activity).dismiss();
			CharSequence text;
			if ("No space left on device".equals(error.getMessage())) {
				text = activity.getResources().getText(R.string.no_space_error);
				// A full disk gets its own message and passes no exception on to the error
				// handler.
				error = null;
			} else {
				text = activity.getResources().getText(R.string.write_error);
			}
			WriteErrorRunnable errorRunnable = new WriteErrorRunnable(this, text, error);
			MusicEditActivity.getHandler(activity).post(errorRunnable);
			return;
		}
		MusicEditActivity.getProgressDialog(activity).dismiss();
	}
	
}
