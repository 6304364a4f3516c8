/*
 * Robolectric tests of the pull-down header and the card footer refresh views. Each view is driven
 * through its state methods, and the tests check the tip texts, the update-time line, image
 * visibility and the animations. The main looper is idled before asserting on any effect that only
 * appears later.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RefreshViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsLabelsTimeAndRunsTheFrameAnimation() {
        HeaderRefreshView header = new HeaderRefreshView(context);
        ImageView image = header.findViewById(R.id.pull_to_refresh_image);
        AnimationDrawable frames = (AnimationDrawable) image.getBackground();
        assertEquals("下拉刷新", text(header, R.id.pull_to_refresh_text));
        String time = text(header, R.id.pull_to_refresh_sub_text);
        // The sub text is a fixed prefix followed by a time in the pattern that UtilsTest checks
        // for TimeUtils.getUpdateTime.
        assertTrue(time, time.matches("最近更新：\\d{1,2}月\\d{2}日 \\d{2}:\\d{2}"));

        header.pullToRefresh();
        assertEquals("松开刷新", text(header, R.id.pull_to_refresh_text));
        header.refreshing();
        assertTrue(frames.isRunning());

        // Moves the frame animation off its first frame and blanks the time line, so the checks
        // after reset prove that reset rewinds to frame 0 and writes the time again.
        frames.selectDrawable(3);
        ((TextView) header.findViewById(R.id.pull_to_refresh_sub_text)).setText("");
        header.reset();
        assertFalse(frames.isRunning());
        assertEquals(frames.getFrame(0), frames.getCurrent());
        assertEquals("下拉刷新", text(header, R.id.pull_to_refresh_text));
        assertTrue(text(header, R.id.pull_to_refresh_sub_text).startsWith("最近更新："));

        // Progress 0.5 scales the image to 0.5, and the later call with 1.5 leaves that scale in
        // place. The looper is idled after each call so that any posted update has run.
        header.pullProgress(50, 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        header.pullProgress(150, 1.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, image.getScaleX(), 0f);
        assertEquals(0.5f, image.getScaleY(), 0f);
    }

    @Test
    public void footerTipsArrowAndLoadingFollowTheState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The footer is placed in a set-up activity's window, so its arrow animation and delayed
        // spinner start act on an attached view.
        CardFooterRefreshView footer = new CardFooterRefreshView(activity);
        activity.setContentView(footer);
        ImageView arrow = footer.findViewById(R.id.iv_drag);
        ImageView loading = footer.findViewById(R.id.iv_loading);

        footer.reset();
        assertEquals("上拉加载更多", text(footer, R.id.tv_refresh_tip));
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        footer.pullToRefresh();
        assertEquals("松开加载更多", text(footer, R.id.tv_refresh_tip));
        // Pulling to the release point starts a turn animation on the arrow that keeps its end
        // state.
        Animation turn = arrow.getAnimation();
        assertTrue(turn.getFillAfter());

        // Releasing brings back the pull tip and gives the arrow a different animation; a second
        // release still leaves one that is not the first turn.
        footer.releaseToRefresh();
        assertEquals("上拉加载更多", text(footer, R.id.tv_refresh_tip));
        assertNotSame(turn, arrow.getAnimation());
        footer.releaseToRefresh();
        assertNotSame(turn, arrow.getAnimation());

        footer.refreshing();
        assertEquals(View.GONE, arrow.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("正在加载…", text(footer, R.id.tv_refresh_tip));
        AnimationDrawable spinner = (AnimationDrawable) loading.getDrawable();
        // refreshing() does not start the spinner at once; it is running after the looper advances
        // 100 ms.
        assertFalse(spinner.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(spinner.isRunning());
    }
}
