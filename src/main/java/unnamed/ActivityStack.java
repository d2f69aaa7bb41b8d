/*
 * Tracks the app's live activities in one shared, synchronized static list so screens can be
 * closed from anywhere. pushActivity hands each new activity to the single-thread executor from
 * ExecutorHolder. There AddActivityTask appends it and prunes entries already finishing, so
 * additions happen later and in push order. The finish methods lock the list and finish either
 * every entry or only the unfinished ones of one class; finishAll also empties it. clear drops
 * both the list and the instance, and the next push builds them again.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.AwardActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 关联Activity辅助类
 */
public class ActivityStack {

    /**
     * Shared with AddActivityTask; it is null until the first push or after clear, and every
     * reader checks for that.
     */
    static List<Activity> activities = null;

    private static ActivityStack instance = null;

    public ActivityStack() {
        // Each construction replaces the shared list, dropping anything tracked before it.
        activities = Collections.synchronizedList(new ArrayList<Activity>());
    }

    public static int activityCount() {
        // Counts only what has been added so far, so an activity pushed a moment ago may not be
        // counted until its task has run.
        return activities == null ? 0 : activities.size();
    }

    /**
     * 添加Activity到容器中
     *
     * @param activity 添加的Activity
     */
    public static void pushActivity(Activity activity) {
        // Creating the instance is what creates the list, so the queued task finds a list to add
        // to.
        if (activities == null) {
            getInstance();
        }
        ExecutorHolder.getExecutor().execute(new AddActivityTask(activity));
    }

    /**
     * 遍历所有Activity并finish
     */
    public static void finishAll() {
        // A local copy keeps the loop on one list even if clear sets the field to null meanwhile.
        List<Activity> list = activities;
        if (list != null) {
            // Iterating a synchronized list needs its lock held by hand, which also keeps
            // AddActivityTask from changing it mid-loop.
            synchronized (list) {
                Activity ac = null;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ac = list.get(i);
                    if (ac != null) {
                        // A failing finish is printed and the loop moves on to the next entry.
                        try {
                            ac.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Emptying after the loop means no finished activity stays tracked for later
                // calls.
                list.clear();
            }
        }
    }

    /**
     * finish所有未结束的MyOrderActivity
     */
    public static void finishOrderActivities() {
        if (activities != null) synchronized (activities) {
            int i = 0;
            Activity ac = null;
            for (; i < activities.size(); i++) {
                ac = activities.get(i);
                // Entries already finishing are skipped; matches are finished but left in the list
                // until a later push prunes them.
                if (ac != null && !ac.isFinishing()) {
                    if (ac instanceof MyOrderActivity) {
                        try {
                            ac.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * finish所有未结束的LoginActivity
     */
    public static void finishLoginActivities() {
        if (activities != null) synchronized (activities) {
            int i = 0;
            Activity ac = null;
            for (; i < activities.size(); i++) {
                ac = activities.get(i);
                if (ac != null && !ac.isFinishing()) {
                    if (ac instanceof LoginActivity) {
                        try {
                            ac.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * finish所有未结束的AwardActivity
     */
    public static void finishAwardActivities() {
        if (activities != null) synchronized (activities) {
            int i = 0;
            Activity ac = null;
            for (; i < activities.size(); i++) {
                ac = activities.get(i);
                if (ac != null && !ac.isFinishing()) {
                    if (ac instanceof AwardActivity) {
                        try {
                            ac.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static void clear() {
        if (activities != null) {
            activities.clear();
            activities = null;
        }
        // Resetting the instance lets getInstance build a fresh list on the next push.
        instance = null;
    }

    /**
     * 获得实例
     *
     * @return ActivityStack实例
     */
    private static ActivityStack getInstance() {
        // Double-checked, so the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }
}
