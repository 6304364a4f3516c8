/*
 * Robolectric tests that build two-finger pinches by hand and check that the layout's zoom
 * listener fires once per spread or close, while its child view still receives every event. send
 * builds a one- or two-pointer MotionEvent and dispatches it to the layout. pinch runs a full
 * gesture: first finger down, second finger down, moves, second finger up, first finger up. Both
 * tests share the calls and childEvents counters.
 */
package com.huawei.it.xinsheng.lib.widget.zoom;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZoomGestureFrameLayoutTest {
    private final List<String> calls = new ArrayList<>();
    private int childEvents;
    private ZoomGestureFrameLayout layout;

    private void setUpLayout() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new ZoomGestureFrameLayout(context);
        // With splitting off, the layout passes each multi-pointer event to the child whole, so
        // childEvents counts one per dispatched event.
        layout.setMotionEventSplittingEnabled(false);
        View child = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                childEvents++;
                return true;
            }
        };
        layout.addView(child);
        // There is no window to run layout, so the bounds are set by hand; the child must cover
        // (100, 100) to be hit.
        layout.layout(0, 0, 1000, 1000);
        child.layout(0, 0, 1000, 1000);
        layout.setOnZoomGestureListener(new ZoomGestureFrameLayout.IZoomGestureListener() {
            @Override
            public void onZoomIn() {
                calls.add("in");
            }

            @Override
            public void onZoomOut() {
                calls.add("out");
            }
        });
    }

    /** Sends one event with the first finger at (100, 100) and, if given, a second at (x2, 100). */
    private void send(int action, Float x2) {
        int count = x2 == null ? 1 : 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 100 : x2;
            coords[i].y = 100;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the
            // second finger.
            action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        // The arguments after coords are metaState, buttonState, x and y precision (1), deviceId,
        // edgeFlags, source and flags.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Down, second finger down at startX, then moves of the second finger to each of moves. */
    private void pinch(float startX, float... moves) {
        send(MotionEvent.ACTION_DOWN, null);
        send(MotionEvent.ACTION_POINTER_DOWN, startX);
        for (float x : moves) {
            send(MotionEvent.ACTION_MOVE, x);
        }
        // Lifts the second finger where its last move left it.
        send(MotionEvent.ACTION_POINTER_UP, moves.length == 0 ? startX : moves[moves.length - 1]);
        send(MotionEvent.ACTION_UP, null);
    }

    @Test
    public void spreadAndCloseFireOnceEachAndChildrenGetEveryEvent() {
        setUpLayout();
        // The fingers start 100 px apart and spread to 200 px apart; three moves still give a
        // single "out". Seven child events are down, pointer down, three moves, pointer up and up.
        pinch(200, 215, 225, 300);
        assertEquals(List.of("out"), calls);
        assertEquals(7, childEvents);

        // The gap shrinks from 100 px to 10 px, which gives one "in".
        pinch(200, 185, 175, 110);
        assertEquals(List.of("out", "in"), calls);
    }

    @Test
    public void fingersWithinTenPixelsStartNoPinch() {
        setUpLayout();
        // The second finger lands 5 px from the first, and moving it 200 px away afterwards still
        // fires nothing.
        pinch(105, 300);
        assertEquals(List.of(), calls);
    }
}
