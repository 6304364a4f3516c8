/*
 * Inflates a layout, and when the resource is not found, resets the resources and theme of the
 * Activity beneath the context and retries. The public overloads fill in defaults and all lead to
 * one private method carrying a retry budget of MAX.
 */
package com.huawei.it.xinsheng.lib.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.wequick.small.util.ReflectAccelerator;

/**
 * 加载布局工具
 *
 */
public class ResUtils {

    /**
     * With 3, a layout that stays missing is tried five times: guarded attempts at counts 3, 2, 1
     * and 0, then one final unguarded attempt.
     */
    private static final int MAX = 3;

    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        // Attaches only when a parent is given.
        return inflate(context, layoutId, root, root != null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root,
                               boolean attachToRoot) {
        return inflate(context, layoutId, root, attachToRoot, MAX);
    }

    private static View inflate(Context context, int layoutId, ViewGroup root,
                                boolean attachToRoot, int count) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        try {
            view = inflater.inflate(layoutId, root, attachToRoot);
        } catch (Resources.NotFoundException e) {
            // Reset the resources and theme of the Activity behind the context, if any, then retry
            // a limited number of times
            Context base = context;
            // Activity is itself a ContextWrapper, so unwrapping stops there instead of going past
            // it.
            while (base instanceof ContextWrapper && !(base instanceof Activity)) {
                base = ((ContextWrapper) base).getBaseContext();
            }
            if (base instanceof Activity) {
                ReflectAccelerator.resetResourcesAndTheme((Activity) base, -100);
            }
            if (count > 0) {
                view = inflate(context, layoutId, root, attachToRoot, --count);
            } else {
                // Not caught, so a still-missing resource throws to the caller.
                view = inflater.inflate(layoutId, root, attachToRoot);
            }
        }
        return view;
    }
}
