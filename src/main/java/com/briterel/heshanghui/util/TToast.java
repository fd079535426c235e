/*
 * Shows a short toast through the application context, so the toast keeps no reference to an
 * activity.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast for ad SDK messages.
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
