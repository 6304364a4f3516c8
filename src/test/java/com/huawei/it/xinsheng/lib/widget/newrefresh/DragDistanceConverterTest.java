/*
 * Checks both drag converters against exact outputs for a drag and a refresh distance. The example
 * halves the drag and ignores the second argument.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DragDistanceConverterTest {

    @Test
    public void exampleHalvesTheDrag() {
        assertEquals(100f, new DragDistanceConverterEg().convert(200f, 999f), 0f);
    }

    @Test
    public void materialFollowsThenDampsAndStopsAtTwiceRefreshDistance() {
        MaterialDragDistanceConverter converter = new MaterialDragDistanceConverter();
        assertEquals(80f, converter.convert(80f, 100f), 0f);
        // Past the refresh distance of 100 the output grows more slowly, 150 giving 143; 300 and
        // above are held at 200.
        assertEquals(143f, converter.convert(150f, 100f), 0f);
        assertEquals(200f, converter.convert(300f, 100f), 0f);
        assertEquals(200f, converter.convert(5000f, 100f), 0f);
    }
}
