/*
 * Forwards state changes, completion and preparation from the player to
 * FriendDynamicPage.updatePlayingPosition so the marked row follows playback; errors and progress
 * ticks are ignored.
 */
package unnamed;

final class FriendDynamicPlayerListener implements PlayerListener
{
  private FriendDynamicPage page;
  
  FriendDynamicPlayerListener(FriendDynamicPage page)
  {
    this.page = page;
  }

  
  @Override
  public final void onErrorOccurred() {}
  
  @Override
  public final void onStateChanged(PlayState state)
  {
    this.page.updatePlayingPosition();
  }

  
  @Override
  public final void onCompletion()
  {
    this.page.updatePlayingPosition();
  }

  
  @Override
  public final void onPrepared()
  {
    this.page.updatePlayingPosition();
  }

  
  @Override
  public final void onProgress(int msec) {}
}
