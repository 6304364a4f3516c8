package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.view.View;
import android.widget.AdapterView;

/**
 * Interface definition for a callback to be invoked when a header in this AdapterView has
 * been clicked and held.
 * 
 */
public interface OnHeaderLongClickListener {

	/**
	 * Callback method to be invoked when a header in this view has been clicked and held.
	 * 
	 * @param parent The AbsListView where the click happened
	 * @param view The view within the AbsListView that was clicked
	 * @param id The row id of the item that was clicked
	 * 
	 * @return true if the callback consumed the long click, false otherwise
	 */
	boolean onHeaderLongClick(AdapterView<?> parent, View view, long id);
}
