/*
 * Maps finger travel to view travel: one to one up to the refresh distance, then with growing
 * resistance, capped at twice that distance.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh;

import com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces.IDragDistanceConverter;

public class MaterialDragDistanceConverter implements IDragDistanceConverter
{
    @Override
    public float convert(float scrollDistance, float refreshDistance)
    {

        // RefreshView follows the ScrollView on the initial scrolling, then moves with tension
        float originalDragPercent = Math.abs(scrollDistance / refreshDistance);
        float dragPercent = Math.min(1f, originalDragPercent);
        float extraOS = Math.abs(scrollDistance) - refreshDistance;
        float slingshotDist = refreshDistance;
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
        float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent * 2;
        // Example with refreshDistance 100: scroll 50 gives 50. Scroll 150 gives extraOS 50,
        // tension 0.5, tensionPercent 0.21875, extraMove 43.75 and a truncated result of 143. Any
        // scroll of 300 or more caps at 200.
        int convertY = (int) (slingshotDist * dragPercent + extraMove);

        return convertY;

    }
}
