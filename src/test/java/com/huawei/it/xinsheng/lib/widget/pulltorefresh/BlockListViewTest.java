/*
 * Robolectric tests of BlockListView, a list that lays out each row at the list's own height. When
 * a drag ends, it animates until a row's top edge lands on the list's top and reports that row as
 * a page. Each test builds a 200 by 100 px list with a 100 px header and five rows and lays it out
 * in a FrameLayout. It then scrolls with scrollListBy or taps, and steps the snap animation by
 * hand on Robolectric's clock.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockListViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Page numbers given to the page change listener, in order.
     */
    private final List<Integer> pages = new ArrayList<>();
    private FrameLayout parent;
    private BlockListView list;
    private ArrayAdapter<String> adapter;

    private void layout() {
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 100);
    }

    /** A 100 px list with one 100 px header and five rows of the given height. */
    private void setUpList(int rowHeight) {
        parent = new FrameLayout(context);
        list = new BlockListView(context);
        list.setDividerHeight(0);
        View header = new View(context);
        header.setLayoutParams(new AbsListView.LayoutParams(200, 100));
        list.addHeaderView(header);
        // Rows are reused through convertView and request a layout on every bind, so the list has
        // to handle layout requests raised while it is laying out.
        adapter = new ArrayAdapter<String>(context, 0, new String[]{"0", "1", "2", "3", "4"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                if (convertView == null) {
                    convertView = new View(context);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(200, rowHeight));
                }
                // Binding a row's content asks for a new layout, as a TextView's setText does.
                convertView.requestLayout();
                return convertView;
            }
        };
        list.setAdapter(adapter);
        list.setOnPageChangeListener(pages::add);
        parent.addView(list);
        // The second pass runs after the rows have requested layout while being bound in the
        // first.
        layout();
        layout();
    }

    /** Releases the finger where it is, then runs the snap animation frame by frame to its end. */
    private void releaseAndAnimate() {
        // Releases the finger where it is; the list's snap animation is then read back with
        // getAnimation.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 50, 0));
        Animation animation = list.getAnimation();
        Transformation transformation = new Transformation();
        // Advances the clock 16 ms per frame until the animation reports its end, capped at 100
        // frames so that an animation that never ends cannot loop forever.
        for (int i = 0; i < 100 && animation.getTransformation(SystemClock.uptimeMillis(), transformation); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /**
     * Top of the child showing the given list position, where the header is position 0; the
     * position must be on screen.
     */
    private int topOfPosition(int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition()).getTop();
    }

    @Test
    public void rowsTakeTheListHeight() {
        setUpList(30);
        list.setSelection(2);
        layout();
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(2, list.getFirstVisiblePosition());
        // Rows asked for 30 px, yet after the data change binds them again they measure 100, the
        // list height.
        assertEquals(100, list.getChildAt(0).getHeight());
    }

    @Test
    public void releaseSnapsToTheNearerEdgeAndReportsThePage() {
        setUpList(100);
        // Two scrolls of 80 move the list 160 px: position 1 spans -60 to 40 and position 2 starts
        // at 40. The snap takes the shorter 40 px route, putting position 2 at the top, and
        // reports page 1, which is position 2 less the header.
        list.scrollListBy(80);
        list.scrollListBy(80);
        releaseAndAnimate();
        assertEquals(0, topOfPosition(2));
        assertEquals(List.of(1), pages);

        // Position 2 moves to -30 and position 3 to 70; 30 is the nearer distance, so the list
        // snaps back and reports the unchanged page 1 again.
        list.scrollListBy(30);
        releaseAndAnimate();
        assertEquals(0, topOfPosition(2));
        assertEquals(List.of(1, 1), pages);
    }

    @Test
    public void tapWithoutDragClicksTheRow() {
        setUpList(100);
        List<Integer> clicks = new ArrayList<>();
        list.setOnItemClickListener((l, row, position, id) -> clicks.add(position));
        // Moved into an activity so that the tap goes to a list attached to a live window.
        parent.removeView(list);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(list, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1, the first row after the header, is now at the top, under the tap point.
        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 50, 0));
        // Advances the looper past the delays that follow a tap, so that any posted click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(1), clicks);
    }
}
