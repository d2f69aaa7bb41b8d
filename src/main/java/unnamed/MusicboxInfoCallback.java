/*
 * Loads a musicbox's details into MusicboxListActivity's list and action buttons. At the start the
 * list loader shows loading. On success the content replaces it, the order flag decides which
 * buttons appear, the song list fills the adapter and the list height is set. An empty adapter
 * switches to the no-data view and hides the bottom line, and failure offers reload. Every
 * callback does nothing once the activity is dead.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.http.result.MusicboxInfoResult;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class MusicboxInfoCallback implements RequestCallback
{
    public MusicboxInfoCallback(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
        if (!WoApplication.isActivityDead(activity))
        {
        	MusicboxListActivity.getListLoader(activity).showLoading();
        }

    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        if (!WoApplication.isActivityDead(activity))
        {
        	MusicboxListActivity.getListLoader(activity).showContentInstead(MusicboxListActivity.getListView(activity));
            if (result != null)
            {
                MusicboxInfoItem musicboxInfo = ((MusicboxInfoResult)result).getMusicboxinfo();
                // An order flag of 1 shows delete and setting and hides order; any other value,
                // including 0, does the reverse.
                if (musicboxInfo.getOrderflag() == 1)
                {
                	MusicboxListActivity.getDeleteView(activity).setVisibility(View.VISIBLE);
                	MusicboxListActivity.getSettingView(activity).setVisibility(View.VISIBLE);
                	MusicboxListActivity.getOrderView(activity).setVisibility(View.GONE);
                }
                else
                {
                	MusicboxListActivity.getDeleteView(activity).setVisibility(View.GONE);
                	MusicboxListActivity.getSettingView(activity).setVisibility(View.GONE);
                	MusicboxListActivity.getOrderView(activity).setVisibility(View.VISIBLE);
                }
                List list = musicboxInfo.getHttpMusicItemV3List();
                CommonUtils.refreshAdapter(
                		MusicboxListActivity.getListLoader(activity), 
                		MusicboxListActivity.getListAdapter(activity), 
                		list);
                // The height returned by ViewUtils.setListViewHeight is stored in the adapter
                // through setListHeight.
                int newHeight = ViewUtils.setListViewHeight(MusicboxListActivity.getListView(activity));
                MusicboxListActivity.getListAdapter(activity).setListHeight(newHeight);
            }
            // The bottom line is shown first and hidden again only if the adapter ends up empty.
            // This also covers a null result, which leaves the adapter as it was.
            MusicboxListActivity.getBottomLine(activity).setVisibility(View.VISIBLE);
            if (MusicboxListActivity.getListAdapter(activity).getCount() == 0)
            {
            	MusicboxListActivity.getBottomLine(activity).setVisibility(View.GONE);
            	MusicboxListActivity.getListLoader(activity).showNoDataInstead(MusicboxListActivity.getListView(activity));
            }
        }

    }

    @Override
    public final void onFailure(String error)
    {
        if (!WoApplication.isActivityDead(activity))
        {
        	MusicboxListActivity.getListLoader(activity).showReload();
        }

    }

    @Override
    public final void onFinished()
    {
        if (!WoApplication.isActivityDead(activity))
        {
        	// onFinished restores the bottom line and the content view without touching the
        	// adapter or the buttons.
        	MusicboxListActivity.getBottomLine(activity).setVisibility(View.VISIBLE);
        	MusicboxListActivity.getListLoader(activity).showContentInstead(MusicboxListActivity.getListView(activity));
        }

    }

    private MusicboxListActivity activity;
}
