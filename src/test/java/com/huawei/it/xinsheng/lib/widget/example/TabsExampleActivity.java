/*
 * Builds the example screen entirely in code and makes it the content view. A vertical
 * LinearLayout holds the tab strip, full width and 120 px tall, above the switch, sized to its
 * content and 96 px tall.
 */
package com.huawei.it.xinsheng.lib.widget.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.it.xinsheng.lib.widget.switchtab.SwitchTabLayout;
import com.huawei.it.xinsheng.lib.widget.tab.HorizontalTabLabel;

/**
 * A screen with a three-tab HorizontalTabLabel above a two-label SwitchTabLayout; each listener
 * prints what it receives.
 */
public class TabsExampleActivity extends FragmentActivity {
    /**
     * Package-private so that TabsExample, in the same package, can reach the views once the
     * activity is set up.
     */
    HorizontalTabLabel tabs;
    SwitchTabLayout switchTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        tabs = new HorizontalTabLabel(this);
        tabs.setShowIndicator(true);
        tabs.setTabs(new String[]{"推荐", "热门", "关注"}, ViewGroup.LayoutParams.MATCH_PARENT);
        tabs.setTabClickListener((position, view) -> System.out.println("tab clicked: " + position));
        root.addView(tabs, ViewGroup.LayoutParams.MATCH_PARENT, 120);

        switchTab = new SwitchTabLayout(this);
        switchTab.setLabelTextValue("日", "夜");
        // The listener receives the tapped label and the new state; the cast to TextView holds
        // because both children of the switch are TextViews, as SwitchTabLayoutTest shows.
        switchTab.setSwitchTabOnClickListener((view, state) ->
                System.out.println("switch clicked: " + state + " \"" + ((android.widget.TextView) view).getText() + "\""));
        root.addView(switchTab, ViewGroup.LayoutParams.WRAP_CONTENT, 96);
        setContentView(root);
    }
}
