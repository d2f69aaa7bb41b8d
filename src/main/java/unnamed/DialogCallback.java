/*
 * Drives a CbrtGroupView's progress dialog around a request and reloads the group's data after a
 * success. Each callback acts only while the owner's activity is alive. Dialog calls are also
 * skipped when owner.progressDialog is null. Success toasts the result message and failure toasts
 * the error text.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class DialogCallback implements RequestCallback
{
    private CbrtGroupView owner;

    DialogCallback(CbrtGroupView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onIdle()
    {
        if (!WoApplication.isActivityDead(owner.activity) && owner.progressDialog != null)
        {
            owner.progressDialog.dialog.show();
        }

    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        if (!WoApplication.isActivityDead(owner.activity))
        {
            ToastHelper.show(owner.context, result.getResultmsg());
            if (owner.progressDialog != null)
            {
                owner.progressDialog.dismiss();
            }
            // After the dialog is dismissed, the whole window is asked to redraw, and then
            // owner.loadData is called to fetch the data again.
            owner.activity.getWindow().getDecorView().postInvalidate();
            owner.loadData();
        }

    }

    @Override
    public final void onFailure(String error)
    {
        if (!WoApplication.isActivityDead(owner.activity))
        {
            ToastHelper.show(owner.context, error);
            if (owner.progressDialog != null)
            {
                owner.progressDialog.dismiss();
            }
        }

    }

    @Override
    public final void onFinished()
    {
        if (!WoApplication.isActivityDead(owner.activity) && owner.progressDialog != null)
        {
            owner.progressDialog.dismiss();
        }

    }
}
