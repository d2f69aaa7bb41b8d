/*
 * Handles the buttons of TimeSelectDialog. Confirm joins each hour and minute text into one time
 * string, so "08" and "30" become "0830", rejects an empty result with a toast, then dismisses and
 * passes both strings to resultListener.notifySubmit. Cancel dismisses and calls notifyConfirm.
 */
package unnamed;

final class TimeSelectCallback implements DialogActionListener {

    private TimeSelectDialog dialog;

    TimeSelectCallback(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        // read time from the hour and minute text views
        dialog.startTime = dialog.startHourText.getText().toString() + dialog.startMinuteText.getText().toString();
        if (dialog.startTime.equals("")) {
            ToastHelper.show(dialog.context, "开始时间不能为空");
            return;
        }
        dialog.endTime = dialog.endHourText.getText().toString() + dialog.endMinuteText.getText().toString();
        if (dialog.endTime.equals("")) {
            ToastHelper.show(dialog.context, "结束时间不能为空");
            return;
        }
        // Dismissal happens before notifySubmit, so the picker is closed while the setting request
        // starts.
        dialog.dismiss();
        if (null != dialog.resultListener) {
            dialog.resultListener.notifySubmit(dialog.startTime, dialog.endTime);
        }
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
        if (null != dialog.resultListener) {
            dialog.resultListener.notifyConfirm();
        }
    }

}
