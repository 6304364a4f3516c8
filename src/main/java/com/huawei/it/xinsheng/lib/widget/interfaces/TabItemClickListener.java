/*
 * Callback that receives the position and view of a clicked tab.
 */
package com.huawei.it.xinsheng.lib.widget.interfaces;

import android.view.View;

public interface TabItemClickListener {

    public void onTabClick(int postion, View view);
}
