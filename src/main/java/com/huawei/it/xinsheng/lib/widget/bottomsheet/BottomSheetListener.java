/*
 * Callbacks a bottom sheet fires when it is shown, when a menu item in it is chosen, and when it
 * is dismissed.
 */
package com.huawei.it.xinsheng.lib.widget.bottomsheet;

import android.support.annotation.NonNull;
import android.view.MenuItem;

public interface BottomSheetListener {
	void onSheetShown(@NonNull BottomSheet bottomSheet);

	void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item);

	void onSheetDismissed(@NonNull BottomSheet bottomSheet, int which);
}
