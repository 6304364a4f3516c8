/*
 * Drag converter that halves the finger's scroll distance and ignores the refresh distance.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh;

import com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces.IDragDistanceConverter;

public class DragDistanceConverterEg implements IDragDistanceConverter
{

    @Override
    public float convert(float scrollDistance, float refreshDistance)
    {
        // Example: 80 scrolled gives 40.
        return scrollDistance * 0.5f;

    }
}
