/*
 * Callback for a refresh request; it receives a PullToRefreshBase of the same view type V that the
 * listener declares.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh.pulltorefreshbaseinterface;

import android.view.View;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

public interface OnRefreshListener<V extends View> {
    public void onRefresh(PullToRefreshBase<V> refreshView);
}
