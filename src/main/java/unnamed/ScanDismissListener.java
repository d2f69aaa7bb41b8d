/*
 * Cancels the scan through owner.searchManager when the loading dialog is dismissed;
 * MenuClickListener attaches it just before the scan starts.
 */
package unnamed;

import android.content.DialogInterface;

final class ScanDismissListener implements DialogInterface.OnDismissListener
{
    private MyPageController owner;
    ScanDismissListener(MyPageController pageController)
    {
    	owner = pageController;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
    	owner.searchManager.cancel();
    }
}
