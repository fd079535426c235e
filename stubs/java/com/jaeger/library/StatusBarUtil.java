// Stand-in for StatusBarUtil (com.jaeger.statusbarutil, not served): colours the status bar, or lays
// the content under a see-through one, through the Window APIs.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private static final int UNDER_BAR = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, 112);
    }

    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        View decor = window(activity, Color.argb(statusBarAlpha, 0, 0, 0)).getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | UNDER_BAR);
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        View decor = window(activity, color).getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~UNDER_BAR);
    }

    // The callers pass no view to move below the bar.
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucent(activity, statusBarAlpha);
    }

    private static Window window(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        return window;
    }
}
