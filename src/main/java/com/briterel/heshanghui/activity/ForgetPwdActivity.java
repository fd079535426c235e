/*
 * Runs a password-reset screen. Four text fields are copied into string fields as the user types,
 * and the two click targets validate those cached strings. Tapping the code button checks the
 * phone number and calls getQuickPin. When that request succeeds, the button is disabled and a
 * 60-tick countdown starts; mHandler drives it by posting message 1 to itself once a second.
 * Tapping confirm runs the validation chain and then submit, which sends the code, the hashed
 * password and the phone number, and closes the screen on success. onDestroy stops the countdown
 * and nulls mHandler, and the code-request callback checks mHandler before touching the views.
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

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ForgetPwdActivity extends BaseTitleActivity {

    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.edt_psd)
    EditText edtPsd;
    @BindView(R.id.edt_psd2)
    EditText edtPsd2;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Cached copies of the four inputs, updated after every edit. They start as empty strings, so
     * the equals("") checks never meet null.
     */
    private String tel = "";
    private String yzm = "";
    private String psd = "";
    private String psd2 = "";
    /**
     * Seconds left in the resend countdown. handleMessage counts it down and resets it to 60 once
     * it reaches 0.
     */
    private int count = 60;
    // Counts the resend button down once per second, then re-enables it
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 is used. With count at 60, the first tick shows 60 and leaves 59, and
            // the tick that shows 1 leaves 0. The next tick, one second later, restores the
            // button, so it stays disabled for about 60 seconds.
            if (msg.what == 1) {
                if (count > 0) {
                    tvGetYzm.setText(String.format(getString(R.string.pin_time), count));
                    count--;
                    // Re-posts the message to schedule the next tick. The chain ends only in the
                    // else branch or when onDestroy removes the pending message 1.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    tvGetYzm.setEnabled(true);
                    tvGetYzm.setText("发送验证码");
                }
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("忘记密码");
        initEdit();
    }

    /**
     * Copies each field into its string in afterTextChanged, so the click handler reads the latest
     * text without querying the views.
     */
    private void initEdit() {
        edtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tel = s.toString();
            }
        });
        edtYzm.addTextChangedListener(new TextWatcher() {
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
        edtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psd = s.toString();
            }
        });
        edtPsd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psd2 = s.toString();
            }
        });
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                // The code request goes out only for a non-empty number that SomeUtil.isMobileNum
                // accepts. Otherwise the error is shown on the phone field.
                if (!tel.equals("")) {
                    if (SomeUtil.isMobileNum(tel)) {
                        getQuickPin();
                    } else {
                        // The error text is wrapped in a white font tag through Html.fromHtml, so
                        // setError renders it in that colour.
                        edtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    }

                } else {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                }

                break;
            case R.id.tv_ok:
                // Checks run in a fixed order: phone present, phone valid, code, password,
                // confirmation, and the two passwords matching. They stop at the first failure and
                // mark only that field, so submit runs only when every check passes.
                if (tel.equals("")) {
                    edtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));

                } else {
                    if (!SomeUtil.isMobileNum(tel)) {
                        edtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));

                    } else {
                        if (yzm.equals("")) {
                            edtYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                        } else {
                            if (psd.equals("")) {
                                edtPsd.setError(Html.fromHtml("<font color='white'>请输入您的密码</font>"));
                            } else {
                                if (psd2.equals("")) {
                                    edtPsd2.setError(Html.fromHtml("<font color='white'>请再次输入您的密码</font>"));

                                } else {
                                    if (!psd2.equals(psd)) {
                                        edtPsd2.setError(Html.fromHtml("<font color='white'>两次密码输入不一样</font>"));

                                    } else {
                                        submit();
                                    }
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick and nulls the handler, which the success callback in
        // getQuickPin checks before updating views.
        mHandler.removeMessages(1);
        mHandler = null;
    }

    private void submit() {
        // The progress dialog shown here is dismissed in all three callbacks, including login,
        // which does nothing else.
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Pin", yzm);
        // The password is sent as the SomeUtil.getMD5ofStr result of a fixed prefix joined to the
        // entered text, not as the entered text itself.
        map.put("NewPassword", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        map.put("Mobile", tel);
        request.upLoadData(NEWURLAPI.FORGETPASSWORD, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                displayMessage("修改成功");
                // On success the screen closes. On fail the request's message is shown and the
                // form stays open for another try.
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void getQuickPin() {
        // No dialog is shown for the code request, and the button is disabled only after success,
        // so a failed request leaves it tappable.
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 3);
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                // Skips the UI work if onDestroy has already run.
                if (mHandler == null) {
                    return;
                }
                displayMessage("发送成功");
                tvGetYzm.setEnabled(false);
                // sendEmptyMessage starts the countdown at once, so the first number appears
                // without a one-second delay.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }

            @Override
            public void login(String msg) {

            }
        });
    }
}
