/*
 * Extends ListAdapter with section headers: the number of headers, the number of items under each
 * header, and each header's view.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter
{
	int getCountForHeader(int header);

	int getNumHeaders();

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
