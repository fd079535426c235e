/*
 * Shows a non-cancellable consent dialog with user-agreement and privacy-policy links. Quit closes
 * the dialog and finishes the host activity. Agree records "isRead" in preferences, sets the flag
 * read by getAgree, and after one second starts SplashActivity, forwarding any push payload. The
 * constructor casts the context to Activity, so it must be one.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

public class WelcomeDialog extends AlertDialog {
    /**
     * Host activity; the constructor's cast throws ClassCastException for a non-Activity context.
     */
    Activity context;

    public WelcomeDialog(Context context) {
        super(context);
        this.context = (Activity) context;
        setView(this.context.getLayoutInflater().inflate(R.layout.dialog_welcome, null, false));
    }

    @Override
    public void show() {
        // Views are looked up only after super.show(), once the dialog's content has been created
        // inside the decor view.
        super.show();

        // Back and outside taps cannot close it, so the user must choose quit or agree.
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.welcome_dialog);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_welcome_bg);


        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is four fifths of the screen, e.g. 1080 px gives 864 px.
        p.width = (int) (d.getWidth() * 4 / 5.0f);    //宽度
        getWindow().setAttributes(p);

        TextView content = (TextView) (getWindow().getDecorView().findViewById(R.id.content));
        TextView quitTv = (TextView) (getWindow().getDecorView().findViewById(R.id.quitTv));
        TextView agreeTv = (TextView) (getWindow().getDecorView().findViewById(R.id.agreeTv));
        quitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                context.finish();
            }
        });
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAgree and the preference are set right away, before toMain's delayed
                // navigation runs.
                dismiss();
                toMain(SplashActivity.class);
                isAgree = true;
                LD_PreferencesUtil.saveBooleanData("isRead",true);
            }
        });
        SpannableString spannableString = new SpannableString("欢迎使用国民云APP，在您使用前请仔细阅读《国民云用户协议》和《隐私协议》,国民云将严格遵守您同意的各项条款使用您的信息,以便为您提供更好的服务。点击“同意”意味着您自愿遵守《国民云用户协议》和《隐私协议》");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) { // 改变文字的外观
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.ZHUCE));

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) { // 改变文字的外观
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.YINSI));

            }
        };
        // Offsets are character indices: 21 to 30 covers 《国民云用户协议》 (indices 21 to 29) and 31 to 37
        // covers 《隐私协议》, both in the first sentence. Editing the text means recounting them.
        spannableString.setSpan(clickableSpan1, 21, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 使《国民云用户协议》可点击
        spannableString.setSpan(clickableSpan2, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 使《隐私协议》可点击
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        content.setMovementMethod(new LinkMovementMethod());
        content.setText(spannableString);
    }

    /**
     * True only after the agree button has been tapped.
     */
    boolean isAgree = false;

    public boolean getAgree() {
        return isAgree;
    }

    /**
     * Posts to a Handler on the current thread's looper, one second later. The pushModel extra is
     * copied so a notification payload reaches the next screen, and then the host activity
     * finishes.
     */
    private void toMain(final Class<?> cla) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, cla);

                if (context.getIntent().hasExtra("pushModel")) {
                    intent.putExtra("pushModel", context.getIntent().getSerializableExtra("pushModel"));
                }
                context.startActivity(intent);
                context.finish();
            }
        }, 1000);
    }
}
