/*
 * Start values that every new PickerConfig copies into its fields when it is constructed.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.config;

import android.graphics.Color;

import com.huawei.it.xinsheng.lib.widget.wheelview.data.Type;

/**
 * Defaults shared by every picker. The labels are filled from resources by DataPickerDialog.
 */
public class DefaultConfig {
    /**
     * ALL shows all five wheels.
     */
    public static final Type TYPE = Type.ALL;
    public static final int COLOR = Color.parseColor("#f26f22");
    public static final int TOOLBAR_TV_COLOR = Color.WHITE;
    public static final int TV_NORMAL_COLOR = Color.parseColor("#999999");
    public static final int TV_SELECTOR_COLOR = Color.parseColor("#333333");
    /** Wheel text size in sp. */
    public static final int TV_SIZE = 16;
    public static final boolean CYCLIC = false;

    /**
     * These labels are null until assigned, and a PickerConfig built before that keeps null for
     * them.
     */
    public static String CANCEL;
    public static String SURE;
    public static String YEAR;
    public static String MONTH;
    public static String DAY;
    public static String HOUR;
    public static String MINUTE;
}
