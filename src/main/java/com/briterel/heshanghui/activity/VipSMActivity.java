/*
 * Collects a member's name, ID number, phone and SMS code to start real-name verification through
 * the Alipay app. TextWatchers copy each field into a string, so onViewClicked can validate
 * without reading the views. The code button calls getCode, which posts to SENDCODE and starts a
 * 60-step countdown on mHandler. Submitting validates the fields in order and, if Alipay is
 * installed, posts them to CUSTOMERSHIMING and opens the returned string in Alipay through an
 * alipays link. When Alipay comes back with a URI containing "datatalent2", onResume or
 * onNewIntent shows the outcome and clears the URI.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.briterel.heshanghui.view.CertificationPopupWindow;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

public class VipSMActivity extends BaseTitleActivity {
    /**
     * Static reference to the latest instance, set in initView.
     */
    public static VipSMActivity smActivity;
    TextView vipSmGetYzm;
    LinearLayout vipGetcode;
    Button vipSmSumbit;
    EditText vipSmName;
    EditText vipSmSid;
    EditText vipSmTel;
    EditText vipSmYzm;
    /**
     * These start empty so that the equals("") checks in onViewClicked work before the user types
     * anything.
     */
    private String name = "";
    private String sfz = "";
    private String tel = "";
    private String yzm = "";
    private CertificationPopupWindow popupWindow;

    TextView searchHead;
    ImageView titlebarImgKefu;
    RelativeLayout titlebar;

    @Override
    protected void initView() {
        mTvTitle.setText("会员实名");
        smActivity = this;
        // The watchers have to be attached before the phone is prefilled below; otherwise tel
        // would stay empty even though the field shows the number.
        initEdittext();

        popupWindow = new CertificationPopupWindow(this);
        if (checkLogin()) {
            vipSmTel.setText(BaseApplication.loginModel.Mobile);
            // TYPE_NULL keeps the soft keyboard from opening for the prefilled phone field.
            vipSmTel.setInputType(InputType.TYPE_NULL);
        }

    }

    /**
     * 初始化控件
     */
    private void initEdittext() {
        vipSmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so name always matches the current text;
                // the other three watchers do the same for their fields.
                name = s.toString();
            }
        });
        vipSmSid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sfz = s.toString();
            }
        });
        vipSmTel.addTextChangedListener(new TextWatcher() {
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
        vipSmYzm.addTextChangedListener(new TextWatcher() {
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

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_sm_getYzm:

                // An empty phone shows a prompt and a number rejected by SomeUtil.isMobileNum
                // shows a format error; only a valid number requests a code.
                if (tel.equals("")) {
                    // Html.fromHtml wraps the error text in a white font for the field's error
                    // popup.
                    vipSmTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                } else if (SomeUtil.isMobileNum(tel)) {
                    getCode();
                } else {
                    vipSmTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                }
                break;
            case R.id.vip_sm_sumbit:
                // Checks run in this order: phone, phone format, name, code, ID number. Only the
                // first failing field gets an error; for example, a valid phone with an empty name
                // and empty code marks just the name.
                if (tel.equals("")) {
                    vipSmTel.setError(Html.fromHtml("<font color='white'>请输入手机号码</font>"));
                } else if (!SomeUtil.isMobileNum(tel)) {
                    vipSmTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                } else if (name.equals("")) {
                    vipSmName.setError(Html.fromHtml("<font color='white'>请输入姓名</font>"));
                } else if (yzm.equals("")) {
                    vipSmYzm.setError(Html.fromHtml("<font color='white'>请输入验证码</font>"));
                } else if (sfz.equals("")) {
                    vipSmSid.setError(Html.fromHtml("<font color='white'>请输入身份证号</font>"));
                } else {
                    // When every field is filled, the Alipay app's package must be installed;
                    // otherwise a dialog asks the user to install it.
                    if (SomeUtil.isInstalledOfApp(VipSMActivity.this, "com.eg.android.AlipayGphone")) {
                        goAliShiMing();
                    } else {
                        noAliDialog();
                    }
                }
                break;
        }
    }

    /***
     * 获取验证码
     */
    private void getCode() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 8);
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                displayMessage(msg);
                // The button is disabled before the countdown starts and re-enabled only when the
                // handler reaches zero, so no second code can be requested while it counts.
                vipSmGetYzm.setEnabled(false);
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

    /**
     * Seconds left on the code countdown; handleMessage decrements it and resets it to 60 when it
     * reaches zero.
     */
    private int count = 60;

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // With count at 60 the label shows 60, then 59 a second later, down to 1. The next
                // tick finds 0, sets count back to 60 and re-enables the button, so one run takes
                // about 60 seconds.
                if (count > 0) {
                    // The null checks let late ticks run without touching a view field that has
                    // been cleared.
                    if (vipSmGetYzm != null)
                        vipSmGetYzm.setText(String.format(getString(R.string.pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    if (vipSmGetYzm != null) {
                        vipSmGetYzm.setEnabled(true);
                        vipSmGetYzm.setText("发送验证码");
                    }
                }


            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /***
     * 提示未安装支付宝
     */
    private void noAliDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("请安装支付宝完成实名认证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // The dialog cannot be cancelled, so the user has to tap the confirm button to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 去实名认证
     */
    private void goAliShiMing() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idNum", sfz);
        map.put("phoneNum", tel);
        map.put("code", yzm);
        request.queryStringNo(NEWURLAPI.CUSTOMERSHIMING, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                // An empty reply means the member is already verified. Any other reply becomes the
                // url parameter of the alipays link that opens Alipay.
                if (!msg.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + msg));
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(VipSMActivity.this, "您已实名!");
                }

            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
                // A login reply shows the message and sends the user to log in.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });

    }

    /**
     * Shows the result in a dialog. On success, tapping the button also finishes this screen; on
     * failure the user stays and can try again.
     */
    private void showShiMingInfo(String message, final boolean isSuccess) {
        LD_DialogUtil.showDialog(VipSMActivity.this, "提示", message, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuccess) {
                    finish();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // Intents without the "datatalent2" marker are ignored, so a normal launch shows no
            // dialog.
            if (uri != null && uri.toString().contains("datatalent2")) {
                // Success is chosen whenever the URI text contains the character 1 anywhere;
                // otherwise the failure message is shown.
                if (uri.toString().contains("1")) {
                    showShiMingInfo("支付宝验证成功", true);
                    // Clearing the data keeps the same result from being shown again on the next
                    // onResume.
                    intent.setData(null);
                } else {
                    showShiMingInfo("支付宝验证失败", false);
                    intent.setData(null);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("Tag", "onNewIntent: " + intent.getData());
        // onNewIntent does not call setIntent, so the new URI is handled here while onResume keeps
        // reading the intent that started the screen.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null && uri.toString().contains("datatalent2")) {
                if (uri.toString().contains("1")) {
                    showShiMingInfo("支付宝验证成功", true);
                    intent.setData(null);
                } else {
                    showShiMingInfo("支付宝验证失败", false);
                    intent.setData(null);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_sm;
    }
}
