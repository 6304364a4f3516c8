/*
 * Robolectric test of FixedTitleListView's pinned title. The list takes a title view and the view
 * type that marks title rows, then lays out an adapter of twenty 30 px rows in a 200 by 100 px
 * box. It places the title over the top and pushes it up as the next title row arrives. The
 * adapter records every position passed to configurePinnedHeader, so after each layout the test
 * can check which row the title was bound to. A second test shows that setAdapter casts its
 * adapter to PinnedHeaderAdapter.
 */
package com.huawei.it.xinsheng.lib.widget.fixedtitlelistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FixedTitleListViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Positions handed to configurePinnedHeader, in call order; filled by the inner adapter and
     * read by the test.
     */
    private final List<Integer> configured = new ArrayList<>();
    /**
     * Counts onDraw calls on the title view, which shows that drawing the list also draws the
     * title.
     */
    private int titleDraws;

    /** 20 rows of 30 px; every fifth row is a title row (type 1). */
    class Adapter extends BaseAdapter implements FixedTitleListView.PinnedHeaderAdapter {
        @Override
        public int getCount() {
            return 20;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position % 5 == 0 ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = new View(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
            return row;
        }

        @Override
        public void configurePinnedHeader(View header, int position) {
            configured.add(position);
        }
    }

    /**
     * Exact 200 by 100 px measure and layout, repeated after every scroll so that the list places
     * its rows and the title again.
     */
    private void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
    }

    @Test
    public void titleIsDrawnOverRowsPushedUpAndConfigured() {
        FixedTitleListView list = new FixedTitleListView(context);
        View title = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                titleDraws++;
            }
        };
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        list.setTitleView(title);
        // Must match the type the adapter returns for title rows, which is 1 for positions 0, 5,
        // 10 and 15.
        list.setTitleItemViewType(1);
        list.setAdapter(new Adapter());
        layout(list);
        assertEquals(0, title.getTop());
        assertEquals(40, title.getBottom());
        assertEquals(List.of(0), configured);
        list.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(titleDraws > 0);

        // Row 4 now spans -10 to 20, so title row 5 starts at 20. The 40 px title is pushed up
        // until its bottom meets that edge, giving top -20 and bottom 20, and it is bound to
        // position 4, the first visible row.
        list.setSelectionFromTop(4, -10);
        layout(list);
        assertEquals(-20, title.getTop());
        assertEquals(20, title.getBottom());
        assertEquals(List.of(0, 4), configured);

        // With title row 5 at the very top, the title sits unshifted at 0 and is bound to position
        // 5.
        list.setSelectionFromTop(5, 0);
        layout(list);
        assertEquals(0, title.getTop());
        assertEquals(List.of(0, 4, 5), configured);
    }

    @Test
    public void adapterWithoutPinnedHeaderInterfaceThrows() {
        FixedTitleListView list = new FixedTitleListView(context);
        // An ArrayAdapter does not implement PinnedHeaderAdapter, so setAdapter fails on the cast.
        assertThrows(ClassCastException.class,
                () -> list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a"})));
    }
}
