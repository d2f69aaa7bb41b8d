/*
 * Receives the music box list's requests to stop playback or to play a box's members.
 */
package unnamed;

import java.util.List;

public abstract interface MusicBoxActionListener
{
  public abstract void onStop();

  public abstract void onPlay(List list, String name, int position);
}
