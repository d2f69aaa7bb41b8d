/*
 * Confirms deletion of the box at a stored list position. Confirming sends code 164 to the
 * dispatcher and the report manager and then starts the delete request. Cancelling does nothing.
 */
package unnamed;

final class DeleteConfirmCallback2 implements ConfirmCallback {
  private MyMusicBoxView outer;
  private int position;

  DeleteConfirmCallback2(MyMusicBoxView parent, int pos) {
    outer = parent;
    position = pos;
  }
  
  @Override
  public final void onConfirm() {
    RequestDispatcher.getInstance().request(164);
    ReportManager.getInstance().report(164, 1, 1);
    outer.requestDeleteBox(position);
  }

  @Override
  public final void onCancel() {
  }
}
