/*
 * Callback pair for refresh requests and for requests to load more.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces;

public interface OnRefreshListener
{

    void onRefresh();

    void onLoadMore();
}
