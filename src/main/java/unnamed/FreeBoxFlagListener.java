/*
 * Copies the "don't prompt again" checkbox state into hasOrderPackage and saves it through
 * saveOrderFlag straight away.
 */
package unnamed;

final class FreeBoxFlagListener implements SwitchListener {
  private MyMusicBoxView outer;

  FreeBoxFlagListener(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onCheckChanged(boolean checked) {
    outer.hasOrderPackage = checked;
    outer.saveOrderFlag();
  }
}
