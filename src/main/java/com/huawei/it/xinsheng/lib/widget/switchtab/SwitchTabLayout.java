/*
 * A two-segment toggle: a horizontal layout holding a left and a right TextView, one of which is
 * styled as selected at a time. The constructor resolves a pixel text size, builds both buttons
 * through createButton and makes this view their click listener. Clicks and the public setters
 * write the shared currentTabSate field and then call setTabButtonBackground, which swaps
 * backgrounds and text colours to match it. Only clicks that change the state reach the registered
 * SwitchTabOnClickListener. If the resolved text size is zero, onMeasure derives it from the
 * measured height instead.
 */
package com.huawei.it.xinsheng.lib.widget.switchtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 左右tab切换的按钮
 * 
 */
@SuppressLint("NewApi") 
public class SwitchTabLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Share of the measured height used as text size when textSize is zero; e.g. a 90 px tall
     * layout gives 30 px text.
     */
    private final float CONSTANT_TEXTSIZE_PERCENT = 1 / 3f;

    private TextView leftButton;
    private TextView rightButton;
    /**
     * Text size in pixels, applied to both buttons with COMPLEX_UNIT_PX; zero means onMeasure
     * derives it from the height.
     */
    private int textSize;
    private ColorStateList textColorStateList;

    public enum SwitchTabState {
        LEFT, RIGHT
    }

    /**
     * Starts at LEFT, matching the selected look that initBtn gives the left button.
     */
    private SwitchTabState currentTabSate = SwitchTabState.LEFT;

    public SwitchTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = 12;
        setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        textColorStateList = getResources().getColorStateList(R.color.switch_tab_text_selctor);
        // 12 sp converted to pixels, the size kept when no attributes are passed, as with the
        // one-argument constructor.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        if (attrs != null) {
            TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.SwitchTabLabel);
            // getDimension returns pixels, and the 12 fallback is taken as pixels, not sp.
            textSize = (int) ta.getDimension(R.styleable.SwitchTabLabel_iTextSize, 12.0f);
            ta.recycle();
        }
        // initBtn must run after textSize is final because createButton copies it into each
        // button, and initListener needs both buttons to exist.
        initBtn(context);
        initListener();
    }

    public SwitchTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SwitchTabLayout(Context context) {
        this(context, null);
    }

    private void initListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * 初始化点击按钮
     * 
     * @param context
     */
    private void initBtn(Context context) {
        setBackgroundResource(R.drawable.switch_tab_bg);
        leftButton = createButton(context);
        // The left button gets the fixed selected drawable and colour here, so the first look
        // agrees with the LEFT state without calling setTabButtonBackground.
        leftButton.setBackgroundResource(R.drawable.switch_tab_left_selected);
        leftButton.setTextColor(getResources().getColor(R.color.switch_tab_text_selected_color));
        addView(leftButton);
        rightButton = createButton(context);
        rightButton.setBackgroundResource(R.drawable.switch_tab_right_btn_selctor);
        rightButton.setTextColor(textColorStateList);
        addView(rightButton);

    }

    private TextView createButton(Context context) {
        TextView btn = new TextView(context);
        // Width wraps the label so each button is as wide as its text; height fills the layout.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        btn.setLayoutParams(params);
        btn.setGravity(Gravity.CENTER);
        // Placeholder label until setLabelTextValue or setLabelTextValueAndState replaces it.
        btn.setText("text");
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return btn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, but once textSize is non-zero it is skipped; a height under
        // 3 px truncates to zero and the step repeats.
        if (textSize == 0) {
            textSize = (int) (getMeasuredHeight() * CONSTANT_TEXTSIZE_PERCENT);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Identity checks against the two buttons; clicks from any other view are ignored.
        if (view == leftButton) {
            // Clicking the tab that is already selected changes nothing and does not notify the
            // listener.
            if (currentTabSate != SwitchTabState.LEFT) {
                currentTabSate = SwitchTabState.LEFT;
                setTabButtonBackground();
                if (onClickListner != null) {
                    onClickListner.onClick(leftButton, currentTabSate);
                }
            }
        } else if (view == rightButton) {
            if (currentTabSate != SwitchTabState.RIGHT) {
                currentTabSate = SwitchTabState.RIGHT;
                setTabButtonBackground();
                if (onClickListner != null) {
                    onClickListner.onClick(rightButton, currentTabSate);
                }
            }
        }

    }

    /**
     * The unselected button gets the selector drawable and the colour state list, so it can react
     * to presses, while the selected one gets a fixed drawable and colour. A null state falls to
     * the else branch and shows the right tab as selected.
     */
    private void setTabButtonBackground() {
        if (currentTabSate == SwitchTabState.LEFT) {
            leftButton.setBackgroundResource(R.drawable.switch_tab_left_selected);
            rightButton.setBackgroundResource(R.drawable.switch_tab_right_btn_selctor);
            leftButton.setTextColor(getResources().getColor(R.color.switch_tab_text_selected_color));
            rightButton.setTextColor(textColorStateList);
        } else {
            leftButton.setBackgroundResource(R.drawable.switch_tab_left_btn_selctor);
            rightButton.setBackgroundResource(R.drawable.switch_tab_right_selected);
            leftButton.setTextColor(textColorStateList);
            rightButton.setTextColor(getResources().getColor(R.color.switch_tab_text_selected_color));
        }
    }

    /**
     * 设置两边的文字
     * 
     * @param leftLable
     * @param rightLabel
     */
    public void setLabelTextValue(String leftLable, String rightLabel) {
        leftButton.setText(leftLable);
        rightButton.setText(rightLabel);
    }

    /**
     * Like setLabelState, this redraws even when the state is unchanged and never notifies the
     * listener.
     */
    public void setLabelTextValueAndState(String leftLable, String rightLabel, SwitchTabState state) {
        leftButton.setText(leftLable);
        rightButton.setText(rightLabel);
        this.currentTabSate = state;
        setTabButtonBackground();
    }

    public void setLabelState(SwitchTabState state) {
        this.currentTabSate = state;
        setTabButtonBackground();
    }

    /**
     * Receives only user clicks that change the selection; null means nobody is told.
     */
    private SwitchTabOnClickListener onClickListner;

    public interface SwitchTabOnClickListener {
        public void onClick(View view, SwitchTabState state);
    }

    public void setSwitchTabOnClickListener(SwitchTabOnClickListener onClickListner) {
        this.onClickListner = onClickListner;
    }
}
