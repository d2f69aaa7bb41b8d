/*
 * Opens PlayerActivity from the held activity on any click, whatever view was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.activity.PlayerActivity;

/**
 * 打开播放器窗口
 */
public final class OpenPlayerClickListener implements View.OnClickListener{

	private WoBaseActivity activity;
	
	public OpenPlayerClickListener(WoBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// No extras are added, so the player screen gets nothing about the tapped view.
		Intent intent = new Intent(activity, PlayerActivity.class);
		activity.startActivity(intent);
	}

}
