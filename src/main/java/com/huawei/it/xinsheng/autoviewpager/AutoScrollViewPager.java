/*
 * Extends ViewPager so that a task on a main-looper Handler moves one page forward and reposts
 * itself every interval milliseconds, from startAutoScroll until stopAutoScroll removes it. The
 * constructors use reflection to swap the pager's scroller for a DurationScroller. scrollOnce
 * raises that scroller's factor only around its own setCurrentItem call, so auto moves can run
 * slower or faster than finger swipes. dispatchTouchEvent pauses a running auto scroll while a
 * finger is down, resumes it on lift, and applies slideBorderMode to drags past the first or last
 * page. The setters only store values, which are read at the next tick or touch.
 */
package com.huawei.it.xinsheng.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that, once startAutoScroll is called, moves one page forward every interval until
 * stopAutoScroll.
 */
public class AutoScrollViewPager extends ViewPager {
    /** A swipe past the first or last page does nothing. */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /** A swipe past the first or last page wraps to the other end. */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    /** A swipe past the first or last page lets the parent take the touch. */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * Milliseconds between moves, and also the wait before the first move after startAutoScroll.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    /**
     * Only SLIDE_BORDER_MODE_CYCLE and SLIDE_BORDER_MODE_TO_PARENT are tested for, so any other
     * value behaves like SLIDE_BORDER_MODE_NONE.
     */
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    /**
     * Whether the jump made by a cycle-mode border drag is animated.
     */
    private boolean borderAnimation = true;
    private double scrollDurationFactor = 1.0;
    private boolean autoScroll;
    /**
     * Set only when a touch paused a running auto scroll, so lifting the finger restarts only what
     * the touch stopped and never an auto scroll the caller stopped.
     */
    private boolean stoppedByTouch;
    /**
     * X of the latest ACTION_DOWN; later events compare their x with it to tell the drag
     * direction.
     */
    private float downX;
    private DurationScroller scroller;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // It reposts even when scrollOnce stayed put on the last page, so turning cycle on
            // later wraps at the next tick. Because interval is read here, a new value applies
            // from this repost on.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * ViewPager keeps its Scroller private, so it is swapped for one whose duration can be
     * stretched.
     */
    private void initScroller(Context context) {
        try {
            // The static interpolator is read with get(null) and reused, so the easing curve stays
            // the pager's own and only the duration changes.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(context, (Interpolator) interpolatorField.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // Overwrites the scroller that the ViewPager constructor created, before any scroll
            // can start.
            scrollerField.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            // A missing field fails construction here rather than leaving a pager whose duration
            // factor does nothing.
            throw new IllegalStateException(e);
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a second call from leaving two tasks queued, which would move two
        // pages per interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        // A page animation already under way still finishes.
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Moves to the next page with the animation stretched by the duration factor. From the last
     * page it wraps to the first only when cycling, and otherwise stays.
     */
    private void scrollOnce() {
        int count = pageCount();
        int next = getCurrentItem() + 1;
        // Example with four pages, on page 3: next is 4, so without cycle it returns and with
        // cycle it goes to page 0. An empty adapter always returns.
        if (next >= count) {
            if (!cycle || count == 0) {
                return;
            }
            next = 0;
        }
        // The pager starts its scroll inside setCurrentItem, so the factor is in force for this
        // move only, and swipes and settles keep their normal length.
        scroller.factor = scrollDurationFactor;
        setCurrentItem(next, true);
        scroller.factor = 1;
    }

    private int pageCount() {
        PagerAdapter adapter = getAdapter();
        // No adapter counts as zero pages.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // CANCEL counts as a lift, so a touch taken over by a parent still resumes auto scroll.
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if (up && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Set after the pause check and before the border test, so on the DOWN event itself x
            // equals downX and pastBorder is false.
            downX = ev.getX();
        }
        // Example: four pages, on page 0, down at x 200 and moved to x 260; since 260 > 200, the
        // drag points past the first page. The count > 0 check keeps an empty pager, where count -
        // 1 is -1, from ever matching.
        int count = pageCount();
        int current = getCurrentItem();
        // Dragging right on the first page or left on the last one points past the border.
        boolean pastBorder = count > 0 && ((current == 0 && ev.getX() > downX)
                || (current == count - 1 && ev.getX() < downX));
        ViewParent parent = getParent();
        if (pastBorder && slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT && parent != null) {
            // Lets the parent intercept again, so in TO_PARENT mode the drag can pass to it.
            parent.requestDisallowInterceptTouchEvent(false);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Runs after the pager has handled the lift. With four pages, a rightward release on page
        // 0 jumps to page 3 and a leftward one on page 3 jumps to page 0. A single page is skipped
        // because both ends are the same page.
        if (pastBorder && up && slideBorderMode == SLIDE_BORDER_MODE_CYCLE && count > 1) {
            setCurrentItem(current == 0 ? count - 1 : 0, borderAnimation);
        }
        return handled;
    }

    public void setInterval(long interval) {
        // Does not reschedule the pending tick, which still fires after the old delay.
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        // Example: 2.0 makes each auto move's animation twice as long; touch-driven scrolls are
        // untouched.
        this.scrollDurationFactor = scrollDurationFactor;
    }

    /** Scroller whose scroll durations are multiplied by factor. */
    private static class DurationScroller extends Scroller {
        /**
         * Left at 1 except during scrollOnce's setCurrentItem call.
         */
        double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The product is truncated: 250 ms at factor 1.5 gives 375 ms, and at 0.3 gives 75 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
