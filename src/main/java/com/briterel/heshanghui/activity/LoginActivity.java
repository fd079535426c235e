/*
 * Runs the phone-number login screen, with a password mode and an SMS-code mode, plus WeChat and
 * QQ sign-in through the Umeng share SDK. Text watchers copy the two input boxes into the tel and
 * psd fields, and the click handler checks those fields before it starts a request. Sending a code
 * starts a Handler countdown that keeps the resend button disabled until the count reaches zero.
 * Every successful login takes the same path: save the LoginModel to preferences and to
 * BaseApplication, save the token, post EventBus refresh events, return RESULT_OK and finish. A
 * failed third-party login goes to BindPhoneActivity instead.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.event.UpdateClientIDRefreshEvent;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;
import butterknife.OnClick;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * ButterKnife injects the view fields below by their layout ids, so they stay null until
     * binding has run.
     */
    @Bind(R.id.constraint)
    ConstraintLayout constraint;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.login_tvnormal)
    TextView loginTvnormal;
    @Bind(R.id.login_tvquick)
    TextView loginTvquick;
    @Bind(R.id.login_tvsendmsg)
    TextView loginTvsendmsg;
    @Bind(R.id.login_edt_tel)
    EditText loginEdtTel;
    @Bind(R.id.login_edt_psd)
    EditText loginEdtPsd;
    @Bind(R.id.login_forget)
    TextView loginForget;
    @Bind(R.id.login_login)
    TextView loginLogin;
    @Bind(R.id.login_wechat)
    ImageView loginWechat;
    @Bind(R.id.login_qq)
    ImageView loginQq;
    @Bind(R.id.quick_selecter)
    View quick_selecter;
    @Bind(R.id.normal_selecter)
    View normal_selecter;
    /**
     * tel and psd hold the latest contents of the phone and password or code boxes. The text
     * watchers set them, so validation reads them and not the EditTexts.
     */
    private String tel = "";
    private String psd = "";
    /**
     * Seconds left in the resend countdown. It starts at 60 and goes back to 60 when the countdown
     * ends, so every send gets a full countdown.
     */
    private int count = 60;

    /**
     * Static reference to the most recently initialized instance, assigned in initView.
     */
    public static LoginActivity loginActivity;
    // Counts down the verification code resend button once per second
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    loginTvsendmsg.setText(String.format(getString(R.string.login_pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    loginTvsendmsg.setEnabled(true);
                    loginTvnormal.setEnabled(true);
                    loginTvsendmsg.setText("发送验证码");
                }

            }
            return false;
        }
    });
    private boolean isLoginQuick = false;
    boolean isOpenAuth = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from touching views after destroy. Setting
        // mHandler to null is what getQuickPin's success callback checks, so a late server reply
        // cannot start a new countdown.
        mHandler.removeMessages(1);
        mHandler = null;
    }

    private void initListener() {
        // The watchers update the fields after every edit. Because of that, setText(null) during a
        // mode switch also resets psd to an empty string.
        loginEdtTel.addTextChangedListener(new TextWatcher() {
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
        loginEdtPsd.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    protected void initView() {
        loginActivity = this;

        // Clones the layout's constraints and pushes the back button down by the status bar
        // height, so it sits below the status bar.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraint);
        set.setMargin(imgBack.getId(), ConstraintSet.TOP, LD_SystemUtils.getStatusBarHeight(this));
        set.applyTo(constraint);
        // Posted so it runs after layout, when getWidth returns the measured width of each tab
        // label. Each underline is its label width plus 36 px. The quick underline starts fully
        // transparent to match the default password mode, since isLoginQuick starts false.
        loginTvnormal.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams quickLayoutParams = normal_selecter.getLayoutParams();
                quickLayoutParams.width = loginTvnormal.getWidth() + 36;
                normal_selecter.setLayoutParams(quickLayoutParams);
                ViewGroup.LayoutParams layoutParams = quick_selecter.getLayoutParams();
                layoutParams.width = loginTvquick.getWidth() + 36;
                quick_selecter.setLayoutParams(layoutParams);
                quick_selecter.setAlpha(0);
            }
        });
        initListener();
    }

    /**
     * One handler serves every clickable view and switches on the view id. Validation failures
     * return early and show the error on the field.
     */
    @OnClick({R.id.img_back, R.id.login_normal, R.id.login_quick, R.id.login_tvsendmsg, R.id.login_forget, R.id.login_login, R.id.login_wechat, R.id.login_qq, R.id.login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                // Leaving without a login only posts a CartRefreshEvent when
                // BaseApplication.loginModel is still null.
                if (BaseApplication.loginModel == null) {
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;
            // Password mode: a masked text box limited to 16 characters, with the send-code button
            // hidden. The box is cleared so a half-typed code is not kept as a password.
            case R.id.login_normal://普通登录
                loginTvnormal.setTextColor(ContextCompat.getColor(this, R.color.black_dark));
                loginTvquick.setTextColor(ContextCompat.getColor(this, R.color.placeholercolor));
                loginTvnormal.setTextSize(22);
                loginTvquick.setTextSize(20);
                loginTvsendmsg.setVisibility(View.GONE);
                loginEdtPsd.setHint(getString(R.string.login_password_nulls));
                loginEdtPsd.setInputType(InputType.TYPE_CLASS_TEXT);
                loginEdtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                loginEdtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                loginEdtPsd.setText(null);
                // Underlines fade only when the mode really changes, so tapping the active tab
                // again does not animate.
                if (isLoginQuick) {
                    quick_selecter.animate().alpha(0).setDuration(350).start();
                    normal_selecter.animate().alpha(1).setDuration(350).start();
                }
                isLoginQuick = false;
                break;
            // Code mode: digits only, limited to 4, shown in plain text, with the send-code button
            // visible. The box is cleared so the fields do not mix.
            case R.id.login_quick://快速登录
                if (!isLoginQuick) {
                    quick_selecter.animate().alpha(1).setDuration(350).start();
                    normal_selecter.animate().alpha(0).setDuration(350).start();
                }
                loginTvnormal.setTextColor(ContextCompat.getColor(this, R.color.placeholercolor));
                loginTvquick.setTextColor(ContextCompat.getColor(this, R.color.black_dark));
                loginTvnormal.setTextSize(20);
                loginTvquick.setTextSize(22);
                loginTvsendmsg.setVisibility(View.VISIBLE);
                loginEdtPsd.setHint(getString(R.string.login_code_nulls));
                loginEdtPsd.setInputType(InputType.TYPE_CLASS_NUMBER);
                loginEdtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                loginEdtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginEdtPsd.setText(null);
                isLoginQuick = true;
                break;
            case R.id.login_tvsendmsg://发送短信
                // The empty check comes before the format check, so an empty box gets the
                // "required" message and not the "invalid number" one. Errors are wrapped in a
                // white font tag so the popup text renders white.
                if (SomeUtil.isStrNull(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                    return;
                }
                getQuickPin();
                break;
            case R.id.login_forget://忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_login://登录
                if (SomeUtil.isStrNull(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                    return;
                }
                // The missing-input message follows the current mode: a code prompt in quick mode,
                // a password prompt otherwise.
                if (SomeUtil.isStrNull(psd)) {
                    if (isLoginQuick) {
                        loginEdtPsd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_code_nulls) + "</font>"));
                    } else {
                        loginEdtPsd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_password_nulls) + "</font>"));
                    }

                    return;
                }
                // The mode picks both the endpoint and the parameter name that telLogin puts the
                // secret under. "Pin" also tells telLogin to send the value unhashed.
                if (isLoginQuick) {
                    telLogin(NEWURLAPI.MOBILELOGIN, "Pin");
                } else {
                    telLogin(NEWURLAPI.USERLOGIN, "Password");
                }
                break;
            case R.id.login_wechat://微信登录
                // The SDK authorization runs only when the client app is installed. Otherwise a
                // toast is shown and nothing else happens.
                if (checkIsInstallWechat()) {
                    thirdWEIXINLogin();
                } else {
                    ToastUtil.showShortToast(this, "您还未安装微信");
                }
                break;
            case R.id.login_qq:
                if (checkIsInstallQQ()) {
                    thirdQQLogin();
                } else {
                    ToastUtil.showShortToast(this, "您还未安装QQ");
                }
                break;
            case R.id.login_register://立即注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Turns a pixel size into scaled pixels by dividing by the font scale. Adding 0.5 before the
     * int cast rounds to the nearest whole value, so 45 px at a scaledDensity of 2.0 gives 22.5 +
     * 0.5 = 23.
     */
    public int px2sp(float pxValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * dip转换为px
     */
    public float dip2px(float dip) {
        // applyDimension multiplies dip by the display density, so 10 dip on a density-3.0 screen
        // gives 30 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, dm);
    }

    /**
     * 获取验证码
     */
    private void getQuickPin() {
        // Asks the server to text a code to the current tel. FormType is sent as 2, and sessionId
        // is the current time in milliseconds, so each request carries a new value.
        NewNetRequest<String> pinRequest = new NewNetRequest<>();
        Map<String, Object> pinParam = new HashMap<>();
        pinParam.put("Mobile", tel);
        pinParam.put("FormType", 2);
        pinParam.put("sessionId", System.currentTimeMillis());
        pinRequest.upLoadData(NEWURLAPI.SENDCODE, pinParam, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // mHandler is null only after onDestroy, so a reply that arrives after the screen
                // closes is ignored.
                if (mHandler == null) {
                    return;
                }
                displayMessage(msg);
                // The button is disabled before the first tick, and sendEmptyMessage runs that
                // tick at once, so the 60 shows without a one-second gap.
                loginTvsendmsg.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String msg) {
                // A failed send leaves the button enabled and starts no countdown, so the user can
                // try again.
                displayMessage(msg);

            }

            @Override
            public void login(String msg) {

            }
        });
    }

    /**
     * 手机号登录(密码或验证码)
     */
    private void telLogin(final String loginUrl, final String passType) {
        // The progress dialog shown here is dismissed in all three callbacks, so it never stays on
        // screen after a reply.
        dialogShow();
        NewNetRequest<LoginModel> loginRequest = new NewNetRequest<>();
        Map<String, Object> loginParam = new HashMap<>();
        loginParam.put("Mobile", tel);
        // A code is sent as typed. A password is sent as the MD5 of "TPSHOP" followed by the
        // password, so the server receives only the hash.
        if (passType.equals("Pin")) {
            loginParam.put(passType, psd);
        } else {
            loginParam.put(passType, SomeUtil.getMD5ofStr("TPSHOP" + psd));
        }
        // The stored ClientID goes with the login, or an empty string when none has been saved.
        loginParam.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        loginRequest.queryModel(loginUrl, LoginModel.class, loginParam, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel dataModel) {
                dialogDismiss();
                // The model is saved to preferences and to the BaseApplication static, and the
                // token is saved on its own key. This happens before the events are posted, so
                // subscribers that read the login state already see the new user.
                LD_PreferencesUtil.setObject("loginModel", dataModel);
                BaseApplication.loginModel = dataModel;
                LD_PreferencesUtil.saveStringData("Token", dataModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                // Only phone login posts UpdateClientIDRefreshEvent; the QQ and WeChat paths post
                // the other four events.
                EventBus.getDefault().post(new UpdateClientIDRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                // RESULT_OK tells a caller that used startActivityForResult that a login happened
                // before this screen closed.
                setResult(RESULT_OK);
                finish();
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

    private void thirdQQLogin() {
        // getPlatformInfo authorizes with QQ and returns the user profile as a string map in
        // onComplete. That callback only arrives if onActivityResult forwards results to
        // UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    LogUtil.i("QQcanshu", "QQ参数---" + entry.getKey() + ": " + entry.getValue());

                }
                // The QQ profile is read from the "uid", "name", "iconurl" and "unionid" keys.
                // Only these four are passed on to the server login.
                String openId = map.get("uid");
                String accessToken = map.get("accesstoken");
                String name = map.get("name");
                String sex = map.get("gender");//性别(男和女)
                String headpic = map.get("iconurl");
                LogUtil.d("iconurl", headpic);
                String unionId = map.get("unionid");
                thirdLoginQQData(openId, unionId, headpic, name);
                // This toast shows as soon as the server request is started, before its reply, so
                // it reports only that QQ authorization finished.
                ToastUtil.showShortToast(LoginActivity.this, "qq登录成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError: " + throwable.toString());
                Log.d(TAG, "onError: " + throwable.toString());
                ToastUtil.showShortToast(LoginActivity.this, throwable.toString());

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    private void thirdWEIXINLogin() {
        // Same flow as the QQ login, but the WeChat map is read from "openid" and not "uid".
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("endingocean", "微信登录启动");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.i("endingocean", "微信登录成功");
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    Log.i(LoginActivity.class.getSimpleName(), "微信参数---" + entry.getKey() + ": " + entry.getValue());
                }
                String openId = map.get("openid");
                String unionid = map.get("unionid");
                String accessToken = map.get("accessToken");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconUrl = map.get("iconurl");
                thirdLoginWXData(openId, unionid, iconUrl, name);
                // As with QQ, this toast reflects only the WeChat authorization, not the server
                // login started just before it.
                ToastUtil.showShortToast(LoginActivity.this, "微信登录成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showShortToast(LoginActivity.this, throwable.toString());
                Log.d(TAG, "onError: " + throwable.toString());
                Log.d(TAG, "onError: " + throwable.toString());
                Log.d(TAG, "i: " + i);
                Log.i("endingocean", "微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.i("endingocean", "微信登录取消");
            }
        });
    }

    /**
     * 第三方登录QQ
     */
    private void thirdLoginQQData(final String openId, final String unionId, final String headPic, final String nickName) {
        // Sends the QQ identity, avatar and nickname to the QQ login endpoint. The key "Uinionid"
        // is sent exactly as written.
        dialogShow();
        NewNetRequest<LoginModel> thirdLoginRequest = new NewNetRequest<>();
        Map<String, Object> loginParam = new HashMap<>();
        loginParam.put("QQOpenID", openId);
        loginParam.put("HeadPic", headPic);
        loginParam.put("NickName", nickName);
        loginParam.put("Uinionid", unionId);
        loginParam.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        thirdLoginRequest.queryModel(NEWURLAPI.QQLOGIN, LoginModel.class, loginParam, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel dataModel) {
                dialogDismiss();
                // Success runs the same persistence and event sequence as telLogin, except that
                // UpdateClientIDRefreshEvent is not posted.
                LD_PreferencesUtil.setObject("loginModel", dataModel);
                BaseApplication.loginModel = dataModel;
                LD_PreferencesUtil.saveStringData("Token", dataModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                // After any failure the user goes to BindPhoneActivity with loginType 0 and the QQ
                // identity, so they can link a phone number. This screen then closes.
                dialogDismiss();
                displayMessage(msg);
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class)
                        .putExtra("loginType", 0)
                        .putExtra("openId", openId)
                        .putExtra("HeadPic", headPic)
                        .putExtra("NickName", nickName)
                        .putExtra("Uinionid", unionId));
                finish();
            }
        });
    }

    /**
     * 第三方登录微信
     */
    private void thirdLoginWXData(final String openId, final String unionId, final String headPic, final String nickName) {
        // The WeChat twin of thirdLoginQQData: the id goes under "WXOpenID" to the WeChat
        // endpoint, and every other parameter is the same.
        dialogShow();
        NewNetRequest<LoginModel> thirdLoginRequest = new NewNetRequest<>();
        Map<String, Object> loginParam = new HashMap<>();
        loginParam.put("WXOpenID", openId);
        loginParam.put("HeadPic", headPic);
        loginParam.put("NickName", nickName);
        loginParam.put("Uinionid", unionId);
        loginParam.put("ClientId", LD_PreferencesUtil.getStringData("ClientID", ""));
        thirdLoginRequest.queryModel(NEWURLAPI.WXLOGIN, LoginModel.class, loginParam, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel dataModel) {
                dialogDismiss();
                LD_PreferencesUtil.setObject("loginModel", dataModel);
                BaseApplication.loginModel = dataModel;
                LD_PreferencesUtil.saveStringData("Token", dataModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                // On failure the user goes to BindPhoneActivity with loginType 1, which tells that
                // screen the identity came from WeChat and not QQ, and this screen closes.
                dialogDismiss();
                displayMessage(msg);
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class)
                        .putExtra("loginType", 1)
                        .putExtra("openId", openId)
                        .putExtra("HeadPic", headPic)
                        .putExtra("NickName", nickName)
                        .putExtra("Uinionid", unionId));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the Umeng SDK, which needs it to finish the QQ and
        // WeChat authorization and call the listeners above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public boolean checkIsInstallWechat() {
        // Asks the SDK whether the WeChat client is installed on the device. The check runs before
        // any WeChat authorization starts.
        return UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);
    }

    public boolean checkIsInstallQQ() {
        return UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.QQ);
    }

}
