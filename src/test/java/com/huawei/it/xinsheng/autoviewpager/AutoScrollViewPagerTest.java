/*
 * Runs the pager under Robolectric's paused main looper, where idleFor moves the clock and runs
 * due tasks, with a four-page adapter that counts recycled views. With interval 1000, the timeline
 * is: start at 0, touch down at 500 pauses, and lift at 3500 restarts. Moves then land at 4500,
 * 5500 and 6500, and ticks at 7500 and 8500 stay on page 3 without cycling. After cycling is
 * turned on, the 9500 tick wraps to page 0.
 */
package com.huawei.it.xinsheng.autoviewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {
    /**
     * Counts getView calls that received a recycled view.
     */
    private int recycledViews;

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void movesEachIntervalPausesUnderAFingerAndWrapsOnlyWhenCycling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 200));
        pager.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                if (convertView != null) {
                    recycledViews++;
                }
                return convertView != null ? convertView : new View(container.getContext());
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        pager.setInterval(1000);
        pager.setCycle(false);
        pager.startAutoScroll();
        idleFor(500);
        // Every event uses the same x as the down event, so no border handling interferes.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        idleFor(3000);
        assertEquals(0, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
        idleFor(1100);
        assertEquals(1, pager.getCurrentItem());

        idleFor(4400);
        assertEquals(3, pager.getCurrentItem());
        // Pages destroyed while moving ahead hand their views to later pages.
        assertTrue(recycledViews > 0);
        pager.setCycle(true);
        idleFor(1100);
        assertEquals(0, pager.getCurrentItem());
    }
}
