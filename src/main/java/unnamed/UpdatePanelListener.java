/*
 * Update panel callback: confirm dismisses the panel's dialog; cancel builds a fresh strategy and
 * runs its onCancel.
 */
package unnamed;

public final class UpdatePanelListener
  implements ConfirmCallback
{
  private UpdatePanel panel;

  public UpdatePanelListener(UpdatePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void onConfirm()
  {
    this.panel.dialog.dismiss();
  }

  @Override
  public final void onCancel()
  {
    UpdatePanel.createStrategy(this.panel).onCancel();
  }
}
