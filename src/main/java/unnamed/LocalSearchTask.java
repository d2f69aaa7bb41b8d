/*
 * Holds the state that LocalSearchManager, ScanHandler and SuffixFilter share for one scan: the
 * result paths, the suffixes, the cancel flag, the content resolver and the handler. Status codes
 * are sent as message 1 through that handler.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

/**
 * 扫描任务类，保存扫描状态与结果
 */
public final class LocalSearchTask {
	LocalSearchManager manager = null;
	ScanResult result = null;
	boolean cancelled = false;
	ScanHandler handler = new ScanHandler(this);
	ContentResolver resolver = null;
	String[ ] suffixes = null;
	
	public LocalSearchTask(SearchListener listener, Context context)
	{
		new TaskMarker(this);
		// The context must be an Activity, or this cast throws. The resolver comes from its
		// Application.
		resolver = ((Activity)context).getApplication().getContentResolver();
	}
	
	void sendStatus(int status)
	{
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = status;
		handler.sendMessage(msg);
	}
	
}
