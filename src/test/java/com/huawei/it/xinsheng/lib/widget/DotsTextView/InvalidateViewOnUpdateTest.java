/*
 * Feeds animator updates to the listener with a view that counts invalidate calls. Two updates
 * must give two invalidations, and once the test drops its own reference and asks for collection,
 * a third update must not throw.
 */
package com.huawei.it.xinsheng.lib.widget.DotsTextView;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class InvalidateViewOnUpdateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class CountingView extends View {
        int invalidations;

        CountingView(Context context) {
            super(context);
        }

        @Override
        public void invalidate() {
            // Only counts, skipping View's own invalidation work.
            invalidations++;
        }
    }

    @Test
    public void everyFrameInvalidatesUntilTheViewIsCollected() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        CountingView view = new CountingView(context);
        InvalidateViewOnUpdate listener = new InvalidateViewOnUpdate(view);
        listener.onAnimationUpdate(animator);
        listener.onAnimationUpdate(animator);
        assertEquals(2, view.invalidations);

        WeakReference<View> probe = new WeakReference<>(view);
        view = null;
        // Collection is not guaranteed, so the loop stops after 50 tries and nothing asserts that
        // the view is gone.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        // Has no assertion; the call passes whether or not the view still exists.
        listener.onAnimationUpdate(animator);
    }
}
