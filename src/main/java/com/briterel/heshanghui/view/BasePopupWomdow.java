/*
 * Base class for full-screen popups whose layout comes from a subclass. A subclass calls `onCreat`
 * with its Activity, which inflates `getPopupLayout()`, configures the window, and then passes the
 * root view to `initView`.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 全屏弹出框基类，布局由子类提供
 */

public abstract class BasePopupWomdow extends PopupWindow {

    private View myView;

    protected Activity context;
    protected void onCreat(Activity context){
        this.context = context;
        init();
    }

    private void init() {
        myView = context.getLayoutInflater().inflate(getPopupLayout(), null);
        setContentView(myView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // A fully transparent background drawable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        initView(myView);
    }

    /**
     * Looks up a child of the inflated root, so it only works once `onCreat` has run.
     */
    protected <T extends View> T getView(int id){
        return myView.findViewById(id);
    }


    protected abstract void initView(View view);

    protected abstract int getPopupLayout();
}
