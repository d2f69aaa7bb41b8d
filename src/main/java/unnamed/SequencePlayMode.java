/*
 * Plays in list order without wrapping; with 5 items, next of 3 gives 4, and next of 4 or of -2
 * gives -1.
 */
package unnamed;

public final class SequencePlayMode extends PlayStrategy
{
	@Override
	public int getNextIndex(MusicList list, int index)
	{
		return (index >= (list.getCount() - 1)) || (index < 0) ? -1 : index + 1;
	}

	@Override
	public int getPreviousIndex(MusicList list, int index)
	{
		return index <= 0 ? -1 : index - 1;
	}

	@Override
	public PlayMode getMode()
	{
		return PlayMode.SequenceMode;
	}

	@Override
	public String getName()
	{
		return "顺序模式";
	}

}
