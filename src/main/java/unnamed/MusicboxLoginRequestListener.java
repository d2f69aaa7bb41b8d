/*
 * Confirm handler that first registers a LoginSuccessHandler with MenuManager, together with the
 * menu and music items it was built with, and then opens LoginActivity. When that handler's
 * onMenuSelected runs, it calls requestOrder on this activity. Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MusicboxListActivity;

public final class MusicboxLoginRequestListener implements ConfirmCallback
{
    public MusicboxLoginRequestListener(MusicboxListActivity activity, 
            MenuItem2 menuItem, MusicItem musicItem)
    {
        this.activity = activity;
        this.menuItem = menuItem;
        this.musicItem = musicItem;
    }

    @Override
    public final void onConfirm()
    {
        MenuManager.getInstance().configure(new LoginSuccessHandler(this), menuItem, musicItem);
        Intent intent = new Intent(MusicboxListActivity.getContext(activity), LoginActivity.class);
        MusicboxListActivity.getContext(activity).startActivity(intent);
    }

    @Override
    public final void onCancel()
    {
    }

    /**
     * Package-private so that LoginSuccessHandler can reach the activity.
     */
    final MusicboxListActivity activity;
    
    private MenuItem2 menuItem;
    
    private MusicItem musicItem;
}
