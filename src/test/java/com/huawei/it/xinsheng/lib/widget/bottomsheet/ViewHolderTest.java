/*
 * Robolectric test that builds a row by hand, with an ImageView given id R.id.icon added before a
 * TextView given id R.id.title. It checks that a ViewHolder made from that row holds exactly those
 * two views and stores itself as the row's tag.
 */
package com.huawei.it.xinsheng.lib.widget.bottomsheet;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderTest {

    @Test
    public void findsTitleAndIconAndTagsTheRow() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.title);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.icon);
        row.addView(icon);
        row.addView(title);

        // The holder is made only after both children are in the row, since it finds them there by
        // id.
        ViewHolder holder = new ViewHolder(row);
        assertSame(title, holder.title);
        assertSame(icon, holder.icon);
        assertSame(holder, row.getTag());
    }
}
