/*
 * Lets callers set an empty view through two separate entry points.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);

	public void setEmptyView(View emptyView);
}
