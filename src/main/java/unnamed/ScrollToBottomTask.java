/*
 * Runnable posted by MusicboxScrollListener that scrolls the activity's scroll view fully down,
 * reaching the view through the listener's activity field.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;

final class ScrollToBottomTask implements Runnable
{
    ScrollToBottomTask(MusicboxScrollListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void run()
    {
    	// 130 == View.FOCUS_DOWN
    	MusicboxListActivity.getScrollView(listener.activity).fullScroll(130);
    }

    private MusicboxScrollListener listener;
}
