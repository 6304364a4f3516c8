/*
 * Picks how many of the five wheels a picker shows.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.data;

/**
 * How many wheels the picker shows: all five, or the first one to four.
 */
public enum Type {
    ALL,
    COLUMN_ONE,
    COLUMN_TWO,
    COLUMN_THREE,
    COLUMN_FOUR
}
