/*
 * Single-method callback interface with no arguments and no return value.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh.pulltorefreshbaseinterface;

public interface OnSmoothScrollFinishedListener {
    
    /**
  	 * 平滑滚动结束
  	 */
  	void onSmoothScrollFinished();
}
