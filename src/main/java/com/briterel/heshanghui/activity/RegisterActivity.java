/*
 * Registration screen: text watchers copy the phone, SMS code and two password fields into string
 * fields as the user types, and onViewClicked reads those strings when a view is tapped. Tapping
 * the code button checks the phone and posts it to the send-code endpoint. On success, the handler
 * runs a once-a-second countdown on that button. Tapping register runs the checks in a fixed order
 * and stops at the first failure; only when all pass does it post the phone, code and hashed
 * password. The agreement state lives in isChecked and must be on before submit is reached.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册Activity
 */
public class RegisterActivity extends BaseActivity {
    ImageView imageBack;
    ConstraintLayout constraint;
    EditText registerEdtTel;
    EditText registerEdtYzm;
    TextView registerTxtGetYzm;
    EditText registerEdtPsd;
    EditText registerEdtPsd2;
    TextView registerInfo;
    TextView registerRegister;
    LinearLayout register_ll_chk;
    ImageView registerImg;
    /**
     * These start as empty strings rather than null, so the equals("") checks in onViewClicked
     * work before the user has typed anything.
     */
    private String tel = "", yzm = "", psd = "", psd2 = "";
    /**
     * Seconds left on the code button, starting from 60 and reset to 60 whenever a countdown
     * finishes.
     */
    private int count = 60;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        // Removing pending message 1 stops the countdown from ticking after the screen is gone.
        // Nulling mHandler makes the null check in getQuickPin's success callback skip starting a
        // countdown if the reply arrives late.
        super.onDestroy();
        mHandler.removeMessages(1);
        mHandler = null;
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView() {
        // The watchers are attached first, so the cached strings follow the edit fields from the
        // start.
        initEdit();
        ConstraintSet set = new ConstraintSet();
        // Cloning copies the layout's current constraints, so applyTo changes only the back
        // button's top margin and keeps every other constraint.
        set.clone(constraint);
        // 返回按钮的上边距设为状态栏高度
        set.setMargin(imageBack.getId(), ConstraintSet.TOP, LD_SystemUtils.getStatusBarHeight(this));
        set.applyTo(constraint);
    }

    /**
     * Drives the countdown: each message 1 shows the current count, decrements it and schedules
     * the next message one second later. For example, starting at 60 the button shows 60, 59 and
     * so on down to 1. The message after showing 1 finds count at 0, resets it to 60, re-enables
     * the button and restores its label, about 60 seconds after the first tick.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {//根据message来处理不同逻辑
                case 1:
                    if (count > 0) {
                        registerTxtGetYzm.setText(String.format(getString(R.string.pin_time), count));//发送带参数的格式化string到控件上
                        count--;
                        mHandler.sendEmptyMessageDelayed(1, 1000);//发送带延迟时间的
                    } else {
                        count = 60;
                        registerTxtGetYzm.setEnabled(true);
                        registerTxtGetYzm.setText("发送验证码");
                    }
                    break;

            }
            // Returning false leaves the message unconsumed, so Handler's own handleMessage also
            // receives it.
            return false;
        }
    });
    private boolean isChecked = false;

    /**
     * 点击事件监听
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Every bound clickable view is routed here and dispatched by its id.
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.register_txt_getYzm://获取验证码
                // An empty phone and a wrongly formatted phone get different messages; the request
                // is sent only when both checks pass.
                if (!tel.equals("")) {//判断手机号是否为空
                    if (SomeUtil.isMobileNum(tel)) {
                        getQuickPin();//获取验证码
                    } else {
                        // setError takes a CharSequence, so the HTML font tag renders the message
                        // in white.
                        registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    }
                } else {
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                }
                break;
            case R.id.register_info://注册协议
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.ZHUCE));
                break;
            case R.id.register_register://注册
                // The checks run in this order and each returns at its first failure, so only one
                // field shows an error at a time. submit is reached only when all fields are
                // filled, the two passwords are equal and the agreement is ticked.
                if (tel.equals("")) {//判断手机号是否为空
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {//验证手机号
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    return;
                }
                if (yzm.equals("")) {//判断短信验证码是否为空
                    registerEdtYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                    return;
                }
                if (psd.equals("")) {//判断密码是否为空
                    registerEdtPsd.setError(Html.fromHtml("<font color='white'>请输入您的密码</font>"));
                    return;
                }
                if (psd2.equals("")) {//再次输入密码框是否为空
                    registerEdtPsd2.setError(Html.fromHtml("<font color='white'>请再次输入您的密码</font>"));
                    return;
                }
                // Compares the raw strings exactly, so a trailing space in only one field counts
                // as a mismatch.
                if (!psd2.equals(psd)) {//2次输入密码是否一致
                    registerEdtPsd2.setError(Html.fromHtml("<font color='white'>两次密码输入不一样</font>"));
                    return;
                }
                if (!isChecked) {
                    displayMessage("请阅读《国民云用户协议》和《隐私协议》");
                    return;
                }
                submit();//注册
                break;
            case R.id.register_login://登录账号
                finish();
                break;
            case R.id.register_info2://隐私协议
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", URLAPI.YINSI));
                break;
            case R.id.register_ll_chk://勾选同意协议
                // Each tap flips the flag and swaps the icon to match, keeping the icon and the
                // flag in step.
                isChecked = !isChecked;
                if (isChecked) {
                    registerImg.setImageResource(R.mipmap.register_selected_icon);
                } else {
                    registerImg.setImageResource(R.mipmap.register_select_default_icon);
                }
                break;

        }
    }

    /**
     * 编辑框监听
     */
    private void initEdit() {
        // Only afterTextChanged does any work; each watcher overwrites its string field with the
        // full current text of its edit field.
        registerEdtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tel = editable.toString();
            }
        });
        registerEdtYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yzm = editable.toString();
            }
        });
        registerEdtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                psd = editable.toString();
            }
        });
        registerEdtPsd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                psd2 = editable.toString();
            }
        });
    }

    /**
     * 获得短信验证码
     */
    private void getQuickPin() {
        // The progress dialog is dismissed in all three callbacks, so it does not stay up once any
        // reply arrives.
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 1);
        // sessionId is the current time in milliseconds, so each request carries a different
        // value.
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // mHandler is null after onDestroy, and this check keeps a late reply from using
                // it.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
                // The button stays disabled until the handler's countdown reaches zero and
                // re-enables it.
                registerTxtGetYzm.setEnabled(false);

            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * 提交注册
     */
    private void submit() {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("Email", "");
        // The password is never sent as typed: the fixed prefix is prepended and the result is
        // hashed with SomeUtil.getMD5ofStr. Matching on the server therefore depends on this exact
        // prefix.
        map.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        map.put("Pin", yzm);
        LogUtil.d("验证码", "submit");
        request.upLoadData(NEWURLAPI.REGSITER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // On success the screen closes and returns to whatever started it.
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // The login and fail callbacks only show the message and keep the screen open, so
                // the user can correct the input and retry.
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }


}
