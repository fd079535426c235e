package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.briterel.heshanghui.view.LD_ActionSheet;
import com.briterel.heshanghui.view.LD_AlertDialog;

/**
 * Static helpers that build an LD_AlertDialog or LD_ActionSheet and show it at once. None of them
 * returns the dialog, so a caller can close it only through the listeners it passes in.
 */
public class LD_DialogUtil {
    /**
     * 展示一个有确定，取消按钮的对话框。按钮可以调用监听来取消dialog。
     *
     * @param context
     * @param title
     * @param view
     * @param positiveText
     * @param positiveListener 展示对话框之后按钮色监听
     * @param negativeText
     * @param negativeListener
     * @param alerts           是否以系统级窗口显示
     */
    public static void showDialog(Context context, String title, View view, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, boolean alerts) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener).setContentView(view);

        LD_AlertDialog dialog = builder.create();
        // The window type is set after create() and before show(). A TYPE_SYSTEM_ALERT window
        // needs the system alert window permission, otherwise Android refuses to add it when
        // show() runs.
        if (alerts) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * 展示一个有确定，取消按钮的对话框。按钮可以调用监听来取消dialog。
     *
     * @param context
     * @param title
     * @param message
     * @param positiveText
     * @param positiveListener 展示对话框之后按钮色监听
     * @param negativeText
     * @param negativeListener
     */
    public static void showDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        // This is the plain-text version; the message goes in place of a custom view.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setMessage(message);
        builder.create().show();
    }

    /**
     * 展示一个有确定，取消按钮的对话框。按钮可以调用监听来取消dialog。
     *
     * @param context
     * @param title
     * @param v
     * @param positiveText
     * @param positiveListener
     * @param negativeText
     * @param negativeListener
     */
    public static void showDialog(Context context, String title, View v, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setContentView(v);
        builder.create().show();
    }

    /**
     * 展示一个有确定，取消按钮的对话框。按钮可以调用监听来取消dialog。同时不会被按钮监听取消
     *
     * @param context
     * @param title
     * @param v
     * @param positiveText
     * @param positiveListener
     * @param negativeText
     * @param negativeListener
     */
    public static void showNoDissDialog(Context context, String title, View v, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        // The buttons leave this dialog open, so a listener that wants it closed has to dismiss it
        // itself.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setNotNeedDismiss(true)
                .setContentView(v);
        builder.create().show();
    }

    /**
     * 展示一个只有确定按钮的对话框。按钮可以调用监听来取消dialog。
     *
     * @param context
     * @param title
     * @param message
     * @param positiveText
     * @param positiveListener 展示对话框之后按钮色监听
     */
    public static void showDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener).setMessage(message);
        builder.create().show();
    }

    /**
     * 展示一个只有确定按钮的对话框，不会被按钮监听取消，也不可取消。
     *
     * @param context
     * @param title
     * @param message
     * @param positiveText
     * @param positiveListener 展示对话框之后按钮色监听
     */
    public static void showNoHideDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        // The button does not close it and setCanceled(false) blocks cancelling too, so only
        // positiveListener can end it.
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener).setNotNeedDismiss(true).setCanceled(false).setMessage(message);
        builder.create().show();
    }

    /**
     * 展示一个只有确定按钮的对话框。按钮可以调用监听来取消dialog。
     *
     * @param context
     * @param title
     * @param message
     * @param Paragravity      文字对齐方式
     * @param positiveText
     * @param positiveListener 展示对话框之后按钮色监听
     */
    public static void showDialog(Context context, String title, String message, int Paragravity, String positiveText, DialogInterface.OnClickListener positiveListener) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        // Paragravity is passed on as the message text alignment.
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener).setMessage(message).setTextGravity(Paragravity);
        builder.create().show();
    }

    /**
     * 展示一个只有确定按钮的对话框。按钮可以调用监听来取消dialog。
     *
     * @param context
     * @param title
     * @param message
     * @param keyword
     * @param color   一个关键字的颜色
     * @param Paragravity
     * @param positiveText
     * @param positiveListener 展示对话框之后按钮色监听
     */
    public static void showDialog(Context context, String title, String message, String keyword, int color, int Paragravity, String positiveText, DialogInterface.OnClickListener positiveListener) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        // Only keyword is drawn in color inside message.
        builder.setTitle(title)
                .setPositiveButton(positiveText, positiveListener).setMessage(message).setTextGravity(Paragravity).setKeyWordAndColor(keyword, color);
        builder.create().show();
    }


    /**
     * @param context
     * @param cancelText        取消按钮文字
     * @param onitemlistener    回调
     * @param items             按钮数组
     */
    public static void showActionSheet(Context context, String cancelText, LD_ActionSheet.Builder.OnActionSheetselectListener onitemlistener, String... items) {
        LD_ActionSheet.Builder dialog;
        dialog = new LD_ActionSheet.Builder(context);
        // items is varargs, so callers list the entries directly. Their order is the order passed
        // on to setItems.
        dialog.setcancelString(cancelText).setItems(items)
                .setListner(onitemlistener);
        dialog.create().show();
    }
}
