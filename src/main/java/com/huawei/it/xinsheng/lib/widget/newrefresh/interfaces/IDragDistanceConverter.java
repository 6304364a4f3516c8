package com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces;

/**
 * Maps raw finger travel to how far the refresh view moves.
 */
public interface IDragDistanceConverter
{
    /**
     * 根据当前滑动距离以及刷新距离，换算出实际的拖动距离
     * @param scrollDistance  当前滑动距离
     * @param refreshDistance  触发刷新时的滑动距离
     * @return 换算后的拖动距离
     */
    public float convert(float scrollDistance, float refreshDistance);
}
