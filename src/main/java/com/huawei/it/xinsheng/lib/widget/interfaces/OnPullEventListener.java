package com.huawei.it.xinsheng.lib.widget.interfaces;

import android.view.View;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

/**
 * Custom listener interface for when the Refresh View's state changes.
 * 
 */
public interface OnPullEventListener<V extends View> {

	/**
	 * Called when the Refresh Views State is changed
	 * 
	 * @param refreshView - View which has changed it's state
	 * @param state - New State
	 * @param direction - One of {@link PullToRefreshBase.Mode#PULL_FROM_START} or
	 *            {@link PullToRefreshBase.Mode#PULL_FROM_END} which represents the state
	 *            change has come from the Header or Footer
	 */
	public void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State state,
			PullToRefreshBase.Mode direction);
}
