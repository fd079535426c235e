/*
 * Confirms account cancellation. The logged-in mobile number is shown read-only, and the user
 * requests an SMS code and types it in. The confirm button validates the number and the code
 * before showing a confirmation dialog. Agreeing sends the customer id and code to
 * Customer/LogOff. On success the screen closes, the local account is exited, four EventBus events
 * are posted and the login screen opens. A Handler runs a countdown on the send-code button after
 * each successful code request, and onDestroy stops it.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.SimpleTextWatcher;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销确定
 */

public class SureKillActivity extends BaseTitleActivity {
    EditText killEdtTel;
    EditText killEdtYzm;
    TextView killTvsendmsg;
    TextView sureKillTv;


    private String tel;
    /**
     * yzm mirrors the code field through a text watcher; it is the value validated and sent as
     * Pin.
     */
    private String yzm;
    /**
     * Seconds left in the resend countdown; set back to 60 when it runs out.
     */
    private int count = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sure_kill;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("注销确认");
        // Touch focus is turned off so the number, taken from the login model, cannot be edited by
        // tapping.
        killEdtTel.setFocusableInTouchMode(false);
        // Assumes a logged-in user: loginModel is dereferenced here and again in every request and
        // in validation.
        killEdtTel.setText(BaseApplication.loginModel.Mobile);
        bindEdtListener();
    }

    private void bindEdtListener(){
        killEdtTel.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tel = s.toString();
            }
        });
        killEdtYzm.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                yzm = s.toString();
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kill_tvsendmsg:
                getQuickPin();
                break;
            case R.id.sure_kill_tv:
                // Checks the stored login mobile, not the text field, in this order: empty, not a
                // mobile number, then an empty code. The first failure sets an error on its field
                // and no dialog is shown.
                if (SomeUtil.isStrNull(BaseApplication.loginModel.Mobile)) {
                    // The message is wrapped in a white font tag, so Html.fromHtml renders it
                    // white in the error popup.
                    killEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                } else if (!SomeUtil.isMobileNum(BaseApplication.loginModel.Mobile)) {
                    killEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                } else if (SomeUtil.isStrNull(yzm)) {
                    killEdtYzm.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_code_nulls) + "</font>"));
                } else {
                    showSureDialog();
                }
                break;
        }
    }

    private void showSureDialog() {
        LD_DialogUtil.showDialog(this, "账号注销", "账号注销后，您在流量达人中的数据将会清空，是否确认注销"
                , "心意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitKillDecide();
                        dialogDismiss();
                    }
                }, "再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the whole activity, not just the dialog.
                        finish();
                    }
                });
    }

    private void submitKillDecide() {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", BaseApplication.loginModel.CustomerID);
        map.put("Pin", yzm);
        NewNetRequest<String> request = new NewNetRequest<>();
        request.upLoadData("Customer/LogOff", map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // On success the screen is finished and the account cleared before the four events
                // are posted and the login activity is started from this context.
                finish();
                BaseApplication.exitAccount();
                EventBus.getDefault().post(new MainCartNumEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MineLikeVisibilityEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                displayMessage(msg);
                startActivity(new Intent(SureKillActivity.this, LoginActivity.class));
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }

            @Override
            public void login(String msg) {
                gotoLogin();
                displayMessage(msg);
            }
        });
    }

    private void getQuickPin() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", BaseApplication.loginModel.Mobile);
        map.put("FormType", 8);
        // sessionId is the current time in milliseconds; FormType 8 is sent unchanged with the
        // mobile number.
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                displayMessage(msg);
                // The button stays disabled for the countdown. The null check skips the countdown
                // if onDestroy has already cleared the handler while the request was pending.
                killTvsendmsg.setEnabled(false);
                if (mHandler != null) mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }

            @Override
            public void login(String msg) {

            }
        });
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Countdown trace: starting at 60, the label shows 60, count drops to 59 and the next
            // tick is scheduled one second later. After the label shows 1, count is 0, so the next
            // tick resets count to 60, re-enables the button and restores its text, about 61
            // seconds after sending.
            if (msg.what == 1) {
                if (count > 0) {
                    killTvsendmsg.setText(String.format(getString(R.string.login_pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    killTvsendmsg.setEnabled(true);
                    killTvsendmsg.setText("发送验证码");
                }
            }
            // Returning false lets the Handler also pass the message to its own handleMessage,
            // which for a plain Handler does nothing.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed and the handler is nulled, so no tick touches views after
        // destruction and late code-request callbacks skip the countdown.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }
}
