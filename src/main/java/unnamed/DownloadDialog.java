/*
 * Download confirmation dialog with fixed cancel and complete texts. The red middle button
 * offering an order is shown unless the user is both VIP and logged in, and its clicks go to
 * DownloadButtonListener, which reads the context field.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.iflytek.womusicclient.R;

public final class DownloadDialog extends CommonDialog {
	
	Context context;
	
	public DownloadDialog(Context context) {
		super(context);
		this.context = context;
		
        setTitle("下载歌曲");
		
		if (UserSession.isVip() && UserSession.isLoggedIn()) {
			this.middleText.setVisibility(View.GONE);
		} else {
			this.middleText.setVisibility(View.VISIBLE);
			this.middleText.setBackgroundResource(R.drawable.v4_base_button_click_red_bk);
			this.setMiddleText((CharSequence) "订购沃音乐，下载免流量，炫铃免费设。");
			
			this.middleText.setTextColor(this.context.getResources().getColor(R.color.white));
			this.middleText.setOnClickListener(new DownloadButtonListener(this));
		}
		this.setCancelText("取消");
		this.setCompleteText("下载");
    }
	
	public final void setTitleText(String musicName) {
		this.setTitle(musicName);
	}

	public final void showOrderPrompt(String musicName, String price) {
		// For example, music "X" at price "2" gives "您将订购炫铃《X》,资费：2元/次".
		this.setTopText(new StringBuffer().append("您将订购炫铃《").append(musicName).append(
                "》,资费：").append(price).append("元/次").toString());
	}
}
