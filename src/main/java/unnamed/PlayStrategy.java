package unnamed;

/**
 * Subclasses pick the next or previous list index and report a name and PlayMode.
 */
public abstract class PlayStrategy {
   public abstract int getNextIndex(MusicList musicList, int index);

   public abstract String getName();

   public abstract int getPreviousIndex(MusicList musicList, int index);

   public abstract PlayMode getMode();
}
