/*
 * Builds each page with the subclass's getView, passing it a view from a stack of views that
 * destroyItem removed, or null when the stack is empty. The page view itself is the key the pager
 * tracks, matched by identity.
 */
package com.huawei.it.xinsheng.autoviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * PagerAdapter whose pages come from getView. A destroyed page's view is kept and handed back as
 * convertView for a later page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * The last destroyed view is reused first; the stack holds every destroyed view not yet
     * reused.
     */
    private final Deque<View> recycledViews = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycledViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
