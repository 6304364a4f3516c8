/*
 * Drives the banner layout under Robolectric's paused main looper. Each adapter is built with true
 * as its second argument, records image binds and clicks in calls, and titles each item with a
 * prefix and its position. The tests check the pager's position, the title text and which
 * indicator dot is lit as the clock advances.
 */
package com.huawei.it.xinsheng.lib.widget.autoscroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollLayoutTest {
    /**
     * Image binds and item clicks in the order they happen; cleared where a test needs only later
     * entries.
     */
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each test instance gets its own activity, and show fills it with a 400 by 200 layout.
     */
    private AutoScrollLayout show(int size) {
        AutoScrollLayout layout = new AutoScrollLayout(activity);
        activity.setContentView(layout, new ViewGroup.LayoutParams(400, 200));
        setAdapter(layout, size, "");
        return layout;
    }

    private void setAdapter(AutoScrollLayout layout, int size, String titlePrefix) {
        layout.setAdapter(new AutoScrollAdapter(size, true) {
            @Override
            protected void bindView(ImageView imageView, int position) {
                calls.add("image " + position);
            }

            @Override
            protected void bindView(TextView textView, int position) {
                textView.setText(titlePrefix + "title " + position);
            }

            @Override
            protected void onItemClick(View view, int position) {
                calls.add("click " + position);
            }
        });
        // Runs the tasks posted so far, so the adapter setup has settled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the last dot whose background came from the lit drawable, or -1 when none is lit;
     * Robolectric's shadow records which resource a drawable was created from.
     */
    private static int litDot(AutoScrollLayout layout) {
        ViewGroup dots = layout.findViewById(R.id.v_indicator);
        int lit = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.as_new_slide_nav_on) {
                lit = i;
            }
        }
        return lit;
    }

    @Test
    public void loopingBannerMovesEveryFourSecondsAndReportsClicks() {
        AutoScrollLayout layout = show(3);
        AdvViewPager pager = layout.findViewById(R.id.vp_adv);
        TextView title = layout.findViewById(R.id.tv_title1);
        // With three items the pager starts at 1500, and 1500 % 3 is 0, so item 0 shows and its
        // dot is lit.
        assertEquals(1500, pager.getCurrentItem());
        assertEquals("title 0", title.getText().toString());
        assertEquals(3, ((ViewGroup) layout.findViewById(R.id.v_indicator)).getChildCount());
        assertEquals(0, litDot(layout));

        // The first move must fall between 3900 and 4100 ms.
        idleFor(3900);
        assertEquals(1500, pager.getCurrentItem());
        idleFor(200);
        assertEquals(1501, pager.getCurrentItem());
        assertEquals("title 1", title.getText().toString());
        assertEquals(1, litDot(layout));
        idleFor(4100);
        idleFor(4100);
        // After two more moves the pager is at 1503, and 1503 % 3 is 0, so item 0 shows again.
        assertEquals("title 0", title.getText().toString());
        assertEquals(0, litDot(layout));

        calls.clear();
        pager.getChildAt(0).performClick();
        // The click reports the item index, not the pager position.
        assertEquals(List.of("click 0"), calls);

        layout.stopAutoScroll();
        idleFor(8000);
        // Stopped for eight seconds the pager does not move, and after restarting, the first move
        // again comes within 4100 ms.
        assertEquals(1503, pager.getCurrentItem());
        layout.startAutoScroll();
        idleFor(4100);
        assertEquals(1504, pager.getCurrentItem());

        layout.setTextColor(Color.RED);
        assertEquals(Color.RED, title.getCurrentTextColor());
    }

    @Test
    public void newAdapterAloneDrivesTitleAndDots() {
        AutoScrollLayout layout = show(3);
        AdvViewPager pager = layout.findViewById(R.id.vp_adv);
        setAdapter(layout, 2, "new ");
        // 1001 % 2 is 1, so the title and the lit dot must come from the new two-item adapter with
        // its "new " prefix.
        pager.setCurrentItem(1001);
        assertEquals("new title 1", ((TextView) layout.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals(1, litDot(layout));
    }

    @Test
    public void singleItemNeitherLoopsNorMoves() {
        AutoScrollLayout layout = show(1);
        AdvViewPager pager = layout.findViewById(R.id.vp_adv);
        // A single item gets a one-page adapter, stays on page 0 for ten seconds, and is bound
        // only once.
        assertEquals(1, pager.getAdapter().getCount());
        idleFor(10000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(List.of("image 0"), calls);
    }

    @Test
    public void indicatorBuildsOneDotPerItemAndMovesTheLitDot() {
        ViewPagerStaticIndecator indicator = new ViewPagerStaticIndecator(activity);
        indicator.initIndecator(3, 1);
        // Initialising again replaces the dots instead of adding to them, giving four, and
        // updateIndecator(0) lights dot 0 alone.
        indicator.initIndecator(4, 2);
        assertEquals(4, indicator.getChildCount());
        indicator.updateIndecator(0);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 0 ? R.drawable.as_new_slide_nav_on : R.drawable.as_new_slide_nav,
                    shadowOf(indicator.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }
}
