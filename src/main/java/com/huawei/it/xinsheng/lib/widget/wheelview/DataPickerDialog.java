/*
 * Shows a dialog pinned to the bottom of the screen with up to five linked wheel columns, and
 * reports the positions the user picks. Builder setters fill one PickerConfig, and build passes it
 * to a new instance through initialize. When the dialog is created, initDefaultConfig fills the
 * text labels. Then initView inflates the layout, applies the toolbar settings and hands the view
 * and config to DataWheel, which fills the wheels. The sure button passes each wheel's current
 * position to the configured OnDataSetListener and dismisses; the cancel button, the back key or a
 * touch outside only dismiss.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.wheelview.config.DefaultConfig;
import com.huawei.it.xinsheng.lib.widget.wheelview.config.PickerConfig;
import com.huawei.it.xinsheng.lib.widget.wheelview.data.Type;
import com.huawei.it.xinsheng.lib.widget.wheelview.listener.OnDataSetListener;
import com.huawei.it.xinsheng.lib.widget.wheelview.listener.OnUpdateChangeListener;

public class DataPickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Settings and callbacks from the Builder, set by initialize before the fragment is shown;
     * initDefaultConfig, initView and sureClicked all read it.
     */
    PickerConfig mPickerConfig;
    /**
     * Created in initView, so it stays null until the dialog's view exists; sureClicked reads the
     * chosen positions from it.
     */
    private DataWheel mDataWheel;
    //是否是白天模式
    private boolean mIsDay = true;
    /**
     * Container whose background follows mIsDay. It is null until initView runs, which is why
     * updateMode checks it and initView applies the mode itself.
     */
    private View mLinearWheel;

    /**
     * Used only by Builder.build. The config is kept by reference, so Builder setter calls made
     * after build still change this dialog's settings.
     */
    private static DataPickerDialog newIntance(PickerConfig config) {
        DataPickerDialog dialog = new DataPickerDialog();
        dialog.initialize(config);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPickerConfig == null) {
            // Recreated by the system: the config and its listeners came only from the Builder.
            setShowsDialog(false);
            dismiss();
        }
        // The mode is set on the host activity's window, not on the dialog's, and nothing here
        // restores the previous mode.
        Activity activity = getActivity();
        //设置键盘的模式，避免键盘把面板顶上来了
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the size and gravity are reapplied each time: full width, the
        // picker_height dimension as the height, pinned to the bottom edge.
        int height = getResources().getDimensionPixelSize(R.dimen.picker_height);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    //PickerConfig初始化
    private void initialize(PickerConfig config) {
        this.mPickerConfig = config;
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initDefaultConfig();
        // Cancelable and cancelled on an outside touch, so the back key or a tap outside closes
        // the dialog without calling the data callback, just like the cancel button.
        Dialog iDialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        iDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        iDialog.setCancelable(true);
        iDialog.setCanceledOnTouchOutside(true);
        iDialog.setContentView(initView());

        return iDialog;
    }

    //初始化年月日等默认值
    private void initDefaultConfig() {
        // This runs before initView. The cancel and sure labels come from these resources unless
        // setCancelStringId or setSureStringId gave them.
        // The static DefaultConfig fields are shared by every picker instance.
        DefaultConfig.CANCEL = getString(R.string.picker_cancel);
        DefaultConfig.SURE = getString(R.string.picker_sure);
        if (null == mPickerConfig.mCancelString) {
            mPickerConfig.mCancelString = DefaultConfig.CANCEL;
        }
        if (null == mPickerConfig.mSureString) {
            mPickerConfig.mSureString = DefaultConfig.SURE;
        }
        // Each chained assignment writes the label to both the shared DefaultConfig field and this
        // config. Unlike the button labels, these are always replaced from resources, so any
        // values set earlier on the config are overwritten.
        DefaultConfig.YEAR = mPickerConfig.mYear = getString(R.string.picker_year);
        DefaultConfig.MONTH = mPickerConfig.mMonth = getString(R.string.picker_month);
        DefaultConfig.DAY = mPickerConfig.mDay = getString(R.string.picker_day);
        DefaultConfig.HOUR = mPickerConfig.mHour = getString(R.string.picker_hour);
        DefaultConfig.MINUTE = mPickerConfig.mMinute = getString(R.string.picker_minute);

    }

    /**
     * 初始化UI布局
     */
    View initView() {
        // Inflated without a parent because onCreateDialog passes the view to setContentView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.timepicker_layout, null);
        mLinearWheel = view.findViewById(R.id.linear_wheel);
        // Applies mIsDay here because show(isDay, ...) may have changed it before mLinearWheel
        // existed, when updateMode had nothing to change.
        updateMode(mIsDay);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.tv_title2);
        View toolbar = view.findViewById(R.id.toolbar);
        title.setText(mPickerConfig.mTitleString);
        tvCancel.setText(mPickerConfig.mCancelString);
        tvSure.setText(mPickerConfig.mSureString);
        // One color serves the title and both buttons; the theme color only paints the toolbar
        // background.
        title.setTextColor(mPickerConfig.getToolBarTVColor());
        tvCancel.setTextColor(mPickerConfig.getToolBarTVColor());
        tvSure.setTextColor(mPickerConfig.getToolBarTVColor());
        toolbar.setBackgroundColor(mPickerConfig.getThemeColor());

        // 初始化滚轮
        mDataWheel = new DataWheel(view, mPickerConfig);

        // The DataWheel constructor has already filled the visible wheels. It throws
        // IllegalArgumentException when the configured type needs a wheel listener that was never
        // set, so creating the dialog fails.
        return view;
    }

    /**
     * Updates the mode only when it differs from the current one. Example: on a first call with
     * isDay false, mIsDay becomes false, but mLinearWheel is still null, so the black background
     * is applied later in initView.
     */
    public void show(boolean isDay, FragmentManager manager, String tag) {
        if (isDay != mIsDay) {
            mIsDay = isDay;
            updateMode(isDay);
        }

        show(manager, tag);
    }

    /**
     * Day mode uses the framework white color resource; night mode sets black directly.
     */
    private void updateMode(boolean isDay) {
        if (null != mLinearWheel) {
            if (isDay) {
                mLinearWheel.setBackgroundResource(android.R.color.white);
            } else {
                mLinearWheel.setBackgroundColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            sureClicked();
        }
    }

    /**
     * Reads all five wheels, including those hidden for the configured type, and passes each
     * wheel's current item index rather than the text it shows. The callback is optional; the
     * dialog is dismissed whether or not one is set.
     */
    void sureClicked() {
        int wheel1 = mDataWheel.getWheel1Data();
        int wheel2 = mDataWheel.getWheel2Data();
        int wheel3 = mDataWheel.getWheel3Data();
        int wheel4 = mDataWheel.getWheel4Data();
        int wheel5 = mDataWheel.getWheel5Data();

        if (null != mPickerConfig.mCallBack2) {
            mPickerConfig.mCallBack2.onDateSet(this, wheel1, wheel2, wheel3, wheel4, wheel5);
        }

        dismiss();
    }

    /**
     * Each setter writes into the same PickerConfig and returns this for chaining. The methods
     * ending in StringId take the label text itself, not a resource id.
     */
    public static class Builder {
        PickerConfig pickerConfig;
        public Builder() {
            pickerConfig = new PickerConfig();
        }
        public Builder setType(Type type) {
            pickerConfig.mType = type;
            return this;
        }
        public Builder setThemeColor(int themeColor) {
            pickerConfig.setThemeColor(themeColor);
            return this;
        }
        public Builder setCancelStringId(String leftSting ) {
            pickerConfig.mCancelString = leftSting;
            return this;
        }
        public Builder setSureStringId(String rightSting) {
            pickerConfig.mSureString = rightSting;
            return this;
        }
        public Builder setTitleStringId(String titleString) {
            pickerConfig.mTitleString = titleString;
            return this;
        }
        public Builder setToolBarTextColor(int toolBarTextColor) {
            pickerConfig.setToolBarTVColor(toolBarTextColor);
            return this;
        }
        public Builder setWheelItemTextNormalColor(int textNormalColor) {
            pickerConfig.setWheelTVNormalColor(textNormalColor);
            return this;
        }
        public Builder setWheelItemTextSelectorColor(int textSelectorColor) {
            pickerConfig.setWheelTVSelectorColor(textSelectorColor);
            return this;
        }
        public Builder setWheelItemTextSize(int textSize) {
            pickerConfig.mWheelTVSize = textSize;
            return this;
        }
        public Builder setCyclic(boolean cyclic) {
            pickerConfig.cyclic = cyclic;
            return this;
        }
        public Builder setCallBack(OnDataSetListener callBack) {
            pickerConfig.mCallBack2 = callBack;
            return this;
        }
        /**
         * wheelNum is a zero-based slot. Slot 0 supplies the adapter for the first wheel, slot 1
         * builds the second wheel from the first wheel's position, and so on up to slot 4 for the
         * fifth. Setting the same slot twice keeps the last listener.
         */
        public Builder setUpdateChangeListener(int wheelNum,  OnUpdateChangeListener updateChangeListener) {
            pickerConfig.mWheelChangedListeners[wheelNum] = updateChangeListener;
            return this;
        }
        /**
         * Each call returns a new dialog, but all of them share this Builder's single
         * PickerConfig.
         */
        public DataPickerDialog build() {
            return DataPickerDialog.newIntance(pickerConfig);
        }
    }
}
