package com.huawei.it.xinsheng.lib.widget.wheelview.listener;

import com.huawei.it.xinsheng.lib.widget.wheelview.adapters.DataWheelAdapter;

/**
 * Supplies the data of one wheel, built from the current positions of the wheels before it.
 */
public interface OnUpdateChangeListener {
    /**
     * @param positions the current item of each earlier wheel, first wheel first; none for the
     *                  first wheel
     * @return the adapter for this wheel, or null to keep the one it has
     */
    DataWheelAdapter onUpdateData(int... positions);
}
