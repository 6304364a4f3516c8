/*
 * Redraws a view on every animator frame while holding the view only through a weak reference, so
 * a still-running animator does not keep a discarded view alive.
 */
package com.huawei.it.xinsheng.lib.widget.DotsTextView;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class InvalidateViewOnUpdate implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<View> viewRef;

    public InvalidateViewOnUpdate(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = viewRef.get();
        // Once the view has been collected, the update is silently skipped.
        if (view != null) {
            view.invalidate();
        }
    }
}
