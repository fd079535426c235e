/*
 * Asks the PackageManager for this app's own PackageInfo and returns its versionName, the text
 * version as opposed to LD_SystemUtils.getVersionCode.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * The installed version name, or "" if the package cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
