/*
 * Robolectric tests that drive a WheelView with synthetic touch drags and check which item ends up
 * current and which callbacks fire, in what order. setUpWheel builds an activity holding a
 * six-item wheel, lays it out, and registers changing, scrolling and clicking listeners that all
 * append to the shared calls list. drag sends a down, move and up sequence from the middle row,
 * then advances the main looper so the wheel can settle. Each test must call setUpWheel before it
 * drags, because both wheel and itemHeight are set there.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.huawei.it.xinsheng.lib.widget.wheelview.adapters.DataWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private final List<String> calls = new ArrayList<>();
    private WheelView wheel;
    private int itemHeight;

    private void setUpWheel(boolean cyclic) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity);
        wheel.setViewAdapter(new DataWheelAdapter(List.of("a", "b", "c", "d", "e", "f"), 0));
        wheel.setCyclic(cyclic);
        activity.setContentView(wheel, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the pending layout pass so getHeight below is the measured height and not zero.
        shadowOf(Looper.getMainLooper()).idle();
        // The tests treat the laid-out height as five rows, and every drag distance below is a
        // multiple or fraction of this value.
        itemHeight = wheel.getHeight() / 5;
        wheel.addChangingListener((w, oldValue, newValue) -> calls.add(oldValue + "->" + newValue));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                calls.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                calls.add("finished");
            }
        });
        wheel.addClickingListener((w, itemIndex) -> calls.add("clicked " + itemIndex));
    }

    /** Puts a finger on the middle row, moves it by dy slowly, lifts it and lets the wheel settle. */
    private void drag(int dy) {
        drag(dy, 1000);
    }

    /**
     * The events are stamped at 0, millis and 2·millis, so a smaller millis makes the same
     * distance a faster gesture.
     */
    private void drag(int dy, int millis) {
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2L * millis, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Advances the main looper by a second so any scrolling or settling posted after the
        // finger lifts can finish before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void setCurrentItemAndDragsMoveTheCurrentItem() {
        setUpWheel(false);
        wheel.setCurrentItem(2);
        assertEquals(List.of("0->2"), calls);

        calls.clear();
        // An upward drag of 1⅓ rows moves the wheel from item 2 to item 3, so the leftover third
        // of a row is dropped.
        drag(-(itemHeight + itemHeight / 3));
        assertEquals(3, wheel.getCurrentItem());
        assertEquals(List.of("started", "2->3", "finished"), calls);

        calls.clear();
        // A drag of 1⅔ rows moves the wheel from item 3 to item 5, so here the extra two thirds
        // count as one more row.
        drag(-(itemHeight + 2 * itemHeight / 3));
        assertEquals(5, wheel.getCurrentItem());

        // The non-cyclic wheel is already on its last item, so a further three-row drag leaves it
        // at 5.
        drag(-3 * itemHeight);
        assertEquals(5, wheel.getCurrentItem());

        calls.clear();
        // Taps one row above the middle while item 5 is current, and the click reports index 4.
        float y = wheel.getHeight() / 2f - itemHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, y, 0));
        assertEquals(List.of("clicked 4"), calls);
    }

    @Test
    public void cyclicWheelWrapsPastTheEndsOthersStopAtThem() {
        setUpWheel(true);
        // On the cyclic wheel a downward drag from item 0 wraps round to the last item, 5.
        drag(itemHeight + itemHeight / 3);
        assertEquals(5, wheel.getCurrentItem());
        drag(-(itemHeight + itemHeight / 3));
        assertEquals(0, wheel.getCurrentItem());
        // On the cyclic wheel -2 wraps to 4, which is -2 + 6.
        wheel.setCurrentItem(-2);
        assertEquals(4, wheel.getCurrentItem());

        setUpWheel(false);
        drag(itemHeight + itemHeight / 3);
        assertEquals(0, wheel.getCurrentItem());
        // A half-row drag in 10 ms is a quick flick, and it still carries the non-cyclic wheel to
        // its end, item 5.
        drag(-itemHeight / 2, 10);
        assertEquals(5, wheel.getCurrentItem());
    }
}
