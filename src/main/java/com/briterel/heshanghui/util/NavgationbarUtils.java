/*
 * Reads the system navigation bar height from the platform's dimen resources.
 */
package com.briterel.heshanghui.util;

import android.content.Context;

public class NavgationbarUtils {

    /**
     * Height of the system navigation bar in pixels, 0 if the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when no android dimen has that name.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
