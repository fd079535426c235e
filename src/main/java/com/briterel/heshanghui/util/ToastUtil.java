/*
 * Short toasts with plain text or with just an image as their view.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Short toast showing the given image resource.
     */
    public static void showShortImageToast(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        // A Toast made with new has no view of its own, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
