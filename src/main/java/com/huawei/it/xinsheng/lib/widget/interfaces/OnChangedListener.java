/*
 * Callback interface that reports a new boolean checked state.
 */
package com.huawei.it.xinsheng.lib.widget.interfaces;

public interface OnChangedListener {

    public void OnChanged(boolean checkState);
}
