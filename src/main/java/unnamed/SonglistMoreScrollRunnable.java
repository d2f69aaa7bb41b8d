/*
 * Scrolls SonglistMoreActivity's scroll view to the bottom once SonglistMoreRequestCallback.onIdle
 * posts it, so the end of the content comes into view while loading.
 */
package unnamed;

import android.widget.ScrollView;

import cn.com.wo.v4.activity.SonglistMoreActivity;

final class SonglistMoreScrollRunnable implements Runnable {
	private SonglistMoreRequestCallback owner;
	
	SonglistMoreScrollRunnable(SonglistMoreRequestCallback owner) {
		this.owner = owner;
	}
	
	@Override
    public final void run() {
        // 滚动到下方
        SonglistMoreActivity.getScrollView(owner.activity).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
