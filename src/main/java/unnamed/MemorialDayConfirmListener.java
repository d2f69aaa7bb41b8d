/*
 * Handles MemorialDayDialog's buttons. Confirm joins the month and day labels into a date, stores
 * it on the dialog and hands it to the callback; cancel closes the dialog and tells the callback.
 */
package unnamed;

final class MemorialDayConfirmListener
  implements DialogActionListener
{
  private MemorialDayDialog dialog;

  MemorialDayConfirmListener(MemorialDayDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onConfirm()
  {
    if (ViewUtils.isDoubleClick())
      return;
    String month = this.dialog.monthText.getText().toString();
    String day = this.dialog.dayText.getText().toString();
    MemorialDayDialog memorialDialog = this.dialog;
    // The two label texts are joined with no separator; for example, "03" and "15" give "0315".
    String date = month + day;
    memorialDialog.selectedDate = date;
    // The date is empty only when both labels are empty; the dialog then stays open and shows a
    // toast.
    if (this.dialog.selectedDate.equals(""))
    {
      ToastHelper.show(this.dialog.context, "纪念日不能为空");
      return;
    }
    this.dialog.dismiss();
    if (this.dialog.callback != null)
    {
      MemorialDayCallback callback = this.dialog.callback;
      int i = this.dialog.callbackId;
      callback.submit(this.dialog.selectedDate);
    }
  }

  @Override
  public final void onCancel()
  {
    this.dialog.dismiss();
    if (this.dialog.callback != null)
    {
      MemorialDayCallback callback = this.dialog.callback;
      int i = this.dialog.callbackId;
      callback.cancel();
    }
  }
}
