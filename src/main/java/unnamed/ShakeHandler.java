/*
 * Acts on shake messages on the handler's thread. Message 1 calls startPlay(false) and message 0
 * calls playAgain, each only while the player is playing; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v4.player.PlayerController;

/**
 * ShakeHandler.java
 * 摇一摇手机消息处理器
 */
final class ShakeHandler extends Handler
{
	private ShakeDetector detector;
	ShakeHandler(ShakeDetector detector)
	{
		super();
		this.detector = detector;
	}
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 0:
			if(PlayerController.getInstance(detector.context).getPlayState() == PlayState.PLAYING)
			{
			    PlayerController.getInstance(detector.context).playAgain();
			}
			break;
		case 1:
			if(PlayerController.getInstance(detector.context).getPlayState() == PlayState.PLAYING)
			{
    			PlayerController.getInstance(detector.context).startPlay(false);
			}
			break;
		default:
			break;
		}
	}
}
