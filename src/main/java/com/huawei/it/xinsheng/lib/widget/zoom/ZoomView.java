package com.huawei.it.xinsheng.lib.widget.zoom;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * The Class ZoomView.
 *
 * @param <V> the generic type
 */
@SuppressLint("FloatMath")
public abstract class ZoomView<V extends View> {

}
