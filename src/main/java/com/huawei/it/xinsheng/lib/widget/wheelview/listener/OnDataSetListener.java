/*
 * Receives the confirmed picker and the current position of all five wheels, in wheel order.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.listener;

import com.huawei.it.xinsheng.lib.widget.wheelview.DataPickerDialog;

/**
 * Called when the picker is confirmed, with the current position of each of the five wheels.
 */
public interface OnDataSetListener {
    void onDateSet(DataPickerDialog dialog, int wheel1, int wheel2, int wheel3, int wheel4, int wheel5);
}
