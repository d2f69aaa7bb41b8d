/*
 * On each scroll change, moves the activity's scroll view to the given vertical offset and then
 * posts a ScrollToBottomTask to that view, which scrolls it fully down once the task runs.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;

public final class MusicboxScrollListener implements ScrollPositionListener
{
	public MusicboxScrollListener(MusicboxListActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void onScrollChanged(boolean reachedBottom, int scrollY)
    {
    	MusicboxListActivity.getScrollView(activity).scrollTo(0, scrollY);
        MusicboxListActivity.getScrollView(activity).post(new ScrollToBottomTask(this));
    }
    
    /**
     * Package-private so that ScrollToBottomTask can reach the scroll view.
     */
    final MusicboxListActivity activity;
}
