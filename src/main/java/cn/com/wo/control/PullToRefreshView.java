/*
 * Pull-to-refresh container. initView adds a header ahead of the content and hides it with a
 * negative top margin equal to its measured height. onFinishInflate finds an AdapterView and/or
 * PageScrollView child. onInterceptTouchEvent claims a move when that content sits at its top
 * (pullDirection 1) or its bottom (pullDirection 0), unless a refresh is running. onTouchEvent
 * then drags the header margin by 30% of finger travel and swaps the label and arrow animation
 * between the pull and release states. A release at margin 0 or more enters the refreshing state
 * and calls the Action listener, and the caller ends the refresh with resetHeader.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.Action;
import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 下拉刷新的View
 * 
 */
public class PullToRefreshView extends LinearLayout {

    // 头部View状态为下拉状态的常量
    private static final int STATE_PULL_TO_REFRESH = 2;
    // 头部View状态为释放刷新的常量
    private static final int STATE_RELEASE_TO_REFRESH = 3;
    // 头部View状态为刷新中的常量
    private static final int STATE_REFRESHING = 4;

    /**
     * The header's LinearLayout.LayoutParams.topMargin is the single value that shows or hides it:
     * -headerHeight is fully hidden, and 0 or more is fully shown.
     */
    private View headerView;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;
    private TextView lastUpdatedText;

    private LayoutInflater inflater;
    // 头部View的高度
    private int headerHeight;
    // 是否能下拉刷新
    private boolean enablePullToRefresh = true;
    // 是否加载更多
    private boolean enablePullLoadMore = true;
    /**
     * Raw screen Y of the reference touch. It is set on ACTION_DOWN in onInterceptTouchEvent and
     * after each ACTION_MOVE in onTouchEvent, so deltaY there is the travel since the previous
     * move.
     */
    private int lastTouchY;
    /**
     * Holds one of the STATE_ constants. It starts at 0, which matches none of them, so the first
     * drag sets the pull label without playing the flip-down animation.
     */
    private int state;
    //下拉状态
    private int pullDirection;
    //上箭头动画
    private RotateAnimation flipUpAnimation;
    //下压动画
    private RotateAnimation flipDownAnimation;

    /**
     * Set by onFinishInflate. Either or both of these may be found, and at least one must be.
     */
    private AdapterView<?> adapterView;
    private PageScrollView scrollView;
    /**
     * Called once each time a release starts a refresh.
     */
    private Action refreshListener;

