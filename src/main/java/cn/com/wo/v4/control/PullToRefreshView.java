/*
 * A LinearLayout that adds pull-to-refresh around a scrolling child. The constructor inflates a
 * header and hides it with a negative top margin equal to its height. After inflation, a footer is
 * appended and the AdapterView or ScrollView child is found. onInterceptTouchEvent decides when a
 * vertical drag should be taken over; onTouchEvent then moves the header margin, flips the arrow,
 * and on release either snaps back or enters a refreshing state and calls the header listener.
 * Drags are ignored while the header is refreshing, so resetHeader must run after a refresh.
 */
package cn.com.wo.v4.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.Action;

public class PullToRefreshView extends LinearLayout {
	/** 下拉状态 **/
	private static final int PULL_DOWN_STATE = 1;
	/** 上拉状态 **/
	private static final int PULL_UP_STATE = 0;

	/** 头部状态：下拉刷新**/
	private static final int HEADER_PULL_TO_REFRESH = 2;
	/** 头部状态：松开刷新 **/
	private static final int HEADER_RELEASE_TO_REFRESH = 3;
	/** 头部状态：正在刷新 **/
	private static final int HEADER_REFRESHING = 4;
	/** 尾部状态：上拉加载 **/
	private static final int FOOTER_PULL_TO_REFRESH = 2;
	/** 尾部状态：松开加载 **/
	private static final int FOOTER_RELEASE_TO_REFRESH = 3;
	/** 尾部状态：加载中 **/
	private static final int FOOTER_REFRESHING = 4;
	/** 是否需要添加空白视图 **/
	private boolean needAddEmptyView = false;

	/**
	 * Holds one of the HEADER_* values; HEADER_REFRESHING blocks interception until resetHeader
	 * sets it back.
	 */
	private int headerState;
	/**
	 * Holds one of the FOOTER_* values, which share the numbers 2 to 4 with the header values and
	 * are kept in this separate field.
	 */
	private int footerState;
	/**
	 * Only onInterceptTouchEvent sets this, always to PULL_DOWN_STATE; the field starts at 0,
	 * which equals PULL_UP_STATE.
	 */
	private int pullDirection;

	// 列表下拉的距离阈值
	private int scrollThreshold = 0;
	// 横向滑动的阈值
	private int horizontalLimit = 0;
	// 点击的灵敏度
	private int touchSlop = 0;
	/**
	 * Read from the second PullToRefreshView attribute before initView runs, because initView uses
	 * it to make the header background transparent.
	 */
	private boolean headerTransparent = false;
	// 空白的高度
	private int emptyHeight = 0;
	// 箭头旋转动画
	private RotateAnimation flipAnimation;
	/**
	 * Turns the arrow back from -180 to 0 degrees when a drag falls back below the release point.
	 */
	private RotateAnimation reverseFlipAnimation;
	// 刷新事件监听接口
	private Action headerRefreshListener;
	private Action footerRefreshListener;
	// 可以下拉的为 AdapterView
	private AdapterView<?> adapterView;
	// 可以下拉的为ScrollView
	private ScrollView scrollView;
	/**
	 * Kept for the colour lookup in initView.
	 */
	private Context context;
	private View footerView;
	private ImageView footerImage;
	private ProgressBar footerProgress;
	// 尾部提示文字
	private TextView footerText;
	// 渲染器
	private LayoutInflater inflater;
	// 头部下拉刷新
	private LinearLayout headerLayout;
	private View headerView;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private TextView headerText;
	private TextView lastUpdatedText;
	/**
	 * The header's measured height; it is both the size of the hidden negative margin and the
	 * reference for every release threshold.
	 */
	private int headerHeight;
	private int footerHeight;
	/**
	 * Raw screen coordinates from ACTION_DOWN; onTouchEvent also moves downY forward on each move,
	 * so later deltas are measured from the previous event.
	 */
	private int downX;
	private int downY;

	public PullToRefreshView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;

