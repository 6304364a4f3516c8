/*
 * An AppCompatImageView sized like ScaleFrameLayout. When the width spec is AT_MOST or EXACTLY,
 * the height becomes width times scaleValue, or full-screen mode forces the display's pixel size
 * for both dimensions. Attributes come from the ScaleView styleable, and the setters request a new
 * layout. With an UNSPECIFIED width, the image view measures normally.
 */
package com.huawei.it.xinsheng.lib.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.huawei.it.xinsheng.lib.widget.R;

public class ScaleImageView extends AppCompatImageView {
    /**
     * Height-to-width ratio; 3/4 by default, so a 1080 px width gives 810 px.
     */
    private float scaleValue = 3 / 4f;
    private boolean isFullScreenMode = false;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes keep the field defaults. The TypedArray is recycled once both are
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        isFullScreenMode = typedArray.getBoolean(R.styleable.ScaleView_fullScreen, isFullScreenMode);
        scaleValue = typedArray.getFloat(R.styleable.ScaleView_scaleValue, scaleValue);
        typedArray.recycle();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only bounded widths are rescaled; UNSPECIFIED falls through to the image view's own
        // sizing.
        if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.EXACTLY) {
            if (isFullScreenMode) {
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                // Both specs become EXACTLY at the display size, so the drawable's size cannot
                // change the view's bounds.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthPixels, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightPixels, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int wSize = MeasureSpec.getSize(widthMeasureSpec);
                // The cast truncates toward zero. The height uses the spec size even when the
                // measured width ends up smaller.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (wSize * getScaleValue()), MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public float getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
        requestLayout();
    }

    public void setFillScreen(boolean isFillScreen) {
        this.isFullScreenMode = isFillScreen;
        requestLayout();
    }
}
