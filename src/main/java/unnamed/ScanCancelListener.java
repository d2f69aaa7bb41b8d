package unnamed;

import android.content.DialogInterface;

/**
 * Attached while the dialog is first shown; a dismiss cancels through searchManager.
 */
final class ScanCancelListener implements DialogInterface.OnDismissListener
{
    private MyPageController owner;
    ScanCancelListener(MyPageController pageController)
    {
    	owner = pageController;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
    	owner.searchManager.cancel();
    }
}
