/*
 * Stand-in for the Small plugin framework's ReflectAccelerator, which no registry serves.
 * This library runs with no plugin resources, so there is nothing to reload.
 */
package net.wequick.small.util;

import android.app.Activity;

public final class ReflectAccelerator {

    private ReflectAccelerator() {
    }

    /**
     * Does nothing in this stub, whereas Small's version resets the activity's resources and
     * reapplies themeId.
     */
    public static void resetResourcesAndTheme(Activity activity, int themeId) {
    }
}
