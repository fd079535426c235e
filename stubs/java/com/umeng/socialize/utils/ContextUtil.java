// Stand-in for Umeng share (not served): the running app's package name.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    public static String getPackageName() {
        try {
            return ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)).getPackageName();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
