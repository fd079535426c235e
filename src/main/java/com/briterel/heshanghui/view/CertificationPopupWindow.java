/*
 * Shows the `popup_certification` layout as a full-screen popup with a transparent background. It
 * keeps the host Activity's window and that window's layout attributes so that two animators can
 * fade the window's alpha. One animator goes from 1 down to 0.4 and the other from 0.4 back to 1,
 * each over 300 ms.
 */
package com.briterel.heshanghui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tm.gmy.R;

/**
 * 认证弹出框
 */
public class CertificationPopupWindow extends PopupWindow {
    private Activity context;
    private View myView;
    private Window window;
    private WindowManager.LayoutParams lp;

    public CertificationPopupWindow(Activity context) {
        this.context = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        myView = context.getLayoutInflater().inflate(R.layout.popup_certification, null);
        setContentView(myView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // `window` and `lp` belong to the host Activity, not to the popup. Changing `lp.alpha`
        // dims or restores the whole screen behind the popup.
        window = context.getWindow();
        lp = window.getAttributes();
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Passes straight through to `PopupWindow.showAtLocation`.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void changeLight2close() {
        // Animates alpha from 0.4 back to full opacity in 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // On each frame, copies the animated value into `lp.alpha` and reapplies the
                // attributes so the window redraws at that opacity.
                lp.alpha = (float) animator.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }

    private void changeLight2Show() {
        // Animates alpha from full opacity down to 0.4 in 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.4f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Same per-frame update as the restore animator: it writes the current value into
                // `lp` and reapplies it to the window.
                lp.alpha = (float) animator.getAnimatedValue();
                window.setAttributes(lp);

            }
        });
    }
}
