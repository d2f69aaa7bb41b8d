/*
 * Handles the two buttons of the delete-confirmation dialog built by
 * MusicItemAdapter.confirmDelete. Cancel only closes the dialog. Confirm passes the set id of the
 * group at the stored position to the adapter's callback, if one is set, and then closes the
 * dialog.
 */
package unnamed;

import cn.com.wo.http.result.NaturalRingQryResult;

final class DeleteConfirmListener
  implements DialogActionListener
{
  private MusicItemAdapter adapter;
  private AlertDialogBuilder builder;
  private int position;

  DeleteConfirmListener(MusicItemAdapter adapter, int position, AlertDialogBuilder builder)
  {
    this.adapter = adapter;
    this.position = position;
    this.builder = builder;
  }

  @Override
  public final void onCancel()
  {
    this.builder.dismiss();
  }

  @Override
  public final void onConfirm()
  {
    // With no callback set, confirming behaves like cancelling and only dismisses the dialog.
    if (this.adapter.callback != null)
    {
      NaturalRingQryResult.NaturalRingGroup naturalRingGroup = (NaturalRingQryResult.NaturalRingGroup)this.adapter.items
        .get(this.position);
      this.adapter.callback
        .handleAction(naturalRingGroup.getSetid());//删除组
    }
    this.builder.dismiss();
  }
}
