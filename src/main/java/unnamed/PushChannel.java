/*
 * Message channel that PushRegistry can store. Its constructor takes a LocalMusicPage and keeps
 * nothing.
 */
package unnamed;

/**
 * 消息通道，可注册到PushRegistry
 */
public class PushChannel
{
	public PushChannel(LocalMusicPage key)
	{
	}
}
