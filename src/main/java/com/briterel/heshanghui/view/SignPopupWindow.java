/*
 * Shows a sign-in popup from popup_sign_in, sized to wrap its content, which closes on an outside
 * touch or on the close icon. Showing it with showAtLocation dims the host window to 0.6 alpha
 * over 300 ms. Dismissing it restores the alpha to 1 over 300 ms and then finishes the activity.
 * Both animations write to the same LayoutParams lp, taken from the window passed in, and reapply
 * it on each frame.
 */
package com.briterel.heshanghui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.gmy.R;

public class SignPopupWindow extends PopupWindow {

    private Activity activity;
    private View myView;
    private ImageView imgClose;
    private WindowManager.LayoutParams lp;
    private Window window;
    private String proName;


    public SignPopupWindow(Activity context, Window window, String proName) {
        this.activity = context;
        this.window = window;
        this.proName = proName;
        initView();
    }

    private void initView() {
        myView = activity.getLayoutInflater().inflate(R.layout.popup_sign_in, null);
        imgClose = (ImageView) myView.findViewById(R.id.img_close);
        TextView signInfo = (TextView) myView.findViewById(R.id.sign_in_info);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(myView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // With the popup focusable, outside touches dismiss it, and that also finishes the
        // activity.
        this.setOutsideTouchable(true);
        //设置弹出窗体的动画效果
        this.setAnimationStyle(R.style.popupwindow_anim);
        //获取窗口属性，用于透明度变化
        lp = window.getAttributes();
        //允许超出屏幕边界
        setClippingEnabled(false);
        //关闭回调
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLight2close();
                // The host activity ends whenever the popup closes, whether through the close icon
                // or an outside touch.
                activity.finish();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeLight2Show();
    }

    /**
     * 背景恢复
     */
    private void changeLight2close() {
        // With the default accelerate-decelerate interpolator, alpha reaches 0.8 halfway through,
        // at 150 ms, and 1.0 at 300 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.6f, 1.0f);
        valueAnimator.setDuration(300);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (Float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 背景变暗
     */
    private void changeLight2Show() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.6f);
        valueAnimator.setDuration(300);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (Float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }
}
