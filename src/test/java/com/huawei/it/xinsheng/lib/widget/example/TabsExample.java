/*
 * Runs the example screen under Robolectric and prints the tab index left after the taps, so the
 * result is read from the output rather than asserted.
 */
package com.huawei.it.xinsheng.lib.widget.example;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts TabsExampleActivity, taps the third tab and the right side of the switch.
 * Run with: mvn -B -q test -Dtest=TabsExample
 */
@RunWith(RobolectricTestRunner.class)
public class TabsExample {

    @Test
    public void run() {
        TabsExampleActivity activity = Robolectric.buildActivity(TabsExampleActivity.class).setup().get();
        ((ViewGroup) activity.tabs.getChildAt(0)).getChildAt(2).performClick();
        // Child 1 of the switch is its second label, the right-hand one.
        activity.switchTab.getChildAt(1).performClick();
        System.out.println("selected tab: " + activity.tabs.getCurrentIndex());
    }
}
