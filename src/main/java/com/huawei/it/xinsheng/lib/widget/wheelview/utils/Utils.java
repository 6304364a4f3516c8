/*
 * Sets each given view to GONE, so it takes no layout space.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview.utils;

import android.view.View;

public class Utils {

    public static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
