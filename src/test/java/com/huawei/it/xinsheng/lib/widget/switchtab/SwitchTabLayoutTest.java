/*
 * Robolectric tests of SwitchTabLayout, a two-label switch whose children 0 and 1 are its left and
 * right TextViews. A tap on the unselected side reports that side with its new state and swaps the
 * backgrounds and text colours. The text size comes from the iTextSize attribute, or from the
 * measured height when that attribute is zero.
 */
package com.huawei.it.xinsheng.lib.widget.switchtab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchTabLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resource id that the view's current background was loaded from, read through Robolectric's
     * shadow.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapOnOtherSideReportsStateAndSwapsLooks() {
        SwitchTabLayout layout = new SwitchTabLayout(context);
        TextView left = (TextView) layout.getChildAt(0);
        TextView right = (TextView) layout.getChildAt(1);
        List<String> calls = new ArrayList<>();
        layout.setSwitchTabOnClickListener((view, state) -> calls.add((view == right ? "right:" : "left:") + state));

        // Only the first tap on the right is reported; the second lands on the side that is
        // already selected and does nothing.
        right.performClick();
        right.performClick();
        assertEquals(List.of("right:RIGHT"), calls);
        // The selected side shows its selected drawable and white text; the other side shows its
        // selector drawable and #333333 text.
        assertEquals(R.drawable.switch_tab_left_btn_selctor, background(left));
        assertEquals(R.drawable.switch_tab_right_selected, background(right));
        assertEquals(Color.WHITE, right.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), left.getCurrentTextColor());

        left.performClick();
        assertEquals(List.of("right:RIGHT", "left:LEFT"), calls);
        assertEquals(R.drawable.switch_tab_left_selected, background(left));
        assertEquals(R.drawable.switch_tab_right_btn_selctor, background(right));
    }

    @Test
    public void textSizeComesFromAttributeOrFromHeightWhenZero() {
        SwitchTabLayout sized = new SwitchTabLayout(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.iTextSize, "20px").build());
        assertEquals(20f, ((TextView) sized.getChildAt(0)).getTextSize(), 0f);

        SwitchTabLayout zero = new SwitchTabLayout(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.iTextSize, "0px").build());
        // With iTextSize at zero, the size is set during measure: a height of 48 px gives 16 px
        // text.
        zero.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        assertEquals(16f, ((TextView) zero.getChildAt(1)).getTextSize(), 0f);
    }
}
