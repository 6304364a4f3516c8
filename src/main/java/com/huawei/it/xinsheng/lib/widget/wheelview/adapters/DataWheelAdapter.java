/*
 * Holds one wheel's item texts and opening position, plus a text size and colours that start from
 * DefaultConfig and can be replaced from a PickerConfig. WheelView reads all of these each time it
 * redraws its rows.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.adapters;

import com.huawei.it.xinsheng.lib.widget.wheelview.config.DefaultConfig;
import com.huawei.it.xinsheng.lib.widget.wheelview.config.PickerConfig;

import java.util.List;

/**
 * The texts one wheel shows, the position it opens on, and the text size and colours it draws
 * them with.
 */
public class DataWheelAdapter {
    /**
     * Kept as passed, not copied, so changes to the caller's list show on the next redraw.
     */
    private final List<String> mItems;
    /**
     * Not checked against the item count.
     */
    private final int mCurrentShowPosition;
    private int mTextSize = DefaultConfig.TV_SIZE;
    private int mNormalColor = DefaultConfig.TV_NORMAL_COLOR;
    private int mSelectedColor = DefaultConfig.TV_SELECTOR_COLOR;

    public DataWheelAdapter(List<String> items, int currentShowPosition) {
        mItems = items;
        mCurrentShowPosition = currentShowPosition;
    }

    /**
     * Takes the config's wheel text size and its normal and selected colours.
     */
    public void setConfig(PickerConfig config) {
        // Copies the values as they are now; later changes to the config do not reach this
        // adapter.
        mTextSize = config.mWheelTVSize;
        mNormalColor = config.getWheelTVNormalColor();
        mSelectedColor = config.getWheelTVSelectorColor();
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public String getItemText(int index) {
        // WheelView only asks for indexes from 0 to the count minus 1.
        return mItems.get(index);
    }

    public int getCurrentShowPosition() {
        return mCurrentShowPosition;
    }

    /** Text size in sp. */
    public int getTextSize() {
        return mTextSize;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }
}
