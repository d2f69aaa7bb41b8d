/*
 * Play list for radio mode that keeps the radio id, the total song count and the last index
 * returned by a play strategy.
 */
package unnamed;

import java.util.List;

/**
 * 电台模式播放列表
 */
public final class RadioMusicList extends MusicList
{
	public static final String TAG = "RadioMusicList";
	private String radioId = null; 	// 电台标识
	private int total = 0;			// 歌曲总数
	private int currentIndex = 0;	// 播放到的当前位置
	
	public RadioMusicList(List<MusicItem> items) 
	{
		super(null);
	}
		
	@Override
	public final void onUnload()
	{
		int size = getCount();
		if(radioId != null 
		&& radioId.trim().length() > 0
		&& size < total
		&& currentIndex < (size - 1))
		{
		}
	}
	
	@Override
	public final void onClear()
	{
	}
	
	public void setRadioId(String radioId)
	{
		this.radioId = radioId;
	}
	
	public void setTotal(int total)
	{
		this.total = total;
	}

	@Override
	public final int accept(PlayStrategy strategy, int index)
	{
		// Records whatever the strategy returns, including -1 when SequencePlayMode finds no next
		// item.
		currentIndex = strategy.getNextIndex(this, index);
		return currentIndex;
	}

	@Override
	public final int acceptAt(PlayStrategy strategy, int index)
	{
		// Previous-step counterpart; currentIndex again mirrors the returned value.
		currentIndex = strategy.getPreviousIndex(this, index);
		return currentIndex;
	}

}
