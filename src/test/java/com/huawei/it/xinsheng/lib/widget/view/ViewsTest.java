/*
 * Robolectric tests of FPSView and of the two scale views. FPSView rewrites its text on each draw,
 * timed by Robolectric's clock. ScaleFrameLayout and ScaleImageView go through one shared check.
 * Their measured height follows the measured width through a scale value, set in code or from XML
 * attributes, except when the width is unspecified or full-screen mode is on.
 */
package com.huawei.it.xinsheng.lib.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.huawei.it.xinsheng.lib.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fpsViewShowsDrawRate() {
        FPSView view = new FPSView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The first draw shows 0.0; after the clock moves 100 ms, the second draw shows 20.0.
        assertEquals("fps: 0.0", view.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        view.draw(canvas);
        assertEquals("fps: 20.0", view.getText().toString());
    }

    private static int measuredHeight(View view, int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * plain has the default scale and fromXml has scale 2. halfScale and then fillScreen change
     * plain through its setters, after the first checks.
     */
    private void checkScaleView(View plain, View fromXml, Runnable fillScreen, Runnable halfScale) {
        int width400 = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // At the default scale, a width of 400, whether exact or at most, gives a height of 300;
        // scale 2 gives 800.
        assertEquals(300, measuredHeight(plain, width400, anyHeight));
        assertEquals(300, measuredHeight(plain, MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST), anyHeight));
        assertEquals(800, measuredHeight(fromXml, width400, anyHeight));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // With an unspecified width, the exact height spec of 123 is kept.
        assertEquals(123, measuredHeight(plain, unspecified, MeasureSpec.makeMeasureSpec(123, MeasureSpec.EXACTLY)));

        plain.layout(0, 0, 400, 300);
        // Changing the scale requests a new layout, and at 0.5 a width of 400 gives a height of
        // 200.
        halfScale.run();
        assertTrue(plain.isLayoutRequested());
        assertEquals(200, measuredHeight(plain, width400, anyHeight));

        // In fill-screen mode the specs are ignored and the view takes the display's width and
        // height.
        fillScreen.run();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        plain.measure(width400, anyHeight);
        assertEquals(dm.widthPixels, plain.getMeasuredWidth());
        assertEquals(dm.heightPixels, plain.getMeasuredHeight());
    }

    /**
     * Attributes for scaleValue 2, with fullScreen on or off.
     */
    private static AttributeSet scaleTwo(boolean fullScreen) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.scaleValue, "2")
                .addAttribute(R.attr.fullScreen, String.valueOf(fullScreen)).build();
    }

    @Test
    public void scaleFrameLayoutHeightFollowsWidth() {
        ScaleFrameLayout plain = new ScaleFrameLayout(context);
        checkScaleView(plain, new ScaleFrameLayout(context, scaleTwo(false)),
                () -> plain.setFillScreen(true), () -> plain.setScaleValue(0.5f));
        ScaleFrameLayout full = new ScaleFrameLayout(context, scaleTwo(true));
        // With fullScreen from XML, the frame layout takes the display height even against an
        // exact 10 px height spec.
        full.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        assertEquals(context.getResources().getDisplayMetrics().heightPixels, full.getMeasuredHeight());
    }

    @Test
    public void scaleImageViewHeightFollowsWidth() {
        ScaleImageView plain = new ScaleImageView(context);
        checkScaleView(plain, new ScaleImageView(context, scaleTwo(false)),
                () -> plain.setFillScreen(true), () -> plain.setScaleValue(0.5f));
        ScaleImageView full = new ScaleImageView(context, scaleTwo(true));
        // The full-screen image view is checked on width, which becomes the display width whatever
        // the 400 px spec.
        full.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, full.getMeasuredWidth());
    }
}