		// Attributes are read by index: 0 is needAddEmptyView and 1 is headerTransparent.
		TypedArray arrayEx = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshView);
		needAddEmptyView = arrayEx.getBoolean(0, false);
		headerTransparent = arrayEx.getBoolean(1, false);
		arrayEx.recycle();

		// The defaults are a 200-pixel list drag threshold, a 10-pixel horizontal limit and a
		// 5-pixel slop; the one-argument constructor leaves all three at 0.
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.pushtoreflesh);
			scrollThreshold = array.getInt(0, 200);
			horizontalLimit = array.getInt(1, 10);
			touchSlop = array.getInt(2, 5);
			array.recycle();
		}

		initView();
	}

	/**
	 * Moves the header by 30% of the finger movement and returns the resulting top margin, or
	 * leaves the margin unchanged when a guard applies.
	 */
	private int moveHeader(int deltaY) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
		// For example, a margin of -100 with deltaY 50 gives -100 + 15 = -85.
		float newMargin = layoutParams.topMargin + deltaY * 0.3F;
		int topMargin;
		// In pull-up mode, downward movement stops once the margin is within headerHeight of zero,
		// for example at -100 with a header height of 100.
		if ((deltaY > 0) && (pullDirection == PULL_UP_STATE) && (Math.abs(layoutParams.topMargin) <= this.headerHeight)) {
			topMargin = layoutParams.topMargin;
		} else if ((deltaY < 0) && (pullDirection == PULL_DOWN_STATE) && (Math.abs(layoutParams.topMargin) >= this.headerHeight)) {
			topMargin = layoutParams.topMargin;
		} else {
			layoutParams.topMargin = (int) newMargin;
			this.headerView.setLayoutParams(layoutParams);
			invalidate();
			topMargin = layoutParams.topMargin;
		}
		return topMargin;
	}

	// 测量视图的尺寸
	private static void measureView(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			// Missing params fall back to MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
			layoutParams = new ViewGroup.LayoutParams(-1, -2);
		}
		// With an unspecified parent spec of 0, a fixed width stays exact and MATCH_PARENT or
		// WRAP_CONTENT measures without a width constraint.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int heightSpec;
		int tempHeight = layoutParams.height;

		// A fixed positive height is measured exactly; wrap or match heights are left
		// unconstrained, so the view reports its natural height.
		if (tempHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		view.measure(widthSpec, heightSpec);
	}

	/**
	 * Must run after the attributes are read, because headerTransparent is applied here, and
	 * before onFinishInflate, which uses the inflater created here.
	 */
	private void initView() {
		// 设置布局为垂直
		setOrientation(LinearLayout.VERTICAL);

		// The arrow flips from 0 to -180 degrees about its own centre (type 1 with 0.5) over 250
		// ms and keeps its end pose.
		this.flipAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		this.flipAnimation.setInterpolator(new LinearInterpolator());
		this.flipAnimation.setDuration(250L);
		this.flipAnimation.setFillAfter(true);
		this.reverseFlipAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		this.reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		this.reverseFlipAnimation.setDuration(250L);
		this.reverseFlipAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());
		Log.v("somusic", "  " + needAddEmptyView);

		// The parent is passed only to obtain layout params; the header is not attached, so it can
		// be measured and added with its own margin.
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerLayout = (LinearLayout) headerView.findViewById(R.id.pull_to_refresh_header);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);

		measureView(this.headerView);

		if (headerTransparent) {
			headerLayout.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
		}

		headerHeight = headerView.getMeasuredHeight();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, headerHeight);
		// A margin equal to minus the height places the header just above the visible area; a
		// height of 120 gives -120. It is added before the XML children, so it becomes child 0.
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	// 查找出相应的AdapterView和ScrollView
	private void findAdapterOrScrollView() {
		int count = getChildCount();
		// Expects the header, the content and the footer; fewer than three children fails at once.
		if (count < 3) {
			throw new IllegalArgumentException("This layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// Skips the last child, the footer appended just before; if several children match, the
		// last one found wins, and both fields may end up set.
		for (int i = 0; i < count - 1; i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	// 头部顶边距
	private int getHeaderTopMargin() {
		return ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	// 设置下拉顶边距
	private void setHeaderTopMargin(int top) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		layoutParams.topMargin = top;
		headerView.setLayoutParams(layoutParams);
		invalidate();
	}

	// 重置header
	public final void resetHeader() {
		// Hides the header again and restores the arrow, text and progress; moving headerState out
		// of HEADER_REFRESHING re-enables interception.
		setHeaderTopMargin(-this.headerHeight);
		headerImage.setVisibility(View.VISIBLE);
		headerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		headerText.setText("下拉刷新");
		headerProgress.setVisibility(View.GONE);
		headerState = HEADER_PULL_TO_REFRESH;
	}

	public int getEmptyHeight() {
		return emptyHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, footerHeight);
		addView(footerView, params);
		// The footer is measured and added but starts as GONE, taking no layout space.
		footerView.setVisibility(View.GONE);
		// 寻找
		findAdapterOrScrollView();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		// get y offset
		int y = (int) ev.getRawY();
		// Raw screen coordinates stay comparable while the header margin shifts this view's
		// content.
		int x = (int) ev.getRawX();
		// 事件类型
		switch (ev.getAction()) {
			// 按下
			case MotionEvent.ACTION_DOWN: {
				// Only the start point is recorded; ACTION_DOWN is not intercepted, so the child
				// still receives the gesture.
				downX = x;
				downY = y;
				// 触摸事件下传
				break;
			}
			// move>2
			case MotionEvent.ACTION_MOVE: {
				// Measured from ACTION_DOWN, or from the last move handled in onTouchEvent, which
				// moves downY forward.
				int deltaY = y - downY;
				int deltaX = x - downX;
				// 解决横向滑动一些
				if (Math.abs(deltaY) <= touchSlop || Math.abs(deltaX) > Math.abs(horizontalLimit)) {
					break;
				}

				// 是否禁止了
				if (headerState == HEADER_REFRESHING || footerState == FOOTER_REFRESHING) {
					break;
				}
				// 可以下拉的为 AdapterView
				if (adapterView != null) {
					// 往下
					if (deltaY > scrollThreshold) {
						// first child
						// 得到第一个孩子
						View child = adapterView.getChildAt(0);
						// An empty list has no child to test, so the pull is not taken over.
						if (child == null) {
							// 没有数据
							intercepted = false;
							break;
						}

						int firstVisiblePos = adapterView.getFirstVisiblePosition();
						boolean atTop = false;
						// The list counts as at the top when item 0 is first and its top is 0 or
						// within 8 pixels of the top padding; a padding of 10 with a child top of
						// 16 still qualifies.
						if (firstVisiblePos == 0 && child.getTop() == 0) {
							atTop = true;
						} else {
							int top = child.getTop();
							int padding = adapterView.getPaddingTop();
							if (firstVisiblePos == 0 && Math.abs(top - padding) <= 8) {
								atTop = true;
							}
						}
						if (atTop) {
							intercepted = true;
							pullDirection = PULL_DOWN_STATE;
						}
					} else if (deltaY < -scrollThreshold) {
						// last child
						View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
						if (child == null) {
							// no data
							intercepted = false;
							break;
						}
					}
				}
				// 如果不设置列表，可将ScrollView包裹起来。
				if (scrollView != null) {
					View child = scrollView.getChildAt(0);
					// For a ScrollView, any downward move counts once it is scrolled to the top;
					// scrollThreshold is not applied here.
					if (deltaY > 0 && scrollView.getScrollY() == 0) {// 滑至顶部
						intercepted = true;
						pullDirection = PULL_DOWN_STATE;
					} else if (deltaY < 0) {
						// last child
						int childMeasuredHeight = child.getMeasuredHeight();
						int parentHeight = getHeight();
						int scrollY = scrollView.getScrollY();
					}
				}
				break;
			}
		}
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		Log.v("somusic", "on touch : " + y);
		int deltaY = 0;
		switch (ev.getAction()) {
			// 手指移动
			case MotionEvent.ACTION_MOVE:
				// Because downY is reset at the end of each move, this is the movement since the
				// previous event.
				deltaY = y - downY;
				if (pullDirection == PULL_DOWN_STATE) {
					Log.v("somusic", "PULL_DOWN_STATE");
					int lastY = moveHeader(deltaY);
					// A margin of 0 or more means the header is fully shown, so the state switches
					// to release-to-refresh once and the arrow flips.
					if (lastY >= 0 && headerState != HEADER_RELEASE_TO_REFRESH) {
						headerText.setText("松开后刷新");
						lastUpdatedText.setVisibility(View.VISIBLE);
						headerImage.clearAnimation();
						headerImage.startAnimation(flipAnimation);
						headerState = HEADER_RELEASE_TO_REFRESH;
					} else if (lastY > -headerHeight && lastY < 0 && headerState == HEADER_RELEASE_TO_REFRESH) {
						headerImage.clearAnimation();
						headerImage.startAnimation(reverseFlipAnimation);
						headerText.setText("下拉刷新");
						headerState = HEADER_PULL_TO_REFRESH;
					}
				} else if (pullDirection == PULL_UP_STATE) {
					Log.v("somusic", "PULL_UP_STATE");
					int lastY = moveHeader(deltaY);
					// The footer states follow the same header margin; with a header of 100 and a
					// footer of 60, the switch happens at a margin of -160 or below.
					if (Math.abs(lastY) >= headerHeight + footerHeight && footerState != FOOTER_RELEASE_TO_REFRESH) {
						footerText.setText("松开后加载");
						footerImage.clearAnimation();
						footerImage.startAnimation(flipAnimation);
						footerState = FOOTER_RELEASE_TO_REFRESH;
					} else if (Math.abs(lastY) < headerHeight + footerHeight && footerState == FOOTER_RELEASE_TO_REFRESH) {
						footerImage.clearAnimation();
						footerImage.startAnimation(reverseFlipAnimation);
						footerText.setText("上拉加载更多");
						footerState = FOOTER_PULL_TO_REFRESH;
					}
				}
				downY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int paddingTop = getHeaderTopMargin();
				if (pullDirection == PULL_DOWN_STATE) {
					// Released with the header fully shown: it is pinned at margin 0, progress is
					// shown and the header listener runs once; otherwise the header is hidden
					// again.
					if (paddingTop >= 0) {
						// 进入刷新状态
						headerState = HEADER_REFRESHING;
						setHeaderTopMargin(0);
						headerImage.setVisibility(View.GONE);
						headerImage.clearAnimation();
						headerImage.setImageDrawable(null);
						headerProgress.setVisibility(View.VISIBLE);
						headerText.setText("正在刷新...");
						if (headerRefreshListener != null) {
							headerRefreshListener.execute();
						}

					} else {
						setHeaderTopMargin(-headerHeight);
					}
				} else if (pullDirection == PULL_UP_STATE) {
					// Pulled far enough: the margin is pinned at -(headerHeight + footerHeight)
					// and the loading text is shown; otherwise the header snaps back to hidden.
					if (Math.abs(paddingTop) >= headerHeight + footerHeight) {
						footerState = FOOTER_REFRESHING;
						setHeaderTopMargin(-(headerHeight + footerHeight));
						footerImage.setVisibility(View.GONE);
						footerImage.clearAnimation();
						footerImage.setImageDrawable(null);
						footerProgress.setVisibility(View.VISIBLE);
						footerText.setText("加载中...");
						if (footerRefreshListener != null) {
							Action listener = footerRefreshListener;
						}
					} else {
						setHeaderTopMargin(-headerHeight);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setEmptyHeight(int height) {
		this.emptyHeight = height;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		// A non-null value shows the last-updated line and null hides it; the text itself is not
		// set here.
		if (lastUpdated != null) {
			lastUpdatedText.setVisibility(View.VISIBLE);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}

	public void setNeedAddEmptyView(boolean result) {
		this.needAddEmptyView = result;
	}


	public void setOnFooterRefreshListener(Action footerRefreshListener) {
		this.footerRefreshListener = footerRefreshListener;
	}

	public void setOnHeaderRefreshListener(Action headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
	}
}
