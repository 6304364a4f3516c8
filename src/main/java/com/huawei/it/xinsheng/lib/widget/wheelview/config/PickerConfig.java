/*
 * Mutable settings for one picker. Labels, wheel text size, the cyclic flag, the confirm listener
 * and the per-wheel data listeners are public fields, while colours go through getters and
 * setters. Each field initializer copies DefaultConfig at construction, so later changes to
 * DefaultConfig do not reach an existing config.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.config;

import com.huawei.it.xinsheng.lib.widget.wheelview.data.Type;
import com.huawei.it.xinsheng.lib.widget.wheelview.listener.OnDataSetListener;
import com.huawei.it.xinsheng.lib.widget.wheelview.listener.OnUpdateChangeListener;

/**
 * Settings of one picker, starting from DefaultConfig.
 */
public class PickerConfig {
    /**
     * Sets how many of the five wheels are shown.
     */
    public Type mType = DefaultConfig.TYPE;
    /**
     * Has no default and stays null unless set.
     */
    public String mTitleString;
    public String mCancelString = DefaultConfig.CANCEL;
    public String mSureString = DefaultConfig.SURE;
    public String mYear = DefaultConfig.YEAR;
    public String mMonth = DefaultConfig.MONTH;
    public String mDay = DefaultConfig.DAY;
    public String mHour = DefaultConfig.HOUR;
    public String mMinute = DefaultConfig.MINUTE;
    /**
     * In sp; DataWheelAdapter.setConfig copies it together with the two wheel colours.
     */
    public int mWheelTVSize = DefaultConfig.TV_SIZE;
    public boolean cyclic = DefaultConfig.CYCLIC;
    /**
     * Called with all five wheel positions when the picker is confirmed.
     */
    public OnDataSetListener mCallBack2;
    /** One listener for each of the five wheels, first wheel first. */
    public OnUpdateChangeListener[] mWheelChangedListeners = new OnUpdateChangeListener[5];

    /**
     * The theme and toolbar text colours are only stored here.
     */
    private int mThemeColor = DefaultConfig.COLOR;
    private int mToolBarTVColor = DefaultConfig.TOOLBAR_TV_COLOR;
    private int mWheelTVNormalColor = DefaultConfig.TV_NORMAL_COLOR;
    private int mWheelTVSelectorColor = DefaultConfig.TV_SELECTOR_COLOR;

    public int getThemeColor() {
        return mThemeColor;
    }

    public void setThemeColor(int themeColor) {
        mThemeColor = themeColor;
    }

    public int getToolBarTVColor() {
        return mToolBarTVColor;
    }

    public void setToolBarTVColor(int toolBarTVColor) {
        mToolBarTVColor = toolBarTVColor;
    }

    public int getWheelTVNormalColor() {
        return mWheelTVNormalColor;
    }

    public void setWheelTVNormalColor(int wheelTVNormalColor) {
        mWheelTVNormalColor = wheelTVNormalColor;
    }

    public int getWheelTVSelectorColor() {
        return mWheelTVSelectorColor;
    }

    public void setWheelTVSelectorColor(int wheelTVSelectorColor) {
        mWheelTVSelectorColor = wheelTVSelectorColor;
    }
}
