/*
 * A vertical LinearLayout of seven single-line TextView rows, measured five rows tall, works as a
 * picker wheel. At rest scrollTo hides one row above and one below, and a drag shifts the content
 * by scrollOffset to pull those rows in. doScroll turns every whole row height of drag into a
 * change of currentItem and keeps scrollOffset under one row height. updateItems then rewrites
 * every row's text and colour from currentItem, so rows never move between children. On lift, a
 * Scroller stepped by a Runnable posted every 16 ms animates a fling or a snap; a fling always
 * ends in a snap, and the snap ends by telling scrolling listeners the scroll is done.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.wheelview.adapters.DataWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing its adapter's texts around the current item, which sits in the middle in
 * the selected colour. A drag or fling moves the current item; a tap reports the tapped item.
 */
public class WheelView extends LinearLayout {
    /** Items shown at once. One more is kept above and below for the dragged-in edges. */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Row height in dp, converted to pixels once in the constructor.
     */
    private static final int ITEM_HEIGHT_DP = 36;
    private static final int SNAP_DURATION = 200;
    /**
     * Milliseconds between animation steps, about one frame.
     */
    private static final int FRAME_DELAY = 16;

    /**
     * Row height in pixels; every offset and tap position is measured against it.
     */
    private final int itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final Scroller scroller;
    private DataWheelAdapter adapter;
    /**
     * Index shown in the middle row; updateItems derives all other rows from it.
     */
    private int currentItem;
    private boolean cyclic;
    /** How far the items are dragged off their resting place, in pixels; positive is down. */
    private int scrollOffset;
    /**
     * True from the first nonzero doScroll until finishScrolling, so scrolling listeners hear one
     * start and one finish per scroll.
     */
    private boolean scrolling;
    /**
     * Tells animationStep whether the running animation is a snap, which ends the scroll, or a
     * fling, which is followed by a snap.
     */
    private boolean snapping;
    /**
     * Set once the finger moves past the touch slop; until then the gesture counts as a tap.
     */
    private boolean dragged;
    private float downY;
    private float lastY;
    /**
     * Scroller position at the previous step. The Scroller counts from 0, so each step applies
     * only the difference.
     */
    private int lastScrollerY;
    /**
     * Created at the first touch event and recycled at lift or cancel.
     */
    private VelocityTracker velocityTracker;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (more && !scroller.isFinished()) {
                postDelayed(this, FRAME_DELAY);
            } else if (!snapping) {
                snap();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        // The two rows beyond VISIBLE_ITEMS fill the hidden slots above and below.
        for (int i = 0; i < VISIBLE_ITEMS + 2; i++) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setSingleLine();
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void setViewAdapter(DataWheelAdapter adapter) {
        this.adapter = adapter;
        // Drops a partial drag. currentItem is kept as it was, and the adapter's current show
        // position is not read here.
        scrollOffset = 0;
        updateItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Redraws so rows beyond the ends show wrapped texts or blanks.
        updateItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. Changing listeners
     * hear of a new current item.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        // Any partial drag is dropped so the new item rests exactly in the middle row.
        scrollOffset = 0;
        moveTo(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * The item indexes held by the wheel's rows, from the hidden one above to the hidden one
     * below.
     */
    public ItemsRange getItemsRange() {
        // Example: with currentItem 10 the rows hold 7 to 13, and 10 lands in row 3, the middle of
        // the five visible rows.
        return new ItemsRange(currentItem - VISIBLE_ITEMS / 2 - 1, VISIBLE_ITEMS + 2);
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign of the dividend, so the count is added back: wrap(-1, 10) is (-1
        // + 10) % 10 = 9, where -1 % 10 alone is -1.
        return (index % count + count) % count;
    }

    private void moveTo(int index) {
        int old = currentItem;
        currentItem = index;
        // Rows are redrawn before listeners hear of the change, and there is no event when the
        // index is unchanged.
        updateItems();
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void updateItems() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        ItemsRange range = getItemsRange();
        for (int i = 0; i < range.getCount(); i++) {
            int index = range.getFirst() + i;
            // The count > 0 check keeps wrap from dividing by zero.
            if (cyclic && count > 0) {
                index = wrap(index, count);
            }
            TextView item = (TextView) getChildAt(i);
            // On a wheel that is not cyclic, rows past the ends are blank: at item 0, rows 0 to 2
            // hold -3 to -1 and show nothing.
            item.setText(index >= 0 && index < count ? adapter.getItemText(index) : "");
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize());
            // Row 3 is the middle of the five visible rows and holds currentItem.
            item.setTextColor(i == VISIBLE_ITEMS / 2 + 1 ? adapter.getSelectedColor() : adapter.getNormalColor());
        }
        // At rest this scrolls one row down to hide row 0. A positive offset lowers the scroll so
        // row 0 comes into view, and a negative one raises it to show row 6.
        scrollTo(0, itemHeight - scrollOffset);
    }

    /**
     * Moves the items by delta pixels. Every whole item height passed changes the current item;
     * a wheel that is not cyclic stops at its first and last items.
     */
    private void doScroll(int delta) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (delta == 0 || count == 0) {
            return;
        }
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
        scrollOffset += delta;
        // Division truncates toward zero, and rest keeps the sign of scrollOffset. Example with 90
        // px rows, current 5, offset 30 and delta 80: offset becomes 110, passed is 1, position is
        // 4 and rest is 20, so dragging down brings earlier items to the middle.
        int passed = scrollOffset / itemHeight;
        int position = currentItem - passed;
        int rest = scrollOffset - passed * itemHeight;
        if (cyclic) {
            position = wrap(position, count);
        } else if (position < 0 || (position == 0 && rest > 0)) {
            position = 0;
            rest = 0;
        } else if (position > count - 1 || (position == count - 1 && rest < 0)) {
            position = count - 1;
            rest = 0;
        }
        // Set before moveTo because updateItems reads it for the scroll position.
        scrollOffset = rest;
        moveTo(position);
    }

    /** Brings the nearer item to rest in the middle. */
    private void snap() {
        // Example with 90 px rows: an offset of 30 gives -30 and returns to the same item. An
        // offset of 50 is past half a row, so 90 is added and the wheel moves 40 px on to the next
        // item.
        int distance = -scrollOffset;
        if (Math.abs(scrollOffset) > itemHeight / 2) {
            distance += scrollOffset > 0 ? itemHeight : -itemHeight;
        }
        // A drag that already rests exactly gets no animation, only the finish event.
        if (distance == 0) {
            finishScrolling();
            return;
        }
        snapping = true;
        lastScrollerY = 0;
        // The Scroller runs from 0 to distance, and animationStep feeds the per-step differences
        // to doScroll.
        scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        post(animationStep);
    }

    private void fling(int velocityY) {
        snapping = false;
        lastScrollerY = 0;
        // Bounds of half the int range leave the fling practically unlimited, and doScroll does
        // any clamping. Velocity is in pixels per second with positive meaning down, the same sign
        // as scrollOffset.
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        post(animationStep);
    }

    private void finishScrolling() {
        // Sends no finish event for a scroll that never started.
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to five rows whatever the parent offers; the two extra rows lie outside
        // and are reached only through scrollTo.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(VISIBLE_ITEMS * itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling or snap at once, so the finger takes over from
                // where the rows are.
                scroller.forceFinished(true);
                removeCallbacks(animationStep);
                downY = y;
                lastY = y;
                dragged = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop is ignored so a tap is not read as a drag; once
                // past the slop, the first delta includes that distance.
                if (!dragged && Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    int delta = (int) (y - lastY);
                    doScroll(delta);
                    // lastY advances by the whole pixels applied, not to y, so fractions carry
                    // over to the next move: going from 100 to 102.7 applies 2 and leaves lastY at
                    // 102.
                    lastY += delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a real lift flings; a cancel or a slow drag snaps instead.
                if (dragged && Math.abs(velocity) > minFlingVelocity && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    fling(velocity);
                } else if (dragged) {
                    snap();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Example with 90 px rows and height 450: a tap at y 400 gives (400 - 225) /
                    // 90 = 1.94, rounded to 2, the item two below the current one.
                    clicked(currentItem + Math.round((y - getHeight() / 2f) / itemHeight));
                }
                break;
        }
        // Consumes every event so the wheel receives the whole gesture.
        return true;
    }

    private void clicked(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (cyclic && count > 0) {
            index = wrap(index, count);
        }
        // On a wheel that is not cyclic, taps on the blank rows beyond the ends report nothing.
        if (index >= 0 && index < count) {
            for (OnWheelClickedListener listener : clickingListeners) {
                listener.onItemClicked(this, index);
            }
        }
    }
}
