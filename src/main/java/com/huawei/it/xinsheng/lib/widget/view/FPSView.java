/*
 * Displays a running frame rate as its own text. Each draw appends the current uptime to a list of
 * draw times that is trimmed to MAX_RECORD_SIZE entries. The rate is the number of kept entries
 * divided by the span from the oldest entry to the newest.
 */
package com.huawei.it.xinsheng.lib.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Locale;

import master.flame.danmaku.danmaku.util.SystemClock;

public class FPSView extends TextView {

    private static final int MAX_RECORD_SIZE = 50;
    private static final int ONE_SECOND = 1000;

    /**
     * Draw timestamps, oldest first; each fps() call adds one at the tail and drops at most one
     * from the head.
     */
    private LinkedList<Long> mDrawTimes = new LinkedList<>();

    public FPSView(Context context) {
        super(context);
    }

    public FPSView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is rebuilt on every draw, so the value shown is the rate as of this frame.
        setText(String.format(Locale.getDefault(), "fps: %.1f", fps()));
    }

    private float fps() {
        long lastTime = SystemClock.uptimeMillis();

        mDrawTimes.addLast(lastTime);

        float dtime = 0;

        Long oldestTime = mDrawTimes.peekFirst();
        if (oldestTime != null) {
            dtime = lastTime - oldestTime;
            // The span is read before trimming, so with 51 entries it covers 50 intervals while
            // the count below is 50.
            if (mDrawTimes.size() > MAX_RECORD_SIZE) {
                mDrawTimes.removeFirst();
            }
        }

        // The int product is divided by a float, giving a float. Draws at 0, 20 and 40 ms give
        // 3*1000/40 = 75. The first draw has a span of 0 and returns 0.
        return dtime > 0 ? mDrawTimes.size() * ONE_SECOND / dtime : 0;
    }
}
