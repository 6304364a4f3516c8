/*
 * Finds the title and icon views in a row and tags the row with this holder so it can be reused.
 */
package com.huawei.it.xinsheng.lib.widget.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;

public class ViewHolder {
 public TextView title;
 public ImageView icon;

    public ViewHolder(View view) {
        title = (TextView)view.findViewById(R.id.title);
        icon = (ImageView)view.findViewById(R.id.icon);
        //设置标记
        view.setTag(this);
    }
}
