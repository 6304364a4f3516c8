/*
 * Fills and links up to five WheelView columns whose data cascades: the adapter for each wheel
 * comes from the listener in the matching config slot, given the current positions of every wheel
 * before it. The constructor runs initView, which finds the wheels, hides the columns the
 * configured type leaves out, checks that the needed listeners exist and wires change listeners.
 * It then fills wheel 1 and each visible later wheel in order. After that, moving a wheel rebuilds
 * the adapters of the wheels below it, and the getters report each wheel's current position.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview;

import android.content.Context;
import android.view.View;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.wheelview.adapters.DataWheelAdapter;
import com.huawei.it.xinsheng.lib.widget.wheelview.config.PickerConfig;
import com.huawei.it.xinsheng.lib.widget.wheelview.utils.Utils;
import com.huawei.it.xinsheng.lib.widget.wheelview.wheel.OnWheelChangedListener;
import com.huawei.it.xinsheng.lib.widget.wheelview.wheel.WheelView;

public class DataWheel {

    PickerConfig mPickerConfig;
    Context mContext;
    /**
     * Wheels 1 to 5 in column order, looked up by the year, month, day, hour and minute ids; each
     * adapter belongs to the wheel with the same number.
     */
    WheelView mWheelView1, mWheelView2, mWheelView3, mWheelView4, mWheelView5;
    DataWheelAdapter mAdapter1, mAdapter2, mAdapter3, mAdapter4, mAdapter5;

    public DataWheel(View view, PickerConfig config) {
        this.mPickerConfig = config;
        this.mContext = view.getContext();
        initialize(view);
    }

    /**
     * Order matters: each initWheelN reads the current items of the wheels before it, so those
     * wheels must already hold their adapters and starting positions.
     */
    public void initialize(View view) {
        initView(view);
        initWheel1();
        initWheel2();
        initWheel3();
        initWheel4();
        initWheel5();
    }

    void initView(View view) {
        mWheelView1 = (WheelView) view.findViewById(R.id.year);
        mWheelView2 = (WheelView) view.findViewById(R.id.month);
        mWheelView3 = (WheelView) view.findViewById(R.id.day);
        mWheelView4 = (WheelView) view.findViewById(R.id.hour);
        mWheelView5 = (WheelView) view.findViewById(R.id.minute);

        //根据显示类型显示不同的滚轮
        switch (mPickerConfig.mType) {
            case ALL:
                checkAdapterAvailable(5);
                break;
            case COLUMN_ONE:
                checkAdapterAvailable(1);
                Utils.hideViews(mWheelView2, mWheelView3, mWheelView4, mWheelView5);
                break;
            case COLUMN_TWO:
                checkAdapterAvailable(2);
                Utils.hideViews(mWheelView3, mWheelView4, mWheelView5);
                break;
            case COLUMN_THREE:
                checkAdapterAvailable(3);
                Utils.hideViews(mWheelView4, mWheelView5);
                break;
            case COLUMN_FOUR:
                checkAdapterAvailable(4);
                Utils.hideViews(mWheelView5);
                break;
        }

        // Each wheel gets the listeners of every wheel below it. A change on wheel 1 triggers
        // updateWheel2 through updateWheel5, and one on wheel 3 triggers updateWheel4 and
        // updateWheel5. Wheel 5 gets none, since no wheel depends on it.
        mWheelView1.addChangingListener(WheelView1Listener);
        mWheelView1.addChangingListener(WheelView2Listener);
        mWheelView1.addChangingListener(WheelView3Listener);
        mWheelView1.addChangingListener(WheelView4Listener);
        mWheelView2.addChangingListener(WheelView2Listener);
        mWheelView2.addChangingListener(WheelView3Listener);
        mWheelView2.addChangingListener(WheelView4Listener);
        mWheelView3.addChangingListener(WheelView3Listener);
        mWheelView3.addChangingListener(WheelView4Listener);
        mWheelView4.addChangingListener(WheelView4Listener);
    }

    /**
     * Throws on the first empty slot among the first num slots. The message carries the zero-based
     * index, so a missing second listener reports 1.
     */
    private void checkAdapterAvailable(int num) {
        for (int i = 0; i < num ; i++) {
            if (null == mPickerConfig.mWheelChangedListeners[i]) {
                throw new IllegalArgumentException("必须设置第" +i  + "个UpdateChangeListener");
            }
        }
    }

    /**
     * Wheel 1 depends on no other wheel, so its listener is asked for data with no arguments. It
     * is never hidden and, unlike the other wheels, never has setCyclic applied.
     */
    void initWheel1() {
        if (null == mPickerConfig.mWheelChangedListeners[0]) {
            return;
        }
        //具体数据显示由用户确定，哪一列需要循环滚动，由用户决定
        mAdapter1 = mPickerConfig.mWheelChangedListeners[0].onUpdateData();
        if (null == mAdapter1) {
            return;
        }
        //这里最好mAdapter在赋值之前先monitor一下，或者如果不需要一起更新，只要在初始化的时候，
        //给定了第一个滚轮一个状态，后面以主动触发的形式更新就行，这样就不会因为需要一起滚动导致界面卡顿
        mAdapter1.setConfig(mPickerConfig);
        mWheelView1.setViewAdapter(mAdapter1);
        // Starts at the position the adapter reports, which the following wheels then read when
        // they are filled.
        mWheelView1.setCurrentItem(mAdapter1.getCurrentShowPosition());
    }

    void initWheel2() {
        // initWheel2 through initWheel5 skip a wheel only when its visibility is GONE. They apply
        // the cyclic setting only at this point, so later updates keep whatever was set here.
        if (View.GONE == mWheelView2.getVisibility()) {
            return;
        }
        updateWheel2();
        if (null != mAdapter2) {
            mWheelView2.setCyclic(mPickerConfig.cyclic);
        }

    }

    void initWheel3() {
        if (View.GONE == mWheelView3.getVisibility()) {
            return;
        }
        updateWheel3();
        if (null != mAdapter3) {
            mWheelView3.setCyclic(mPickerConfig.cyclic);
        }

    }

    void initWheel4() {
        if (View.GONE == mWheelView4.getVisibility()) {
            return;
        }
        updateWheel4();
        if (null != mAdapter4) {
            mWheelView4.setCyclic(mPickerConfig.cyclic);
        }

    }

    void initWheel5() {
        if (View.GONE == mWheelView5.getVisibility()) {
            return;
        }
        updateWheel5();
        if (null != mAdapter5) {
            mWheelView5.setCyclic(mPickerConfig.cyclic);
        }

    }

    /**
     * Called at setup and whenever wheel 1 changes. Each call requests a fresh adapter from slot 1
     * with wheel 1's current index. If the listener returns null, mAdapter2 becomes null while the
     * wheel keeps showing its previous adapter.
     */
    void updateWheel2() {
        if (null == mPickerConfig.mWheelChangedListeners[1]) {
            return;
        }
        mAdapter2 = mPickerConfig.mWheelChangedListeners[1].onUpdateData(mWheelView1.getCurrentItem());
        if (null == mAdapter2) {
            return;
        }
        //这里最好mAdapter在赋值之前先monitor一下，或者如果不需要一起更新，只要在初始化的时候，
        //给定了第一个滚轮一个状态，后面以主动触发的形式更新就行，这样就不会因为需要一起滚动导致界面卡顿
        mAdapter2.setConfig(mPickerConfig);
        mWheelView2.setViewAdapter(mAdapter2);
        mWheelView2.setCurrentItem(mAdapter2.getCurrentShowPosition());
    }

    /**
     * Works like updateWheel2, but slot 2 receives the indices of wheels 1 and 2.
     */
    void updateWheel3() {
        if (null == mPickerConfig.mWheelChangedListeners[2]) {
            return;
        }
        mAdapter3 = mPickerConfig.mWheelChangedListeners[2].onUpdateData(mWheelView1.getCurrentItem(),
                mWheelView2.getCurrentItem());
        if (null == mAdapter3) {
            return;
        }
        //这里最好mAdapter在赋值之前先monitor一下，或者如果不需要一起更新，只要在初始化的时候，
        //给定了第一个滚轮一个状态，后面以主动触发的形式更新就行，这样就不会因为需要一起滚动导致界面卡顿
        mAdapter3.setConfig(mPickerConfig);
        mWheelView3.setViewAdapter(mAdapter3);
        mWheelView3.setCurrentItem(mAdapter3.getCurrentShowPosition());

    }

    /**
     * Slot 3 receives the indices of wheels 1 to 3, for example (2, 0, 14) when wheel 1 is on
     * index 2, wheel 2 on 0 and wheel 3 on 14.
     */
    void updateWheel4() {
        if (null == mPickerConfig.mWheelChangedListeners[3]) {
            return;
        }
        mAdapter4 = mPickerConfig.mWheelChangedListeners[3].onUpdateData(mWheelView1.getCurrentItem(),
                mWheelView2.getCurrentItem(), mWheelView3.getCurrentItem());
        if (null == mAdapter4) {
            return;
        }
        //这里最好mAdapter在赋值之前先monitor一下，或者如果不需要一起更新，只要在初始化的时候，
        //给定了第一个滚轮一个状态，后面以主动触发的形式更新就行，这样就不会因为需要一起滚动导致界面卡顿
        mAdapter4.setConfig(mPickerConfig);
        mWheelView4.setViewAdapter(mAdapter4);
        mWheelView4.setCurrentItem(mAdapter4.getCurrentShowPosition());

    }

    /**
     * Slot 4 receives the indices of wheels 1 to 4. Wheel 5 feeds no other wheel, so nothing is
     * rebuilt after it changes.
     */
    void updateWheel5() {
        if (null == mPickerConfig.mWheelChangedListeners[4]) {
            return;
        }
        mAdapter5 = mPickerConfig.mWheelChangedListeners[4].onUpdateData(mWheelView1.getCurrentItem(),
                mWheelView2.getCurrentItem(), mWheelView3.getCurrentItem(), mWheelView4.getCurrentItem());
        if (null == mAdapter5) {
            return;
        }
        //这里最好mAdapter在赋值之前先monitor一下，或者如果不需要一起更新，只要在初始化的时候，
        //给定了第一个滚轮一个状态，后面以主动触发的形式更新就行，这样就不会因为需要一起滚动导致界面卡顿
        mAdapter5.setConfig(mPickerConfig);
        mWheelView5.setViewAdapter(mAdapter5);
        mWheelView5.setCurrentItem(mAdapter5.getCurrentShowPosition());

    }

    /**
     * 轮子数据改变响应事件
     */
    OnWheelChangedListener WheelView1Listener = new OnWheelChangedListener() {
        // The old and new values are ignored because updateWheel2 reads wheel 1's current item
        // itself; the listeners below work the same way for the next wheel down.
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateWheel2();
        }
    };
    /**
     * 轮子数据改变响应事件
     */
    OnWheelChangedListener WheelView2Listener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateWheel3();
        }
    };
    /**
     * 轮子数据改变响应事件
     */
    OnWheelChangedListener WheelView3Listener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateWheel4();
        }
    };
    /**
     * 轮子数据改变响应事件
     */
    OnWheelChangedListener WheelView4Listener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateWheel5();
        }
    };

    /**
     * Each getter returns the wheel's current item index within its adapter, not a data value.
     * sureClicked calls all five, including wheels hidden for the configured type.
     */
    public int getWheel1Data() {
        return mWheelView1.getCurrentItem();
    }

    public int getWheel2Data() {
        return mWheelView2.getCurrentItem();
    }

    public int getWheel3Data() {
        return mWheelView3.getCurrentItem();
    }

    public int getWheel4Data() {
        return mWheelView4.getCurrentItem();
    }

    public int getWheel5Data() {
        return mWheelView5.getCurrentItem();
    }


}
