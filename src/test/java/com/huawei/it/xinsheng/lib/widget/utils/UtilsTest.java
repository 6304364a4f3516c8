/*
 * Robolectric tests of ResUtils.inflate and TimeUtils.getUpdateTime. The inflate tests check when
 * the result is attached to a root. They also check that a failing inflate is tried a fixed number
 * of times before the exception reaches the caller, whether the context is an activity, a wrapper
 * around one or the application. The time test pins the update time's format and its current
 * month.
 */
package com.huawei.it.xinsheng.lib.widget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.it.xinsheng.lib.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** Counts every inflate attempt made through its LayoutInflater. */
    public static class CountingActivity extends Activity {
        /**
         * Inflate calls made through every inflater this activity has handed out.
         */
        int attempts;

        @Override
        public Object getSystemService(String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return super.getSystemService(name);
            }
            // Each request returns a fresh counting inflater, and cloneInContext returns that same
            // inflater, so inflaters obtained for wrapping contexts still add to attempts.
            return new LayoutInflater(this) {
                @Override
                public LayoutInflater cloneInContext(Context newContext) {
                    return this;
                }

                @Override
                public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                    attempts++;
                    return super.inflate(resource, root, attachToRoot);
                }
            };
        }
    }

    @Test
    public void inflateAttachesOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        // With no root, the view comes back without a parent.
        View alone = ResUtils.inflate(context, R.layout.horizontal_tab_layout);
        assertTrue(alone instanceof LinearLayout);
        assertEquals(null, alone.getParent());

        FrameLayout root = new FrameLayout(context);
        assertSame(root, ResUtils.inflate(context, R.layout.horizontal_tab_layout, root));
        assertEquals(1, root.getChildCount());

        // With attachToRoot false, the view gets layout params of the root's type but no parent,
        // and the root keeps its single child.
        View detached = ResUtils.inflate(context, R.layout.horizontal_tab_layout, root, false);
        assertEquals(null, detached.getParent());
        assertTrue(detached.getLayoutParams() instanceof FrameLayout.LayoutParams);
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void missingLayoutIsTriedFiveTimesThenThrowsForAnyContext() {
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).get();
        // A colour id is not a layout, so every attempt fails; five attempts are counted before
        // NotFoundException is thrown.
        assertThrows(Resources.NotFoundException.class, () -> ResUtils.inflate(activity, R.color.white));
        assertEquals(5, activity.attempts);

        Context themed = new ContextThemeWrapper(activity, 0);
        assertThrows(Resources.NotFoundException.class, () -> ResUtils.inflate(themed, R.color.white));
        // Inflating through a theme wrapper reaches the activity's inflater and adds another five
        // attempts.
        assertEquals(10, activity.attempts);
        assertThrows(Resources.NotFoundException.class,
                () -> ResUtils.inflate(RuntimeEnvironment.getApplication(), R.color.white));
    }

    @Test
    public void updateTimeIsMonthDayHourMinuteOfNow() {
        String time = TimeUtils.getUpdateTime();
        // The month has one or two digits and never a leading zero, while day, hour and minute
        // have two digits each; the month must be the current one.
        assertTrue(time, time.matches("\\d{1,2}月\\d{2}日 \\d{2}:\\d{2}"));
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertTrue(time.startsWith(month + "月"));
        assertFalse(time.startsWith("0"));
    }
}
