/*
 * Auto-scrolling banner pager that fixes its scroll settings at construction and decides, gesture
 * by gesture, whether it or its parent handles a touch. A drag that is mostly vertical is handed
 * back to the parent, so a surrounding scrolling container still scrolls. A mostly horizontal drag
 * is kept for paging.
 */
package com.huawei.it.xinsheng.lib.widget.autoscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.huawei.it.xinsheng.autoviewpager.AutoScrollViewPager;

public class AdvViewPager extends AutoScrollViewPager {
    private float downY;
    private float downX;

    public AdvViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvViewPager(final Context context) {
        super(context);
        init();
    }

    public void init() {
        setSlideBorderMode(2); //设置当达到边界时的动作
        setBorderAnimation(true); //边界时是否有动画
        setScrollDurationFactor(4.0); //灵敏系数
        setStopScrollWhenTouch(true); //触屏是暂停广告
        setInterval(4000); //每四秒自动滚动一次
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean res;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
            // ACTION_DOWN records the start point and then deliberately falls through, so the
            // parent is told not to intercept from the very start of the gesture.
            default://处理其它事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                res = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the recorded ACTION_DOWN point; a move of 30 down
                // and 10 across counts as vertical.
                float absY = Math.abs(ev.getY() - downY);
                float absX = Math.abs(ev.getX() - downX);
                if (absY > absX) {//上下滚动
                    // Releasing the block and returning false lets the parent take over the rest
                    // of this drag.
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    res = false;
                } else {
                    res = super.dispatchTouchEvent(ev);
                }
                break;

        }

        return res;
    }

}
