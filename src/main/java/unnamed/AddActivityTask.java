package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

final class AddActivityTask implements Runnable {

	private Activity activity;
	
	AddActivityTask(Activity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void run() {
		// clear() may have dropped the list since the push; then there is nothing to add to.
		List<Activity> activities = ActivityStack.activities;
		if (activities == null) {
			return;
		}
		synchronized (activities) {
    	// Runs on the executor's single thread. It adds, then removes every listed activity
    	// already finishing, including this one if it is. Null entries are kept.
    	activities.add(activity);
		
		//清除无用Activity
		List<Activity> clearList = new ArrayList<Activity>();
        int size = activities.size();
        Activity ac;
        for (int i = 0; i < size; i++) {
        	ac = activities.get(i);
            if (ac != null && ac.isFinishing()) {
                clearList.add(ac);
            }
        }
        activities.removeAll(clearList);
		}
    }

}
