/*
 * Robolectric tests of HorizontalTabLabel built from three labels. Its first child is the strip of
 * tab items, each a ViewGroup whose first child is the label TextView. The tests tap items and
 * read text colours to find the selected tab. They check that the listener fires only when the tab
 * changes, that null labels are refused, and that the current index survives a save and restore of
 * view state through a Parcel.
 */
package com.huawei.it.xinsheng.lib.widget.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HorizontalTabLabelTest {

    private HorizontalTabLabel newLabel() {
        HorizontalTabLabel label = new HorizontalTabLabel(RuntimeEnvironment.getApplication());
        label.setTabs(new String[]{"a", "b", "c"}, ViewGroup.LayoutParams.WRAP_CONTENT);
        return label;
    }

    /**
     * Tab item at the given index in the strip; the index must be below the tab count.
     */
    private static ViewGroup item(HorizontalTabLabel label, int index) {
        return (ViewGroup) ((ViewGroup) label.getChildAt(0)).getChildAt(index);
    }

    /** The selected tab's text takes indicatorColor (#333333), the others #999999. */
    private static boolean selected(HorizontalTabLabel label, int index) {
        return ((TextView) item(label, index).getChildAt(0)).getCurrentTextColor() == Color.parseColor("#333333");
    }

    @Test
    public void tapSelectsOtherTabOnceAndIgnoresSelectedTab() {
        HorizontalTabLabel label = newLabel();
        List<Integer> clicks = new ArrayList<>();
        label.setTabClickListener((position, view) -> clicks.add(position));
        assertEquals(3, ((ViewGroup) label.getChildAt(0)).getChildCount());
        assertEquals("b", ((TextView) item(label, 1).getChildAt(0)).getText().toString());
        assertTrue(selected(label, 0));

        // The second tap lands on the now selected tab and is ignored, so the listener sees
        // position 2 only once.
        item(label, 2).performClick();
        item(label, 2).performClick();

        assertEquals(List.of(2), clicks);
        assertEquals(2, label.getCurrentIndex());
        assertTrue(selected(label, 2));
        assertFalse(selected(label, 0));
        // Second child of the selected item, which stays invisible here because setShowIndicator
        // is never called.
        assertEquals(View.INVISIBLE, item(label, 2).getChildAt(1).getVisibility());
    }

    @Test
    public void nullTabsThrow() {
        assertThrows(IllegalArgumentException.class, () -> newLabel().setTabs(null, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Test
    public void selectionSurvivesSaveAndRestoreThroughParcel() {
        HorizontalTabLabel label = newLabel();
        // Hierarchy state is stored under the view id, so both labels need the same non-default
        // id.
        label.setId(7);
        item(label, 1).performClick();
        SparseArray<Parcelable> state = new SparseArray<>();
        label.saveHierarchyState(state);

        // Passing the state through a Parcel shows it is written out and read back, not just held
        // in memory. The class loader lets readParcelable find the saved state's class.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state.get(7), 0);
        parcel.setDataPosition(0);
        state.put(7, parcel.readParcelable(HorizontalTabLabel.class.getClassLoader()));
        parcel.recycle();

        HorizontalTabLabel restored = newLabel();
        restored.setId(7);
        restored.restoreHierarchyState(state);
        assertEquals(1, restored.getCurrentIndex());
        assertTrue(selected(restored, 1));
    }
}
