/*
 * Turns horizontal swipes and taps on the home screen's ViewFlipper into page changes. It fetches
 * the flipper through FirstIndexActivity.getFlipper on each use rather than keeping its own
 * reference. A swipe right moves back one page and a swipe left moves forward. On the last page, a
 * left swipe or a tap calls activity.goToMain instead of flipping. Only the x distance between the
 * two events decides the outcome; velocities and vertical movement are not read.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.com.wo.activity.FirstIndexActivity;
import com.iflytek.womusicclient.R;

/**
 * viewFlipper的Fling手势监听器
 * 
 * 
 */
public final class ViewFlipListener implements GestureDetector.OnGestureListener
{

    /**
     * The activity serves as the Context for AnimationUtils and as the target of goToMain.
     */
    private FirstIndexActivity activity;

    /**
     * 手势监听器构造函数
     * 
     * @param activity
     *            首页Activity
     */
    public ViewFlipListener(FirstIndexActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        
        // The threshold is 120 pixels of horizontal travel. A finger moving from x 300 to x 450
        // gives 150, a right swipe; from 300 to 380 gives 80, which falls through to the final
        // return true without flipping.
        if (e2.getX() - e1.getX() > 120)
        {
            // 右滑动
            if ( FirstIndexActivity.getFlipper(activity).getDisplayedChild() != 0 )
            {
                // The animations are set before showPrevious because the flipper applies whatever
                // in and out animations it holds when the page changes.
                Animation rInAnim = AnimationUtils.loadAnimation(activity, R.anim.push_right_in);
                Animation rOutAnim = AnimationUtils.loadAnimation(activity, R.anim.push_right_out);
                // 控件flipper添加动画
                FirstIndexActivity.getFlipper(activity).setInAnimation(rInAnim);
                FirstIndexActivity.getFlipper(activity).setOutAnimation(rOutAnim);
                // 显示视图viewflipper上一个
                FirstIndexActivity.getFlipper(activity).showPrevious();
                return true;
            }
            // 已在第一页，不处理
            return false;
        }
        else if (e2.getX() - e1.getX() < -120)
        {
            // 左滑动
            if (FirstIndexActivity.getFlipper(activity).getDisplayedChild() == (FirstIndexActivity.getFlipper(activity).getChildCount() - 1))
            {
                // With 3 pages the last index is 2, so a left swipe while child 2 shows leaves the
                // home pages; this branch returns false, unlike the flip branches, which return
                // true.
                activity.goToMain();
                return false;
            }
            else
            {
                // The left-direction animations replace any right-direction ones left by an
                // earlier backward flip.
                Animation lInAnim = AnimationUtils.loadAnimation(activity, R.anim.push_left_in);
                Animation lOutAnim = AnimationUtils.loadAnimation(activity, R.anim.push_left_out);
                // 控件flipper添加动画
                FirstIndexActivity.getFlipper(activity).setInAnimation(lInAnim);
                FirstIndexActivity.getFlipper(activity).setOutAnimation(lOutAnim);

               // 显示视图ViewFlipper下一个
                FirstIndexActivity.getFlipper(activity).showNext();
                return true;
            }
        }

        // Moves of 120 pixels or less in either direction return true without changing the page.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // A tap acts only on the last page, where it calls goToMain; on other pages it is consumed
        // with no effect.
        if (FirstIndexActivity.getFlipper(activity).getDisplayedChild() == (FirstIndexActivity.getFlipper(activity).getChildCount() - 1))
        {
            activity.goToMain();
        }
        return true;
    }
}
