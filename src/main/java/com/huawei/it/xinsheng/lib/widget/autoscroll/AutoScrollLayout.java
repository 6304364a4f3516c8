/*
 * Wraps an AdvViewPager in a frame with a dot indicator and a title, driven by an
 * AutoScrollAdapter. setAdapter bridges the adapter into an AdvAdapter, maps each virtual page
 * back to a real item with modulo size to move the dots and rebind the title, and starts cycling
 * when there is more than one item. A touch listener pauses the auto scroll while a finger is down
 * and turns short taps into item clicks.
 */
package com.huawei.it.xinsheng.lib.widget.autoscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.utils.ResUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AutoScrollLayout extends FrameLayout implements View.OnTouchListener {

    private AutoScrollAdapter mScrollAdapter;
    private ViewPagerStaticIndecator mIndecatorView;
    private AdvViewPager mViewPager;
    private TextView mTvTitle;

    public AutoScrollLayout(Context context) {
        super(context);
        initView(context);
    }

    public AutoScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Caches the three child views from the inflated layout; every other method assumes this ran
     * first.
     */
    private void initView(Context context) {
        ResUtils.inflate(context,R.layout.as_view_auto_scroll_layout,this);
        mViewPager = (AdvViewPager) findViewById(R.id.vp_adv);
        mIndecatorView = (ViewPagerStaticIndecator) findViewById(R.id.v_indicator);
        mTvTitle = (TextView) findViewById(R.id.tv_title1);
    }

    public void setTextColor(int color){
        mTvTitle.setTextColor(color);
    }

    public void setAdapter(final AutoScrollAdapter adapter) {
        this.mScrollAdapter = adapter;
        // Looping is enabled only when the adapter asks for it and has at least two items.
        mViewPager.setAdapter(new  AdvAdapter(adapter.size,adapter.isInfiniteLoop && adapter.size > 1){

            @Override
            protected void bindView(ImageView iv, int positon) {
                adapter.bindView(iv,positon);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The pager position is virtual, so modulo recovers the item: with size 3, page
                // 1501 gives 1501 % 3 = 1.
                adapter.onItemClick(v,(mViewPager.getCurrentItem()%(adapter.size)));
            }
        });
        // Dot 0 matches the start page chosen below, since size * 500 % size is 0.
        mIndecatorView.initIndecator(adapter.size,0);
        // Only the listener of the current adapter may move the dots and bind the title.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                int realPosition = i % adapter.size;
                mIndecatorView.updateIndecator(realPosition);
                adapter.bindView(mTvTitle, realPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        if (adapter.size > 1) {
            // Starting far into the virtual range leaves room to swipe backwards: with size 4 the
            // pager opens on page 2000, which is item 0.
            mViewPager.setCurrentItem(adapter.size * 500);
            mViewPager.startAutoScroll();
            mViewPager.setCycle(true);
        } else {
            // A single item never cycles, so auto scroll is stopped rather than left running.
            mViewPager.setCurrentItem(0);
            mViewPager.stopAutoScroll();
            mViewPager.setCycle(false);
        }
        mViewPager.setOnTouchListener(this);
    }

    public void stopAutoScroll(){
        mViewPager.stopAutoScroll();
    }

    public void startAutoScroll(){
        mViewPager.startAutoScroll();
    }

    /**
     * X position of the last ACTION_DOWN, compared against the lift position to tell a tap from a
     * swipe.
     */
    private float downX;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // Pausing here keeps the timer from moving the page under the finger.
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Movement under 10 px between down and up counts as a tap on the current item; a
                // cancel only resumes.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - x) < 10) {
                    mScrollAdapter.onItemClick(view, (mViewPager.getCurrentItem() % (mScrollAdapter.size)));
                }
                startAutoScroll();
                break;
        }
        // Returning false lets the ViewPager still receive the event and handle the swipe itself.
        return false;
    }
}
