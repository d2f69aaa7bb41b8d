/*
 * The pending action set by a radio play button. Run with the RADIO source, it clears RadioCache's
 * current radio and stops playback through the owning adapter; other sources are ignored.
 */
package unnamed;

final class RadioEventListener
  implements EventListener
{
  private RadioPlayClickListener2 parent;

  RadioEventListener(RadioPlayClickListener2 parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onAction(PlayerSource source)
  {
    if (source == PlayerSource.RADIO)
    {
      RadioCache.getInstance().clearCurrentRadio();
      this.parent.owner.stop();
    }
  }
}
