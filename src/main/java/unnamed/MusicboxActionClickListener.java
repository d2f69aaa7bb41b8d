/*
 * Click listener that refreshes a MusicboxListActivity's musicbox information, unless
 * ViewUtils.isDoubleClick returns true for the click.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.MusicboxListActivity;

public final class MusicboxActionClickListener implements View.OnClickListener
{
    public MusicboxActionClickListener(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (!ViewUtils.isDoubleClick())
        {
        	MusicboxListActivity.refreshMusicboxInfo(activity);
        }
    }

    private MusicboxListActivity activity;
}
