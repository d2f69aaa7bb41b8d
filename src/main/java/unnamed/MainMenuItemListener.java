/*
 * Routes a menu selection on the main screen to its destination: most items open an activity,
 * MyRing switches the content fragment to its ring tab, and CbrtManage depends on whether the user
 * has a ring. The data argument is not used.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.ManagerCbrtActivity;
import cn.com.wo.v4.activity.MyCrbtLibActivity;
import cn.com.wo.v4.activity.MyDIYActivity;
import cn.com.wo.v4.activity.MyFavActivity;
import cn.com.wo.v4.activity.MyFavSonglistActivity;
import cn.com.wo.v4.activity.MyMusicBoxActivity;

public final class MainMenuItemListener implements MenuItemListener
{
    private MainActivity41 activity;

    public MainMenuItemListener(MainActivity41 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMenuSelected(MenuItem2 type, MusicItem data)
    {
        // Each branch compares enum constants by identity; a type with no branch, or null, does
        // nothing.
        if (type == MenuItem2.OrderPackage)
        {
            // Order package also dispatches and reports event 130 after starting MyOrderActivity.
            Intent intent = new Intent(activity, MyOrderActivity.class);
            activity.startActivity(intent);
            RequestDispatcher.getInstance().request(130);
            ReportManager.getInstance().report(130, 0, 2);
        }
        else if (type == MenuItem2.MyRing)
        {
            activity.getContentFragment().selectMyRingTab();
        }
        else if (type == MenuItem2.MyCrbtLib)
        {
            // MyCrbtLib is the only item opened for a result, with request code 10021;
            // MyCrbtLibCloseClickListener sets result 50001 and finishes it.
            activity.startActivityForResultOf(10021, MyCrbtLibActivity.class);
        }
        else if (type == MenuItem2.Musicbox)
        {
            activity.startActivityOf(MyMusicBoxActivity.class);
        }
        else if (type == MenuItem2.Vote)
        {
            activity.startActivityOf(MyFavActivity.class);
        }
        else if (type == MenuItem2.Like)
        {
            activity.startActivityOf(MyFavSonglistActivity.class);
        }
        else if (type == MenuItem2.MyDIY)
        {
            activity.startActivityOf(MyDIYActivity.class);
        }
        else if (type == MenuItem2.CbrtManage)
        {
            // Without a ring the user gets the color ring dialog instead of the management screen.
            if (UserSession.hasRing())
            {
                activity.startActivityOf(ManagerCbrtActivity.class);
            }
            else
            {
                activity.showColorRingDialog();
            }
        }
    }
}
