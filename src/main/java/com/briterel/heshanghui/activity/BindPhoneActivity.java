/*
 * Binds a phone number to a third-party login whose kind comes from the "loginType" extra (QQ, WX
 * or DY open ID), then signs the user in with the result. Four text watchers copy the edit fields
 * into string fields, so validation and both requests read those strings and not the views.
 * Tapping tvCode requests a verification code and, on success, starts a 60-second countdown driven
 * by mHandler posting message 1 to itself every second. The title bar's right action validates
 * input and sends the bind request; success stores the returned LoginModel and token, posts
 * refresh events, and closes this screen and any open LoginActivity.
 */
package com.briterel.heshanghui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.UpdateClientIDRefreshEvent;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseTitleActivity {
    EditText editPhone;
    TextView tvCode;
    EditText editYzm;
    EditText editTjr;
    EditText editPwd;
    /**
     * Seconds left on the code countdown; set back to 60 when it reaches 0 so the next send starts
     * a full count.
     */
    private int count = 60;

    /**
     * These mirror the edit fields and start as empty strings, so the equals("") and isStrNull
     * checks never see null before the user types.
     */
    private String phone = "";
    private String yzm = "";
    private String pwd = "";
    private String openId = "";
    private String tjr = "";

    /**
     * 0, 1 and 2 pick the bind endpoint and open-ID key in bindPhone; a missing extra gives -1,
     * which matches none of them.
     */
    private int loginType;

    /**
     * Each message 1 shows the current count, decrements it and schedules the next tick one second
     * later. Starting from 60, the button shows 60 down to 1 over 60 ticks; on the tick after
     * that, count is 0, so it is reset and the button is enabled again.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    tvCode.setText(String.format(getString(R.string.pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    tvCode.setEnabled(true);
                    tvCode.setText("发送验证码");
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued ticks stops the countdown from touching views after destroy; the null is
        // what getCode's success callback checks to ignore a late reply.
        mHandler.removeMessages(1);
        mHandler = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        loginType = getIntent().getIntExtra("loginType", -1);
        openId = getIntent().getStringExtra("openId");

        mTvTitle.setText("手机绑定");
        initEdit();
        mTvRight.setText("绑定");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        // Checks run in order (phone present, phone format, password, code) and stop at the first
        // failure with an error on that field; editTjr's value is not checked and is sent as
        // typed, empty if untouched.
        if (SomeUtil.isStrNull(phone)) {
            // The message is wrapped in a white font tag, so the error popup renders its text in
            // white.
            editPhone.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
            return;
        }
        if (!SomeUtil.isMobileNum(phone)) {
            editPhone.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
            return;
        }
        if (SomeUtil.isStrNull(pwd)) {
            editPwd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_password_nulls) + "</font>"));
            return;
        }
        if (SomeUtil.isStrNull(yzm)) {
            editYzm.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_password_nulls) + "</font>"));
            return;
        }
        bindPhone();
    }

    //绑定手机号
    private void bindPhone() {

        NewNetRequest newNetRequest = new NewNetRequest<>();

        String url = "";
        String key = "";
        // Any loginType other than 0, 1 or 2 leaves both url and key as empty strings.
        if (loginType == 0) {
            url = NEWURLAPI.QQBIND;
            key = "QQOpenID";
        } else if (loginType == 1) {
            url = NEWURLAPI.WXBIND;
            key = "WXOpenID";
        } else if (loginType == 2) {
            url = NEWURLAPI.DOUYINBIND;
            key = "DYOpenID";
        }

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put(key, openId);
        stringObjectMap.put("Mobile", phone);
        stringObjectMap.put("ParentMobile", tjr);
        // The password is not sent as typed: a fixed prefix is joined to it and the MD5 of that
        // string is sent.
        stringObjectMap.put("UserPass", SomeUtil.getMD5ofStr("TPSHOP" + pwd));
        stringObjectMap.put("UserPin", yzm);
        // HeadPic, NickName and Uinionid are passed through unchanged from the intent extras and
        // are null when the caller did not supply them.
        stringObjectMap.put("HeadPic", getIntent().getStringExtra("HeadPic"));
        stringObjectMap.put("NickName", getIntent().getStringExtra("NickName"));
        stringObjectMap.put("Uinionid", getIntent().getStringExtra("Uinionid"));

        // The stored ClientID, or an empty string if none has been saved.
        stringObjectMap.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));

        newNetRequest.queryModel(url, LoginModel.class, stringObjectMap, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel tData) {
                dialogDismiss();

                // The session is stored in preferences and in the static
                // BaseApplication.loginModel before the events are posted, so subscribers that
                // reload on these events find the new login and token.
                LD_PreferencesUtil.setObject("loginModel", tData);
                BaseApplication.loginModel = tData;
                LogUtil.d("token0", "success: "+tData.LoginToken);
                LD_PreferencesUtil.saveStringData("Token", tData.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new UpdateClientIDRefreshEvent());
                setResult(RESULT_OK);
                // Closing the login screen as well means the user lands back where the login flow
                // began.
                if (LoginActivity.loginActivity != null) {
                    LoginActivity.loginActivity.finish();
                }
                finish();
            }

            @Override
            public void login(String msg) {

                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                if (LoginActivity.loginActivity != null) {
                    LoginActivity.loginActivity.finish();
                }
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Only afterTextChanged does work; it keeps each string field equal to the whole current text
     * of its EditText.
     */
    private void initEdit() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
            }
        });
        editYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                yzm = s.toString();
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = s.toString();
            }
        });
        editTjr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tjr = s.toString();
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    //获取验证码
    public void onViewClicked() {
        if (phone.equals("")) {
            editPhone.setError(Html.fromHtml("<font color='white'>请输入手机号码</font>"));
            return;
        }
        if (!SomeUtil.isMobileNum(phone)) {
            editPhone.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
            return;
        }
        getCode();
    }

    private void getCode() {
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Mobile", phone);
        stringObjectMap.put("FormType", 3);

        newNetRequest.upLoadData(NEWURLAPI.SENDCODE, stringObjectMap, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String data) {
                // mHandler is null only after onDestroy, so a reply arriving after the screen
                // closed changes nothing.
                if (mHandler == null) {
                    return;
                }
                displayMessage(data);
                // The button is disabled before the first tick, and sendEmptyMessage runs that
                // tick at once, so "60" appears without a one-second gap.
                tvCode.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void login(String msg) {

            }

            @Override
            public void fail(String msg) {
                // On failure the button stays enabled and no countdown starts, so another request
                // can be made right away.
                displayMessage(msg);
            }
        });
    }
}
