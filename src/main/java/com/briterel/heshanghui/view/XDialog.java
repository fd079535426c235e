/*
 * Holds one lazily created, unsynchronized shared instance that stores an AlertDialog reference
 * passed in through setAlertDialog.
 */
package com.briterel.heshanghui.view;

import android.app.AlertDialog;

public class XDialog {
    private AlertDialog alertDialog;
    private static XDialog xDialog;

    private XDialog() {}

    public static XDialog getInstance(){
        if (xDialog==null) {
            xDialog = new XDialog();
        }
        return xDialog;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }


}
