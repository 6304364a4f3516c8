/*
 * Callback interface for when the last item of a list becomes visible.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh.pulltorefreshbaseinterface;

public interface OnLastItemVisibleListener {
    /**
	 * 最后一个可见
	 */
	public void onLastItemVisible();
}