    /**
     * The header is added here, before any children from XML are attached, so it sits ahead of the
     * content child.
     */
    public PullToRefreshView(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化下拉刷新的头部View
     */
    private void initView() {
        // Turns the arrow half a turn about its centre over 250 ms. fillAfter keeps the end angle,
        // so the arrow stays flipped after the animation ends.
        flipUpAnimation = new RotateAnimation(0f, -180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);

        // Reverse of flipUpAnimation, from -180 back to 0 degrees.
        flipDownAnimation = new RotateAnimation(-180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        headerView = inflater.inflate(
                R.layout.refresh_header, this, false);
        arrowImage = (ImageView) headerView
                .findViewById(R.id.pull_to_refresh_image);
        statusText = (TextView) headerView
                .findViewById(R.id.pull_to_refresh_text);
        lastUpdatedText = (TextView) headerView
                .findViewById(R.id.pull_to_refresh_updated_at);
        progressBar = (ProgressBar) headerView
                .findViewById(R.id.pull_to_refresh_progress);
        // The header is measured once here, with no parent, to learn its natural height;
        // headerHeight stays fixed after this.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams layoutParams = new LayoutParams(
                MATCH_PARENT, headerHeight);
        // A negative margin equal to the height pushes the header fully above the top edge. For
        // example, a 60px header gets topMargin -60 and stays hidden until a drag raises the
        // margin.
        layoutParams.topMargin = -headerHeight;
        addView(headerView, layoutParams);
    }

    /**
     * The width spec comes from a zero parent spec. The height is EXACTLY when the params give a
     * positive height, otherwise UNSPECIFIED, so the child reports its own content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Fallback for a view that carries no layout params: fill the width and wrap the height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    FILL_PARENT, WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * The cast holds because initView added the header with LinearLayout.LayoutParams.
     */
    private int getHeaderTopMargin() {
        return ((LinearLayout.LayoutParams) headerView
                .getLayoutParams()).topMargin;
    }

    /**
     * setLayoutParams requests a new layout, so the margin change moves the header and the content
     * below it.
     */
    private void setHeaderTopMargin(int HeaderTopMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        params.topMargin = HeaderTopMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    /**
     * 解析下拉刷新xml完毕
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children are attached. The count includes the header added in the
        // constructor, so fewer than 2 means there is no content child.
        int count = getChildCount();
        if (count < 2) {
            throw new IllegalArgumentException(
                    "this layout must contain 2 child views,and AdapterView or ScrollView must in the second position!");
        }
        // Scans every child; if several match one type, the last one wins.
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            if (view instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) view;
            }
            if (view instanceof PageScrollView) {
                scrollView = (PageScrollView) view;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
        }
    }

    /**
     * 拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true only on an ACTION_MOVE that starts a pull. Once it does, Android sends the
        // rest of the gesture to onTouchEvent.
        boolean intercepted = false;
        int touchY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = touchY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved down since lastTouchY.
                int deltaY = touchY - lastTouchY;
                // No new pull is started while a refresh is running.
                if (state != STATE_REFRESHING) {
                    if (adapterView != null) {
                        // 下拉
                        if (deltaY > 0) {
                            if (enablePullToRefresh == false) {
                                return false;
                            }
                            View child = adapterView.getChildAt(0);
                            if (child == null) {
                                // 如果adapterView中没有数据,不拦截
                                return false;
                            }
                            // Exactly at the top: the first adapter item is attached and its top
                            // edge touches the list's top.
                            if (adapterView.getFirstVisiblePosition() == 0
                                    && child.getTop() == 0) {
                                intercepted = true;
                                pullDirection = 1;
                            } else {
                                int top = child.getTop();
                                int padding = adapterView
                                        .getPaddingTop();
                                // Allows for the list's top padding. For example, with paddingTop
                                // 10, a first-child top anywhere from -1 to 21 still counts as at
                                // the top.
                                if (adapterView
                                        .getFirstVisiblePosition() == 0
                                        && Math.abs(top - padding) <= 11) {
                                    intercepted = true;
                                    pullDirection = 1;
                                }
                            }
                        }
                        // 上拉
                        else if (deltaY < 0) {
                            if (enablePullLoadMore == false) {
                                // 如果不开加载更多功能,不拦截
                                return false;
                            }
                            // Last attached child. The check below compares its position with
                            // getCount() - 1 to confirm it is the final adapter item.
                            View lastChild = adapterView
                                    .getChildAt(adapterView.getChildCount() - 1);
                            if (lastChild == null) {
                                // 如果adapterView中没有数据,不拦截
                                return false;
                            }
                            // 最后一个子view的Bottom小于父View的高度说明adapterView的数据没有填满父view,
                            // 等于父View的高度说明adapterView已经滑动到最后
                            if (lastChild.getBottom() <= getHeight()
                                    && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                                intercepted = true;
                                pullDirection = 0;
                            }
                        }
                    }
                    // The scroll view is checked whenever the adapter view did not claim the
                    // gesture, including when both are present.
                    if (!intercepted && scrollView != null) {
                        // 滚动模式
                        View child = scrollView.getChildAt(0);
                        // The top is scrollY 0. The bottom is reached when the content's measured
                        // height fits within this layout's height plus the current scroll offset.
                        if (deltaY > 0 && scrollView.getScrollY() == 0) {
                            intercepted = true;
                            pullDirection = 1;
                        } else if (deltaY < 0
                                && child.getMeasuredHeight() <= getHeight()
                                + scrollView.getScrollY()) {
                            intercepted = true;
                            pullDirection = 0;
                        }
                    }
                }
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchY = (int) event.getRawY();
        // deltaY is measured from the last handled move; only ACTION_MOVE advances lastTouchY.
        int deltaY = touchY - lastTouchY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final int topMargin = getHeaderTopMargin();
                if (pullDirection == 1) {
                    // With headerHeight 60, a release at margin 0 or more starts a refresh, while
                    // a release at -20 snaps the header back to -60.
                    if (topMargin >= 0) {
                        // 刷新
                        state = STATE_REFRESHING;
                        // 设置topMargin到0
                        setHeaderTopMargin(0);
                        // 隐藏向下的小箭头
                        arrowImage.setVisibility(View.GONE);
                        // 清除动画
                        arrowImage.clearAnimation();
                        // 设置小箭头不显示
                        arrowImage.setImageDrawable(null);
                        progressBar.setVisibility(View.VISIBLE);
                        // 修改状态文本
                        statusText
                                .setText(R.string.pull_to_refresh_refreshing_label);
                        // The listener runs inside this touch callback. The header stays in the
                        // refreshing state until resetHeader is called.
                        if (refreshListener != null) {
                            Action listener = refreshListener;
                            listener.execute();
                        }
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                } else if (pullDirection == 0) {
                    // For an upward pull, the header is re-hidden whenever the margin's magnitude
                    // is below headerHeight.
                    if (Math.abs(topMargin) < headerHeight + 0) {
                        setHeaderTopMargin(-headerHeight);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (pullDirection == 1) {
                    LayoutParams laParams = (LayoutParams) headerView
                            .getLayoutParams();
                    // Damped drag: the margin moves by 30% of finger travel, so a 100px move adds
                    // 30px, rounded.
                    float newTopMargin = laParams.topMargin + deltaY * 0.3f;
                    int topMargin;
                    if (deltaY > 0 && pullDirection == 0
                            && Math.abs(laParams.topMargin) <= headerHeight) {
                        topMargin = laParams.topMargin;
                    } else if (deltaY < 0 && pullDirection == 1
                            && Math.abs(laParams.topMargin) >= headerHeight) {
                        topMargin = laParams.topMargin;
                    } else {
                        laParams.topMargin = Math.round(newTopMargin);
                        headerView.setLayoutParams(laParams);
                        invalidate();
                        topMargin = laParams.topMargin;
                    }

                    // Crossing margin 0 switches to the release state once, setting the label,
                    // showing the last-updated text and flipping the arrow up. The state check
                    // stops the animation from restarting on every move.
                    if (topMargin >= 0
                            && (state != STATE_RELEASE_TO_REFRESH)) {
                        statusText.setText(R.string.pull_to_refresh_release_label);
                        // 显示上次刷新时间
                        lastUpdatedText.setVisibility(View.VISIBLE);
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(flipUpAnimation);
                        state = STATE_RELEASE_TO_REFRESH;
                    } else if (topMargin < 0
                            && topMargin > -headerHeight
                            && state != STATE_PULL_TO_REFRESH) {
                        // 小箭头的动画
                        arrowImage.clearAnimation();
                        // The arrow is flipped back only when coming from the release state,
                        // because from any other state it already points down.
                        if (state == STATE_RELEASE_TO_REFRESH) {
                            arrowImage.startAnimation(flipDownAnimation);
                        }
                        statusText.setText(R.string.pull_to_refresh_pull_label);
                        state = STATE_PULL_TO_REFRESH;
                    }

                }
                else if (pullDirection == 0) {

                }
                // Resets the reference so the next move's deltaY covers only its own travel.
                lastTouchY = touchY;
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 刷新完毕，隐藏头部View并恢复下拉状态
     */
    public void resetHeader() {
        // Called by the owner once refresh work finishes. Besides hiding the header, it restores
        // the arrow image that was cleared on release and hides the progress bar.
        setHeaderTopMargin(-headerHeight);
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        statusText.setText(R.string.pull_to_refresh_pull_label);
        progressBar.setVisibility(View.GONE);
        state = STATE_PULL_TO_REFRESH;
    }

    /**
     * 设置最后刷新内容的文本
     *
     * @param text
     */
    public void setLastUpdated(CharSequence text) {
        // A null text hides the last-updated line; any other text shows it.
        if (text != null) {
            lastUpdatedText.setVisibility(View.VISIBLE);
            lastUpdatedText.setText(text);
        } else {
            lastUpdatedText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置上拉加载更多是否可用
     */
    public void setEnablePullLoadMore(boolean enablePullLoadMore) {
        // Read in onInterceptTouchEvent, so a change takes effect from the next drag.
        this.enablePullLoadMore = enablePullLoadMore;
    }

    /**
     * 设置下拉是否可用
     */
    public void setEnablePullToRefresh(boolean enablePullToRefresh) {
        // Read in onInterceptTouchEvent, so a change takes effect from the next drag; a pull
        // already claimed is not stopped.
        this.enablePullToRefresh = enablePullToRefresh;
    }

    /**
     * 设置头部刷新监听器
     */
    public void setOnHeaderRefreshListener(Action listener) {
        // Only one listener is kept, and a later call replaces it.
        this.refreshListener = listener;
    }
}
