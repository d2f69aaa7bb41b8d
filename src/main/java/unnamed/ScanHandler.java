/*
 * Handler that turns a LocalSearchTask's messages into manager calls. Message 1 reports a status
 * code and message 2 starts filtering of the task's result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 将扫描状态和扫描完成事件转交给管理类的Handler
 */
public final class ScanHandler extends Handler {
	
	private LocalSearchTask task = null;
	
	public ScanHandler(LocalSearchTask task){
		this.task = task;
	}

	@Override
	public void dispatchMessage(Message msg) {
		
		// The base dispatch runs first. Any other message codes are ignored by the switch.
		super.dispatchMessage(msg);
		
		switch(msg.what)
		{
			case 1:	//汇报状态
				int status = msg.arg1;
				task.manager.reportStatus(status);
				break;
			case 2: //扫描完成后，过滤文件
				task.manager.startFilter(task.result);
				break;
		}
	}
}
