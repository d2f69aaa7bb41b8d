/*
 * Handles the result of a head picture upload from the More screen: every outcome shows the server
 * or error message as a toast and dispatches and reports event 40005. A successful upload with an
 * http URL also stores it as the user's icon, saves the user and reloads the head icon.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UploadHeadPicResult;
import cn.com.wo.v4.activity.MoreActivity;

public final class UploadHeadPicCallback implements PhotoPickerCallback
{
    private MoreActivity activity;

    public UploadHeadPicCallback(MoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseResult result)
    {
        if (result.requestSuccess())
        {
            ToastHelper.show(MoreActivity.getContext(activity), result.getResultmsg());

            UploadHeadPicResult uploadHeadPicResult = (UploadHeadPicResult) result;

            // A blank URL, or one not starting with "http", keeps the old icon even though the
            // success message was shown.
            if (!CommonUtils.isBlank(uploadHeadPicResult.getHeadpicurl())
                    && uploadHeadPicResult.getHeadpicurl().startsWith("http"))
            {
                UserSession.getCurrentUser().setIcon(uploadHeadPicResult.getHeadpicurl());
                UserSession.saveUser(MoreActivity.getContext(activity), false);
                activity.loadHeadIcon(MoreActivity.getHeadIcon(activity), UserSession.isLoggedIn());
            }
        }
        else
        {
            ToastHelper.show(MoreActivity.getContext(activity), result.getResultmsg());
        }

        RequestDispatcher.getInstance().request(40005);
        ReportManager.getInstance().report(40005, 0, 1);
    }

    @Override
    public final void onError(String msg)
    {
        ToastHelper.show(MoreActivity.getContext(activity), msg);
        RequestDispatcher.getInstance().request(40005);
        ReportManager.getInstance().report(40005, 0, 1);
    }
}
