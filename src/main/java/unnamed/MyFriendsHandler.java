/*
 * Main-thread handler for MyFriendsActivity: message code 100 calls setupPages, and every other
 * code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v4.activity.MyFriendsActivity;

/** My Friends Activity的主线程消息响应
 *
  */
public final class MyFriendsHandler extends Handler {

	private MyFriendsActivity activity;

	/**构造器
	 * @param activity 上下文
	 */
	public MyFriendsHandler(MyFriendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 100:
			//显示界面
			activity.setupPages();
			break;

		default:
			break;
		}

		// The base Handler method is still called after the switch, for every message code.
		super.handleMessage(msg);
	}
}
