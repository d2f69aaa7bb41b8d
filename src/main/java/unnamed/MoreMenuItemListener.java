/*
 * Only the order package item has an effect: it opens MyOrderActivity, then dispatches and reports
 * event 130. Any other type, CbrtManage included, leaves the screen as it is, and the data
 * argument is unused.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.MoreActivity;

public final class MoreMenuItemListener implements MenuItemListener
{
    private MoreActivity activity;

    public MoreMenuItemListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMenuSelected(MenuItem2 type, MusicItem data)
    {
        if (type == MenuItem2.OrderPackage)
        {
            Intent intent = new Intent(MoreActivity.getContext(activity), MyOrderActivity.class);
            activity.startActivity(intent);
            RequestDispatcher.getInstance().request(130);
            ReportManager.getInstance().report(130, 0, 2);
        }
        else if (type == MenuItem2.CbrtManage)
        {
        }
    }
}
