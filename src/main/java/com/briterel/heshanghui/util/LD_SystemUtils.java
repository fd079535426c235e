/*
 * Reads screen size, status bar height, dp conversion and the version code from the context's
 * resources and package manager.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class LD_SystemUtils {

    public static int getScreenWidth(Context context) {
        // Pixels of the current display metrics, so width and height swap with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system status bar in pixels, 0 if the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        // The dimen is looked up by name in the android package; getIdentifier gives 0 when no
        // such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The installed version code, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
