/*
 * Handles the result of a head-picture upload from the photo picker that MenuClickListener builds.
 * On success it shows the server message and, only when the returned URL is non-blank and starts
 * with "http", stores it as the user's icon, saves the user and reloads the head icon; on failure
 * it only shows the message. Both onResult and onError end by issuing request 40005 and reporting
 * 40005 with 0 and 1.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UploadHeadPicResult;

final class UploadHeadPicCallback2 implements PhotoPickerCallback
{
    private MyPageController owner;
    
    UploadHeadPicCallback2(MyPageController mypageController)
    {
        owner = mypageController;
    }
    
    @Override
    public final void onResult(BaseResult result)
    {
        if (result.requestSuccess())
        {
            ToastHelper.show(owner.context, result.getResultmsg());
            
            // The cast assumes a successful result is an UploadHeadPicResult; any other subclass
            // throws ClassCastException.
            UploadHeadPicResult headPicResult = (UploadHeadPicResult)result;
            // A blank URL or one without the "http" prefix leaves the stored icon and the
            // displayed head unchanged.
            if (!CommonUtils.isBlank(headPicResult.getHeadpicurl())
                && headPicResult.getHeadpicurl().startsWith("http"))
            {
                UserSession.getCurrentUser().setIcon(headPicResult.getHeadpicurl());
                // The user is saved before the icon reloads, and the reload passes the current
                // login state.
                UserSession.saveUser(owner.context, false);
                
                owner.loadHeadIcon(owner.headIcon, UserSession.isLoggedIn());
            }
        }
        else
        {
            ToastHelper.show(owner.context, result.getResultmsg());
        }
        
        RequestDispatcher.getInstance().request(40005);
        ReportManager.getInstance().report(40005, 0, 1);
    }
    
    @Override
    public final void onError(String error)
    {
        ToastHelper.show(owner.context, error);
        RequestDispatcher.getInstance().request(40005);
        ReportManager.getInstance().report(40005, 0, 1);
    }
}
