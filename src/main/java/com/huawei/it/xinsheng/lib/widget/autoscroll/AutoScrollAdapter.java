/*
 * Callback contract for an auto-scrolling banner whose subclasses bind images or text and handle
 * clicks by item position, with the item count and loop flag kept in public fields.
 */
package com.huawei.it.xinsheng.lib.widget.autoscroll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AutoScrollAdapter {
	public boolean isInfiniteLoop;
	public int size;
	public AutoScrollAdapter(int size,boolean infiniteLoop){
		this.size =size;
		this.isInfiniteLoop = infiniteLoop;
	}

	protected abstract void bindView(ImageView imageView,int position);
	protected abstract void bindView(TextView textView,int position);
	protected abstract void onItemClick(View view,int position);
}
