/*
 * Carries a save error to the edit screen's handler and reports it through
 * MusicEditActivity.handleFatalError under the tag WriteError; the exception is null for a full
 * disk.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

final class WriteErrorRunnable implements Runnable{
	private CharSequence message;
	private Exception exception;
	private SaveAudioThread thread;
	
	WriteErrorRunnable(SaveAudioThread thread, CharSequence message, Exception exception) {
		this.thread = thread;
		this.message = message;
		this.exception = exception;
	}

	@Override
	public final void run() {
		MusicEditActivity.handleFatalError(thread.activity, "WriteError", message, exception);
	}
}
