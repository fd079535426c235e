/*
 * Changes the signed-in user's mobile number in two steps: a verification code is sent to the new
 * number, then the number and code are submitted together. One click handler serves both buttons
 * and validates the number first either way. After a code is sent, a Handler counts the send
 * button down once per second and then re-enables it. On a successful change the cached login
 * model is updated and an event tells other screens to reload the user's info.
 */
package com.briterel.heshanghui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the account's phone: a code is sent to the new number, then the number and code are
 * submitted.
 */
public class EditPhoneActivity extends BaseTitleActivity {
    EditText editPhoneTel;
    EditText editPhoneYzm;
    TextView editTvsendmsg;
    TextView editSure;
    /**
     * Seconds left on the countdown; reset to 60 when it runs out so the next send starts a full
     * count.
     */
    private int count = 60;
    // Counts the send button down once per second, then re-enables it
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    // With count at 60 this shows 60, then 59 a second later, and so on; after 1
                    // is shown count is 0, so the next tick resets and re-enables the button,
                    // about 60 seconds after the send.
                    editTvsendmsg.setText(String.format(getString(R.string.pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    editTvsendmsg.setEnabled(true);
                    editTvsendmsg.setText("发送验证码");
                }
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("更换手机号");
    }

    public void onViewClicked(View view) {
        String tel = editPhoneTel.getText().toString();
        String yzm = editPhoneYzm.getText().toString();
        // Checks run in order: empty number, then a number that is not a mobile number, then the
        // send-code button is handled with the number alone; only the submit button goes on to
        // require the code.
        if (tel.equals("")) {
            editPhoneTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
        } else if (!SomeUtil.isMobileNum(tel)) {
            editPhoneTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
        } else if (view.getId() == R.id.edit_tvsendmsg) {
            getQuickPin(tel);
        } else if (yzm.equals("")) {
            editPhoneYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
        } else {
            submit(tel, yzm);
        }
    }

    private void submit(final String tel, String yzm) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("Pin", yzm);
        new NewNetRequest<String>().upLoadData(NEWURLAPI.CHANGEMOBILE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // Keeps the in-memory login model in step with the server so screens reading it
                // show the new number; skipped when no one is logged in.
                if (BaseApplication.loginModel != null) {
                    BaseApplication.loginModel.Mobile = tel;
                }
                // MyInfoRefreshEvent lets subscribers reload the account info before this screen
                // closes.
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // A login reply sends the user to sign in after the message is shown.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void getQuickPin(String tel) {
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        // FormType 3, as when a phone is bound in BindPhoneActivity
        map.put("FormType", 3);
        new NewNetRequest<String>().upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                displayMessage(msg);
                // The button is disabled only after the server accepts the send, so a failed send
                // can be retried at once; message 1 starts the countdown.
                editTvsendmsg.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the handler does not update the button after the
        // activity is destroyed.
        mHandler.removeMessages(1);
    }
}
