/*
 * Handles CallerGroupDialog's buttons. Confirm requires a chosen group id and then passes it to
 * the dialog's ChannelNotifier; cancel only closes the dialog.
 */
package unnamed;

final class GroupNameConfirmListener
  implements DialogActionListener
{
  private CallerGroupDialog host;

  GroupNameConfirmListener(CallerGroupDialog dialog)
  {
    this.host = dialog;
  }

  @Override
  public final void onConfirm()
  {
    // Null and empty both count as no selection: the dialog stays open and a toast asks the user
    // to pick a group.
    if ((this.host.selectedGroupId == null) || (this.host.selectedGroupId.equals("")))
    {
      ToastHelper.show(this.host.context, "请选择分组");
      return;
    }
    this.host.dismiss();
    if (this.host.notifier != null)
    {
      ChannelNotifier notifier = this.host.notifier;
      int i = this.host.selectedIndex;
      notifier.sendMessage(this.host.selectedGroupId);
    }
  }

  @Override
  public final void onCancel()
  {
    this.host.dismiss();
    if (this.host.notifier != null)
    {
      ChannelNotifier notifier = this.host.notifier;
      int i = this.host.selectedIndex;
    }
  }
}
