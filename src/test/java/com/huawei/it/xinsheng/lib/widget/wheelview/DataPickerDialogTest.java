/*
 * Robolectric tests of DataPickerDialog, a dialog fragment with up to five wheels. Each wheel's
 * items come from an update listener that receives the positions of the wheels before it. Here
 * every wheel gets six items that spell out those positions and open on index 1. The tests show
 * the dialog, move a wheel, and press sure or cancel. They check the callback, the day and night
 * styling, the error for a missing listener, and removal after the activity is recreated.
 */
package com.huawei.it.xinsheng.lib.widget.wheelview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.wheelview.adapters.DataWheelAdapter;
import com.huawei.it.xinsheng.lib.widget.wheelview.data.Type;
import com.huawei.it.xinsheng.lib.widget.wheelview.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataPickerDialogTest {
    /**
     * A set-up activity for each test instance, whose fragment manager hosts the dialog.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Each listener call as the one-based wheel number followed by the positions it received, in
     * call order.
     */
    private final List<String> calls = new ArrayList<>();

    /** Wheel N shows "N:a", "N:b", ... "N:f" after its earlier wheels' positions, opening on 1. */
    private DataPickerDialog.Builder builder(int wheels) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder();
        for (int i = 0; i < wheels; i++) {
            int wheel = i + 1;
            // The listener is registered under the zero-based index i, while its items are named
            // by the one-based wheel number.
            builder.setUpdateChangeListener(i, positions -> {
                calls.add(wheel + Arrays.toString(positions));
                List<String> items = new ArrayList<>();
                for (char c = 'a'; c <= 'f'; c++) {
                    items.add(wheel + Arrays.toString(positions) + c);
                }
                // Six items with index 1 selected, so a wheel first shows its "b" item.
                return new DataWheelAdapter(items, 1);
            });
        }
        return builder;
    }

    /**
     * Runs pending transactions and posted work so that the dialog's window and wheels exist
     * before its decor view is returned.
     */
    private View show(DataPickerDialog dialog, boolean isDay) {
        dialog.show(isDay, activity.getSupportFragmentManager(), "picker");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The text in the middle row of a wheel, where its current item rests. */
    private static String shown(View root, int id) {
        // Child 3 of the wheel view is its middle row, which holds the current item.
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(3)).getText().toString();
    }

    @Test
    public void threeWheelsFollowEachOtherAndSureReportsAllPositions() {
        List<String> results = new ArrayList<>();
        DataPickerDialog dialog = builder(3).setType(Type.COLUMN_THREE)
                .setCallBack((d, w1, w2, w3, w4, w5) -> results.add(w1 + "," + w2 + "," + w3 + "," + w4 + "," + w5))
                .build();
        View root = show(dialog, true);
        // Every wheel opens on index 1, so the first wheel is built from an empty array, wheel 2
        // from [1] and wheel 3 from [1, 1].
        assertEquals("1[]b", shown(root, R.id.year));
        assertEquals("2[1]b", shown(root, R.id.month));
        assertEquals("3[1, 1]b", shown(root, R.id.day));
        // COLUMN_THREE hides the hour and minute wheels.
        assertEquals(View.GONE, root.findViewById(R.id.hour).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.minute).getVisibility());

        // Moving the first wheel to 4 rebuilds wheel 2 from [4], which opens on 1, and then wheel
        // 3 from [4, 1].
        calls.clear();
        ((WheelView) root.findViewById(R.id.year)).setCurrentItem(4);
        assertTrue(calls.toString(), calls.contains("2[4]") && calls.contains("3[4, 1]"));
        assertEquals("2[4]b", shown(root, R.id.month));
        assertEquals("3[4, 1]b", shown(root, R.id.day));

        root.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sure reports all five wheel positions, with 0 for the unused ones, and dismisses the
        // dialog, so the tag no longer finds a fragment.
        assertEquals(List.of("4,1,1,0,0"), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("picker"));
    }

    @Test
    public void cancelDismissesWithoutCallback() {
        List<String> results = new ArrayList<>();
        DataPickerDialog dialog = builder(1).setType(Type.COLUMN_ONE)
                .setCallBack((d, w1, w2, w3, w4, w5) -> results.add("called")).build();
        // Cancel dismisses the dialog without calling the callback.
        show(dialog, true).findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("picker"));
    }

    @Test
    public void wheelWithoutListenerThrows() {
        // COLUMN_TWO needs a listener for a second wheel but only one is set, so show fails and
        // the message names the missing listener.
        DataPickerDialog dialog = builder(1).setType(Type.COLUMN_TWO).build();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> show(dialog, true));
        assertEquals("必须设置第1个UpdateChangeListener", e.getMessage());
    }

    @Test
    public void builderSettingsAndDayModeReachTheDialog() {
        // isDay false selects the night look: black behind the wheels, the theme colour on the
        // toolbar, and the toolbar text colour on its three labels.
        View night = show(builder(5).setThemeColor(Color.BLUE).setToolBarTextColor(Color.GREEN)
                .setCancelStringId("back").setSureStringId("ok").setTitleStringId("when").build(), false);
        assertEquals(Color.BLACK, ((ColorDrawable) night.findViewById(R.id.linear_wheel).getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) night.findViewById(R.id.toolbar).getBackground()).getColor());
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_title2, R.id.tv_sure}) {
            assertEquals(Color.GREEN, ((TextView) night.findViewById(id)).getCurrentTextColor());
        }
        assertEquals("back", ((TextView) night.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("ok", ((TextView) night.findViewById(R.id.tv_sure)).getText().toString());
        assertEquals("when", ((TextView) night.findViewById(R.id.tv_title2)).getText().toString());
        // Dismissed so that the day dialog can be shown under the same tag.
        night.findViewById(R.id.tv_cancel).performClick();

        // Day mode with default settings gives a white wheel background and the default cancel
        // label.
        View day = show(builder(5).build(), true);
        assertEquals(Color.WHITE, ((ColorDrawable) day.findViewById(R.id.linear_wheel).getBackground()).getColor());
        assertEquals("取消", ((TextView) day.findViewById(R.id.tv_cancel)).getText().toString());
    }

    @Test
    public void pickerRecreatedByTheSystemWithoutItsConfigIsDropped() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        builder(1).setType(Type.COLUMN_ONE).build().show(true, controller.get().getSupportFragmentManager(), "picker");
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // After the activity is recreated, no fragment is found under the tag: a picker restored
        // by the system without the builder's configuration is not kept.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("picker"));
    }
}
