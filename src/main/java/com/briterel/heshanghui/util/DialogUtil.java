/*
 * Shows and hides one shared loading dialog, and builds non-cancelable dialogs from a layout
 * resource. The loading dialog sits in a static field, so every caller works on the same one.
 * showDialog creates and shows it only while the field is null, and dismissDialog dismisses it and
 * clears the field.
 */
package com.briterel.heshanghui.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tm.gmy.R;

public class DialogUtil {

    /************************* 加载dialog ***********************************/
    private static DialogUtil dialogUtil;

    /**
     * Null means no loading dialog is open. A back-press cancel hides it but leaves this set, so
     * showDialog does nothing until dismissDialog runs.
     */
    private static Dialog loadingDialog;

    public static synchronized DialogUtil getInstance() {
        if (dialogUtil == null)
            dialogUtil = new DialogUtil();

        return dialogUtil;
    }

    /**
     * 显示dialog
     */
    public void showDialog(Context context) {
        if (loadingDialog == null) {

            loadingDialog = new Dialog(context, R.style.loading_dialog);

            loadingDialog.setCancelable(true);

            loadingDialog.setCanceledOnTouchOutside(false);
            // 仅在 KITKAT 及以上版本设置加载布局
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Below KitKat no layout is set, so only the transparent background is applied.
                loadingDialog.getWindow()
                        .setContentView(R.layout.dialog_progressbar);
            }
            //加载默认背景

            loadingDialog.getWindow().setBackgroundDrawableResource(
                    R.color.transparent);
            loadingDialog.show();

        }
    }

    /**
     * 消除dialog的显示
     */
    public void dismissDialog(Context context) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    public static Dialog createDesignDialog(Context context, int resource) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout params are dropped and the fill-parent
        // ones below are used. The dialog is returned unshown.
        View root_view = inflater.inflate(resource, null);

        dialog.setContentView(root_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return dialog;
    }
}
