/*
 * Turns a ListView into a vertical pager: every adapter row is sized to the list's own height, and
 * each finger release animates the list so one row fills it. On release, onTouchEvent chooses
 * between a fling to the previous or next row and a snap to the nearer edge through
 * checkScrollReset. Both paths call switchPager, which starts one shared Animation that scrolls
 * through ListViewAutoScrollHelper in per-frame steps. When that animation ends, the row under the
 * list's centre, less the header count, goes to the OnPageChangeListener.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.widget.ListViewAutoScrollHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.ListAdapter;
import android.widget.ListView;

public class BlockListView extends ListView {
	/**
	 * Base duration in ms: a scroll of one full list height takes twice this, 400 ms.
	 */
	private static final int animatinDuration = 200;
	/**
	 * Page height, taken once from the first height spec and reused for every later measure.
	 */
	private int mDefaultSize;
	private float downY;// 按下的Y坐标
	private int mTouchSlop;// 用于识别滑动的最小距离
	private int mMinimumVelocity;// 用于识别滑动的最小速度
	private int mMaximumVelocity;// 用于识别滑动的最大速度
	private int mFlingDistance;
	private VelocityTracker mVelocityTracker;// 手势速度跟踪器
	private int scrollDest;// y轴滑动的目标位置

	private ListViewAutoScrollHelper listViewAutoScrollHelper;
	private Animation scrollAnimation;
	private OnPageChangeListener onPageChangeListener;
	private int haseScrollValue;// 相对于scrollDest的已滚动距离

	public BlockListView(Context context) {
		super(context);
		initView(context);
	}

	public BlockListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BlockListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// The paging slop, not the ordinary touch slop, decides whether a release's travel counts
		// toward a page fling.
		mTouchSlop = ViewConfigurationCompat
				.getScaledPagingTouchSlop(configuration);
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		listViewAutoScrollHelper = new ListViewAutoScrollHelper(this);
		scrollAnimation = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				super.applyTransformation(interpolatedTime, t);
				// Converts overall progress into a step since the last frame. haseScrollValue
				// holds what has already been scrolled. The frame drawn once more after the end
				// comes after onAnimationEnd has reset it, so it must not scroll again.
				int deltaY = (int) (scrollDest * interpolatedTime - haseScrollValue);
				if (hasEnded())
				{
				    deltaY = 0;
				}
				listViewAutoScrollHelper.scrollTargetBy(0, deltaY);
				haseScrollValue += deltaY;
			}
		};
		scrollAnimation.setInterpolator(sInterpolator);
		scrollAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				haseScrollValue = 0;
				if (onPageChangeListener != null) {
					// pointToPosition counts header rows, so the header count is subtracted to
					// give a row index.
					onPageChangeListener.onPageSelected(pointToPosition(getWidth() / 2, getHeight() / 2)-getHeaderViewsCount());
				}
			}

		});
	}

	/**
	 * Quintic ease-out, (t-1)^5 + 1: at t = 0.5 progress is already 0.96875, so the scroll slows
	 * sharply near its end.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The tracker is obtained lazily and recycled on a normal ACTION_UP, so each gesture
		// starts with fresh velocity data.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 按下的情况
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 滑动的情况
			if (downY == 0) {
				downY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// 滑动完后抬起来的情况
			final VelocityTracker velocityTracker = mVelocityTracker;
			// Velocity in pixels per second, clamped to the system's maximum fling velocity.
			velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
			int initialVelocity = (int) velocityTracker.getYVelocity();
			// Positive destY means the finger moved down, which the branch below treats as a
			// request for the previous page.
			int destY = (int) (ev.getY() - downY);
			// A fling needs both speed and travel; a fast but short flick still falls through to
			// checkScrollReset.
			if (Math.abs(initialVelocity) > mMinimumVelocity
					&& (Math.abs(destY) > mTouchSlop)) {
				// 快速滑动
				View child = getChildAt(0);
				// 没有数据时不处理
				if (child == null) {
					return true;
				}
				// The first child's top is zero or negative and its bottom positive, so the step
				// either aligns that row's top with the list top or scrolls it fully away to bring
				// the next row up.
				if (destY > 0) {
					// 上一页
					switchPager(child.getTop());
				} else {
					// 下一页
					switchPager(child.getBottom());
				}

			} else {
				// 判断最终位置
				checkScrollReset();
			}
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			downY = 0;
			// A tap reaches ListView as a release, so its item click fires. After a drag it gets a
			// cancel, which resets its touch state without running its own fling.
			if (Math.abs(destY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			super.onTouchEvent(ev);
			return true;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize yields the spec's size, or 0 under UNSPECIFIED, in which case the value
		// is read again on the next measure.
		if (mDefaultSize == 0) {
			mDefaultSize = getDefaultSize(0, heightMeasureSpec);
		}
		int count = getChildCount();
		int headCount = getHeaderViewsCount();
		int footCount = getFooterViewsCount();
		int first = getFirstVisiblePosition();
		// The range covers only attached adapter rows: with one header and first visible position
		// 0, child 0 is skipped, and children at or past getCount() - footCount are left alone.
		for (int i = Math.max(headCount - first, 0); i < Math.min(count, getCount() - footCount - first); i++) {
			View child = getChildAt(i);
			child.getLayoutParams().height = mDefaultSize;
		}
		// The list always measures exactly one page tall, so each resized row fills it.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				mDefaultSize, MeasureSpec.EXACTLY));
	}



	private void checkScrollReset() {
		View child = getChildAt(0);
		if (child == null) {
			return;
		}
		int bottom = child.getBottom();
		if (child.getTop() == 0) {
			// 已经对齐，不用处理
			return;
		}
		// Snaps to the nearer edge: with height 1000, a bottom at 300 scrolls 300 on to the next
		// row, while a bottom at 700 gives -300 and brings the first row back to the top.
		if (bottom < (getMeasuredHeight() / 2)) {
			// 上移
			scrollDest = bottom;
		} else {
			scrollDest = bottom - getMeasuredHeight();
		}
		if (Math.abs(scrollDest) > 0) {
			switchPager(scrollDest);
		}
	}

	private void switchPager(int dest) {
		scrollDest = dest;
		// Duration scales with distance: with height 1000, a 300 px snap lasts 120 ms.
		scrollAnimation.setDuration(Math.abs(scrollDest) * 2 * animatinDuration
				/ getMeasuredHeight());
		startAnimation(scrollAnimation);
	}

	/**
	 * 设置拦截与否
	 * 
	 * @param isInterceptTouchEvent
	 */
	public void requestParentDisallowInterceptTouchEvent(
			boolean isInterceptTouchEvent) {
		// Passing true stops the parent from intercepting this list's touch events; false lets it
		// intercept again.
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(isInterceptTouchEvent);
		}
	}

	/**
	 * 滑动完成后的监听
	 * 
	 * @param onPageChangeListener
	 */
	public void setOnPageChangeListener(
			OnPageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

}
