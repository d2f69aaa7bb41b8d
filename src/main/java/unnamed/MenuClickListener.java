/*
 * Routes clicks on the my-page views held by MyPageController, matching the clicked view by
 * reference against each owner field in turn; the first match wins and an unmatched view does
 * nothing. Many entries first check UserSession.isLoggedIn() and either open a page through
 * owner.startPage, owner.activity.startActivityOf or startActivityForResultOf, or show a login
 * dialog tagged with a MenuItem2 value. The scan entry shows a LoadingDialog2, swaps its dismiss
 * listener from ScanCancelListener to ScanDismissListener, stores the scan time and starts a
 * MediaScanThread on owner.searchManager. The timer entries pick a minute count, start the timer
 * and store a playMode in AppSettings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.activity.SettingVersionInfoActivity;
import cn.com.wo.activity.SystemSettingActivity;
import cn.com.wo.v4.activity.LocalMusicManageActivity;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.ManagerCbrtActivity;
import cn.com.wo.v4.activity.MvManageActivity;
import cn.com.wo.v4.activity.MyCrbtLibActivity;
import cn.com.wo.v4.activity.MyDIYActivity;
import cn.com.wo.v4.activity.MyFavActivity;
import cn.com.wo.v4.activity.MyFavSonglistActivity;
import cn.com.wo.v4.activity.MyMusicBoxActivity;
import cn.com.wo.v4.activity.MyRingListActivity;

import com.iflytek.womusicclient.R;

final class MenuClickListener implements View.OnClickListener
{
    /**
     * Shared state: this listener reads owner's views and also writes owner.photoPickerDialog,
     * localSongCache, localSongs, localSongCountBefore, loadingDialog, searchManager and
     * scanThread.
     */
    private MyPageController owner;
    
    MenuClickListener(MyPageController pageController)
    {
        owner = pageController;
    }
    
    @Override
    public final void onClick(View view)
    {
        // Comparison is by identity, so the view passed in must be the exact instance stored on
        // owner, not an equal or re-inflated one.
        if (view == owner.headIcon)
        {
            // When the user is not logged in, a head icon click has no effect at all.
            if (UserSession.isLoggedIn())
            {
                // 头像选择器只创建一次
                if (owner.photoPickerDialog == null)
                {
                    owner.photoPickerDialog = new PhotoPickerDialog(owner.context);
                    owner.photoPickerDialog.buildDialog();
                    owner.photoPickerDialog.setPhotoListener(new UploadHeadPicCallback2(owner));
                }
                // refresh() runs on every logged-in click, whether the dialog was just built or is
                // being reused.
                owner.photoPickerDialog.refresh();
            }
        }
        else if (view == owner.nicknameText)
        {
        	// The cast requires owner.context to be a MainActivity41; any other context throws
        	// ClassCastException. A logged-out click does nothing.
        	if(UserSession.isLoggedIn()){
            ((MainActivity41) owner.context).getContentFragment().openUserNameSetting();
        	}
        }
        else if (view == owner.loginButton)
        {
            if (UserSession.isLoggedIn())
            {
                // Logged in: isCucc opens MyOrderActivity; otherwise the options dialog appears
                // only when hasRing() is false, so a user with a ring gets no response.
                if (UserSession.isCucc())
                {
                    owner.startPage(MyOrderActivity.class);
                }
                else
                {
                    if (!UserSession.hasRing())
                    {
                        owner.showOptionsDialog();
                    }
                }
            }
            else
            {
                // 调用登陆页面
                Intent intent = new Intent(owner.context, LoginActivity.class);
                owner.context.startActivity(intent);
            }
        }
        else if (view == owner.cbrtLayout)
        {
            if (UserSession.isLoggedIn())
            {
                // The same request code 10021 is used for the crbt library, favourites, favourite
                // song lists, music box and MV pages.
                owner.activity.startActivityForResultOf(10021, MyCrbtLibActivity.class);
            }
            else
            {
                // Logged out: the login dialog receives the MenuItem2 entry that matches this
                // item.
                owner.activity.showLoginDialog(MenuItem2.MyCrbtLib);
            }
        }
        else if (view == owner.favSongLayout)
        {
            if (UserSession.isLoggedIn())
            {
                owner.activity.startActivityForResultOf(10021, MyFavActivity.class);
            }
            else
            {
                owner.activity.showLoginDialog(MenuItem2.Vote);
            }
        }
        else if (view == owner.favSongListLayout)
        {
            if (UserSession.isLoggedIn())
            {
                owner.activity.startActivityForResultOf(10021, MyFavSonglistActivity.class);
            }
            else
            {
                owner.activity.showLoginDialog(MenuItem2.Like);
            }
        }
        else if (view == owner.musicBoxLayout)
        {
            if (UserSession.isLoggedIn())
            {
                owner.activity.startActivityForResultOf(10021, MyMusicBoxActivity.class);
            }
            else
            {
                owner.activity.showLoginDialog(MenuItem2.Musicbox);
            }
        }
        else if (view == owner.cbrtManagerLayout)
        {
            if (UserSession.isLoggedIn())
            {
                // Decision table: isCucc with a ring opens ManagerCbrtActivity; isCucc without a
                // ring shows the color ring dialog for VIP users and the open-member dialog
                // otherwise; not isCucc with a ring opens ManageCbrtDefaultGroupActivity; not
                // isCucc without a ring shows the color ring dialog.
                if (UserSession.isCucc())
                {
                    if (UserSession.hasRing())
                    {
                        owner.activity.startActivityOf(ManagerCbrtActivity.class);
                    }
                    else
                    {
                        if (UserSession.isVip())
                        {
                            owner.activity.showColorRingDialog();
                        }
                        else
                        {
                            owner.activity.showOpenMemberDialog();
                        }
                    }
                }
                else
                {
                    if (UserSession.hasRing())
                    {
                        owner.activity.startActivityOf(ManageCbrtDefaultGroupActivity.class);
                    }
                    else
                    {
                        owner.activity.showColorRingDialog();
                    }
                }
            }
            else
            {
                owner.activity.showLoginDialog(MenuItem2.CbrtManage);
            }
        }
        else if (view == owner.divManagerLayout)
        {
            if (UserSession.isLoggedIn())
            {
                owner.startPage(MyDIYActivity.class);
            }
            else
            {
                owner.activity.showLoginDialog(MenuItem2.MyDIY);
            }
        }
        else if (view == owner.songDownloadLayout)
        {
            // Song downloads, MV downloads, rings, settings, scan, about and the timer controls
            // need no login.
            owner.startPage(LocalMusicManageActivity.class);
        }
        else if (view == owner.mvDownloadLayout)
        {
            owner.activity.startActivityForResultOf(10021, MvManageActivity.class);
        }
        else if (view == owner.ringLayout)
        {
            owner.startPage(MyRingListActivity.class);
        }
        else if (view == owner.sysSettingLayout)
        {
            owner.startPage(SystemSettingActivity.class);
        }
        else if (view == owner.scanLocalMusicLayout)
        {
            // 启动本地音乐扫描
            owner.localSongCache = LocalSearchCache.getInstance();
            // The cached list replaces owner.localSongs only when it is non-null and non-empty; a
            // null or empty result leaves the previous list and localSongCountBefore as they were.
            if (owner.localSongCache.load(owner.context) != null && owner.localSongCache.load(owner.context).size() != 0)
            {
                owner.localSongs = owner.localSongCache.load(owner.context);
                owner.localSongCountBefore = owner.localSongs == null ? 0 : owner.localSongs.size();
            }

            // If this first SD card check fails, no dialog is shown and no scan starts.
            if (CommonUtils.checkSdCard(owner.context, true))
            {
                String title = owner.context.getString(R.string.scan_localmusic);
                String scanMessage = owner.context.getString(R.string.v3_scan_dlg_content);
                // Each scan click builds a new LoadingDialog2 and overwrites the previous
                // reference on owner.
                owner.loadingDialog = new LoadingDialog2(owner.context);
                owner.loadingDialog.setTitle(title);
                owner.loadingDialog.setMessage(scanMessage);

                // The cancel listener is attached before show() so that a dismiss during the early
                // window, including the one below, goes through searchManager.cancel().
                owner.loadingDialog.setOnDismissListener(new ScanCancelListener(owner));
                owner.loadingDialog.dialog.show();

                // The SD card is checked again after the dialog is shown. Dismissing here fires
                // ScanCancelListener, which calls searchManager.cancel().
                if (!CommonUtils.checkSdCard(owner.context, true))
                {
                    if (owner.loadingDialog != null)
                    {
                        owner.loadingDialog.dismiss();
                    }
                    return;
                }

                // The search manager is created lazily on the first scan and reused by every later
                // scan.
                if (owner.searchManager == null)
                {
                    owner.searchManager = new LocalSearchManager();
                }
                // Replacing the listener here means any dismiss from now on is handled by
                // ScanDismissListener instead.
                owner.loadingDialog.setOnDismissListener(new ScanDismissListener(owner));

                //记录扫描时间
                long time = System.currentTimeMillis();
                // Stores the start time in milliseconds under key "time" in the private
                // "scan_time" preferences; commit() writes synchronously and its boolean result is
                // ignored.
                SharedPreferences sharedPreferences = owner.context.getSharedPreferences("scan_time", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("time", time);
                editor.commit();

                // searchManager is always non-null here, so the scan thread always starts.
                if (owner.searchManager != null)
                {
                    // init receives owner and context before the thread is built; the thread then
                    // runs the all-songs scan mode on this manager.
                    owner.searchManager.init(owner, owner.context);
                    owner.scanThread = new MediaScanThread(owner.searchManager, ScanCallback.LOCALSEARCH_ALLSONG);
                    owner.scanThread.start();
                }                
            }
        }
        else if (view == owner.aboutLayout)
        {
            owner.startPage(SettingVersionInfoActivity.class);
        }
        else if (view == owner.time10Choice || view == owner.time10Text)
        {
            // Each choice and its text label share a branch; playMode is the minute count divided
            // by ten, so 10 gives 1, 60 gives 6 and 90 gives 9.
            owner.updateTimerChoice(10);
            owner.startTimer(10);
            AppSettings.getInstance().playMode = 1;
        }
        else if (view == owner.time20Choice || view == owner.time20Text)
        {
            owner.updateTimerChoice(20);
            owner.startTimer(20);
            AppSettings.getInstance().playMode = 2;
        }
        else if (view == owner.time30Choice || view == owner.time30Text)
        {
            owner.updateTimerChoice(30);
            owner.startTimer(30);
            AppSettings.getInstance().playMode = 3;
        }
        else if (view == owner.time60Choice || view == owner.time60Text)
        {
            owner.updateTimerChoice(60);
            owner.startTimer(60);
            AppSettings.getInstance().playMode = 6;
        }
        else if (view == owner.time90Choice || view == owner.time90Text)
        {
            owner.updateTimerChoice(90);
            owner.startTimer(90);
            AppSettings.getInstance().playMode = 9;
        }
        else if (view == owner.timerSwitchButton)
        {
            // This branch only toggles the switch; it starts no timer and changes no playMode.
            owner.timerSwitchButton.toggle();
        }
        else if (view == owner.openVipLayout)
        {
            // Logged in, this behaves like the login button; logged out, it calls
            // openOrderPackage() instead of opening LoginActivity.
            if (UserSession.isLoggedIn())
            {
                if (UserSession.isCucc())
                {
                    owner.startPage(MyOrderActivity.class);
                }
                else
                {
                    if (!UserSession.hasRing())
                    {
                        owner.showOptionsDialog();
                    }
                }
            }
            else
            {
                owner.openOrderPackage();
            }
        }
    }
    
}
