/*
 * Turns LyricDownloader's loaded and failed messages into listener calls on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class LyricMessageHandler extends Handler {
	private LyricDownloader owner;
	
	LyricMessageHandler(LyricDownloader owner)
	{
		super();
		this.owner = owner;
	}

	  @Override
	  public void handleMessage(Message msg) {
		  super.handleMessage(msg);
		  
		  // Every message stops the retry timer first, so a finished load is not later reported as
		  // a timeout.
		  owner.cancelTimer();
		  
		  switch (msg.what) {
		  case LyricDownloader.MSG_LYIRC_LOADED:
			  String type = (String)msg.obj;
			  
			  // With a null listener, the result is dropped.
			  if(owner.listener != null)
				  owner.listener.onLyricLoaded(type, owner.lyricText);
			  
			  break;
		    case LyricDownloader.MSG_LYIRC_FAILED:
		      if(owner.listener != null)
		    	  owner.listener.onFailed();
		      break;
		    default:
		      break;
		  }
		  

	  }
};
