/*
 * Global list of PushChannel objects, created lazily by getInstance. Components add channels to it
 * through register.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 消息通道的注册表，各组件可在此注册自己的消息通道
 * @see PushChannel
 */
public final class PushRegistry
{
	private static PushRegistry instance = null;
	public static PushRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new PushRegistry();
		}
		
		return instance;
	}
	
	public PushRegistry()
	{
		pushChannels = new ArrayList<PushChannel>();
	}
	
	private ArrayList<PushChannel> pushChannels;
	
	public void register(PushChannel channel)
	{
		// Appends without a duplicate check, so registering the same channel twice stores it
		// twice.
		this.pushChannels.add(channel);
	}
}
