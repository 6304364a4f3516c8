/*
 * Declares paired show and hide calls for empty, loading, error and load-more states; the
 * interface keeps no state, so which views appear and whether each show needs a later hide are
 * decided by implementations.
 */
package com.huawei.it.xinsheng.lib.widget.tips;

public interface TipsHelper {
    void showEmpty();

    void showLoading(boolean isSmallMode);

    /**
     * 展示错误布局
     * @param showRetry
     * @param error
     */
    void showError(boolean showRetry, Throwable error);

    /**
     * 隐藏错误布局
     */
    void hideError();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * 隐藏loading布局
     */
    void hideLoading();

    /**
     * 显示loadMore布局
     */
    void showHasMore();

    /**
     * 隐藏loadMore布局
     */
    void hideHasMore();
}
