/*
 * A FrameLayout with no added behaviour: each constructor forwards its arguments unchanged to the
 * matching FrameLayout constructor, so children are laid out exactly as in a plain FrameLayout.
 */
package com.huawei.it.xinsheng.lib.widget.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {

    public TipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(Context context) {
        super(context);
    }
}
