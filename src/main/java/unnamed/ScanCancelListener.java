package unnamed;

import android.content.DialogInterface;

/**
 * Attached while the dialog is first shown; a dismiss cancels through orderDialog.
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
    	owner.orderDialog.cancel();
    }
}
