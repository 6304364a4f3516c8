/*
 * Receives the index of the page a list has settled on.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

public interface OnPageChangeListener {
	public void onPageSelected(int index);
}
