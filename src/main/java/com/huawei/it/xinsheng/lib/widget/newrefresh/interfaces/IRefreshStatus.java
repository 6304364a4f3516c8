/*
 * State callbacks that a refresh header or footer receives, plus access to its view.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces;

import android.view.View;

public interface IRefreshStatus {
    
  void pullProgress(float pullDistance, float pullProgress);
    
  void reset();

  void refreshing();

  void pullToRefresh();

  void releaseToRefresh();

  View toView();
}
