/*
 * Supplies the notification text for the track now playing: refreshInfo builds "singer - title"
 * from the player's current item, and leaves the text null when there is no player or item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.com.wo.v4.player.PlayerController;

/**
 * 播放中通知
 */
public final class PlayingNotifier extends BaseNotifier
{	
	public PlayingNotifier(Activity activity)
	{
		super(activity);
	}

	@Override
	protected void refreshInfo()
	{
		if(!PlayerController.hasInstance())
		{
			title = null;
			text = null;
		}
		else
		{
			MusicItem item = PlayerController.getInstance((Context) null).getCurrentItem();
			title = null;
			text = null;
			if(item != null)
			{
				String singer = item.getSinger();
				// Null or blank parts become "未知", so singer "  " with title "Song" gives "未知 -
				// Song".
				if(singer == null || "".equalsIgnoreCase(singer.trim()))
				{
					singer = "未知";
				}
				String songTitle = item.getTitle();
				if(songTitle == null || "".equalsIgnoreCase(songTitle.trim()))
				{
					songTitle = "未知";
				}
				text = singer + " - " +songTitle;
			}
		}
	}
}
