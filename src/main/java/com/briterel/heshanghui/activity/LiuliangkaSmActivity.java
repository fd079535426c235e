/*
 * Runs the real-name form for a data card: it loads explanatory HTML from the system-info
 * endpoint, collects name, ID number, phone and SMS code, and submits them to a real-name or a
 * verification endpoint. The launching intent's "type" extra picks the flow and stays fixed for
 * the activity's life. Type 1 gets its code through getQuickPin and submits through llkSubmitSm.
 * Type 2 gets its code through getCode and submits through checkSm. Text watchers keep the four
 * input strings current, and two Handlers plus a CountDownTimer drive the button countdowns.
 * onDestroy stops the pending countdown work.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NetRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiuliangkaSmActivity extends BaseTitleActivity {
    /**
     * Hold the latest text of the four inputs, written by the watchers in initEdit; they start
     * empty so the empty-string checks in onViewClicked work before the user types anything.
     */
    private String name = "", sid = "", tel = "", yzm = "";
    /**
     * Seconds left on the get-code button; mHandler counts it down and puts it back to 60 when it
     * reaches zero.
     */
    private int count = 60;
    /**
     * 1 is the card real-name flow and 2 is the check flow; any other value sets no title and
     * makes requestSmInfo load nothing into the web view.
     */
    private int type = 0;
    /**
     * When true, a successful type-1 submit shows the timed showYiDongDialog instead of finishing
     * at once.
     */
    private boolean isyidong = false;
    /**
     * Set to the current activity on every initView.
     */
    public static LiuliangkaSmActivity instance = null;
    /**
     * Extra text appended to the success message in showYiDongDialog.
     */
    private String msg;
    @BindView(R.id.liuliangbao_sm_name)
    EditText liuliangbaoSmName;
    @BindView(R.id.liuliangbao_sm_sid)
    EditText liuliangbaoSmSid;
    @BindView(R.id.liuliangbao_sm_ssid)
    TextView liuliangbaoSmSsid;
    @BindView(R.id.liuliangbao_sm_tel)
    EditText liuliangbaoSmTel;
    @BindView(R.id.liuliangbao_sm_yzm)
    EditText liuliangbaoSmYzm;
    @BindView(R.id.liuliangbao_sm_getYzm)
    TextView liuliangbaoSmGetYzm;
    @BindView(R.id.liuliangbao_sm_sumbit)
    Button liuliangbaoSmSumbit;
    @BindView(R.id.getCodeView)
    LinearLayout getCodeView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.sm_info)
    TextView smInfo;
    @BindView(R.id.tv_zysx1)
    TextView tvZysx1;
    @BindView(R.id.sm_xieyi_ll)
    LinearLayout smXieyiLl;
    @BindView(R.id.sm_ll_chk)
    LinearLayout smLlChk;
    @BindView(R.id.sm_img)
    ImageView sm_img;

    /**
     * Last system-info response, kept so the sm_info click can show its agreement HTML; it stays
     * null until requestSmInfo succeeds.
     */
    private SystemInfoModel infoModel;

    private AlertDialog dialog;
    private Button PositiveButton,PositiveButton1;
    private AlertDialog dialog1;
    private CountDownTimer downTimer;
    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_sm;
    }

    @Override
    protected void initView() {
        instance = this;
        type = getIntent().getIntExtra("type", 0);
        isyidong = getIntent().getBooleanExtra("isyidong", false);
        msg = getIntent().getStringExtra("msg");
        // Both type 1 and type 2 show the stored "phoneNum" preference as the card number.
        if (type == 1) {
            mTvTitle.setText("流量卡实名");
            liuliangbaoSmSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            liuliangbaoSmSumbit.setText("确认实名");

        }
        if (type == 2) {
            mTvTitle.setText("实名校验");
            liuliangbaoSmSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
        }
        initEdit();
        // Both branches fetch the system info; type 2 also sets up the history button and, when
        // the "isShiMing" extra is set, first prompts the user to open the type-1 flow.
        if (type != 2) {
            requestSmInfo();
        } else {
            liuliangbaoSmSumbit.setText("开始校验");
            mTvRight.setText("补卡记录");
            mTvRight.setVisibility(View.VISIBLE);
            if (getIntent().getBooleanExtra("isShiMing",false))
                showShimingDialog();
            requestSmInfo();
        }
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        startActivity(new Intent(this, CardHistoryActivity.class));
    }

    private void requestSmInfo() {
        dialogShow();
        Map<String, Object> urlParams = new HashMap<>();
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO
                , SystemInfoModel.class, urlParams,
                new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
                    @Override
                    public void success(SystemInfoModel model) {
                        dialogDismiss();
                        // The request can finish after the activity is gone; returning here keeps
                        // the callback away from the destroyed web view.
                        if (isDestroy) return;
                        if (type == 1) {
                            // A null HTML field is replaced by an empty string, so the web view is
                            // cleared rather than given null.
                            webView.loadDataWithBaseURL(null, model._liuliankashiming != null ? model._liuliankashiming : "", "text/html", "utf-8", null);
                        } else if (type == 2) {
                            webView.loadDataWithBaseURL(null, model._recardpic1 != null ? model._recardpic1 : "", "text/html", "utf-8", null);
                        }
                        infoModel = model;
                    }

                    @Override
                    public void login(String msg) {
                        dialogDismiss();
                    }

                    @Override
                    public void fail(String errorMsg) {
                        dialogDismiss();
                    }
                });
    }

    /**
     * Each watcher copies the full field text into its String field after every edit, so submit
     * and get-code read those fields instead of querying the EditTexts.
     */
    private void initEdit() {
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
            }
        };
        liuliangbaoSmName.addTextChangedListener(nameWatcher);
        TextWatcher sidWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sid = s.toString();
            }
        };
        liuliangbaoSmSid.addTextChangedListener(sidWatcher);
        TextWatcher telWatcher = new TextWatcher() {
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
        };
        liuliangbaoSmTel.addTextChangedListener(telWatcher);
        TextWatcher yzmWatcher = new TextWatcher() {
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
        };
        liuliangbaoSmYzm.addTextChangedListener(yzmWatcher);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick({R.id.liuliangbao_sm_getYzm, R.id.liuliangbao_sm_sumbit,
            R.id.sm_info, R.id.sm_ll_chk})
    public void onViewClicked(View view) {
        // Each branch checks its inputs before any network call and shows the problem as an error
        // on the field concerned.
        switch (view.getId()) {
            case R.id.liuliangbao_sm_getYzm:
                // The phone must be non-empty and pass SomeUtil.isMobileNum before a code is
                // requested; type 1 uses the session-based SMS route and every other type uses
                // getCode with form type 6.
                if (!tel.equals("")) {
                    if (SomeUtil.isMobileNum(tel)) {
                        if (type == 1) {
                            getQuickPin();
                        } else {
                            getCode(6);
                        }
                    } else {
                        liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    }
                } else {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                }
                break;
            case R.id.liuliangbao_sm_sumbit:
                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time; when all pass and type is neither 1 nor 2, nothing is sent.
                if (name.equals("")) {
                    liuliangbaoSmName.setError(Html.fromHtml("<font color='white'>请输入您的真实姓名</font>"));
                }
                else if (sid.equals("")) {
                    liuliangbaoSmSid.setError(Html.fromHtml("<font color='white'>请输入您的身份证号码</font>"));
                }
                else if (tel.equals("")) {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                }
                else if (!SomeUtil.isMobileNum(tel)) {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                } else if (yzm.equals("")) {
                    liuliangbaoSmYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                }
                else if (type == 1) {
                    llkSubmitSm();
            } else if (type == 2) {
                checkSm();
            }
                break;
            case R.id.sm_info:
                // Falls back to an empty page when the system info has not loaded yet or has no
                // agreement text.
                showExplanationDialog(infoModel != null && infoModel._llbxieyi != null ? infoModel._llbxieyi : "");
                break;
            case R.id.sm_ll_chk:
                // Flips the agreement tick and swaps its icon; within this class the flag changes
                // only the icon and is not read by the submit branch.
                isCheck = !isCheck;
                if (isCheck) {
                    sm_img.setImageResource(R.mipmap.register_selected_icon);
                } else {
                    sm_img.setImageResource(R.mipmap.register_select_default_icon);

                }
                break;
        }
    }
    /**
     * Shows the given HTML in a modal dialog whose OK button stays disabled during a short
     * countdown, so the dialog cannot be closed until the countdown ends.
     */
    private void showExplanationDialog(String url) {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_web, null, false);
        WebView webView = (WebView) root.findViewById(R.id.dialog_webView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Sizes the web view to 60% of screen height, e.g. a 1920-pixel screen gives (1920*6)/10 =
        // 1152 pixels.
        params.height = (screenHeight * 6) / 10;
        webView.setLayoutParams(params);
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view.
        webView.setWebViewClient(new WebViewClient());
        dialog1 = new AlertDialog.Builder(this).setView(root)
                .setPositiveButton("确定（5）", null).create();
        dialog1.setCancelable(false);
        dialog1.show();
        // The button is only available after show(); it is widened to fill the dialog and given
        // its own listener that dismisses on tap.
        PositiveButton1 = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) PositiveButton1.getLayoutParams();
        llp.gravity = Gravity.CENTER;
        llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        PositiveButton1.setLayoutParams(llp);
        PositiveButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        PositiveButton1.setTextColor(getResources().getColor(R.color.colorTabBlue));
        // 5500 ms rather than 5000 makes the first tick read 5, since about 5499/1000 = 5 under
        // integer division, and the labels count down through 1 before onFinish enables the
        // button.
        downTimer = new CountDownTimer(5500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button field can be reassigned by a later call, so each tick checks it is
                // set before touching it.
                if (PositiveButton1 == null) return;
                PositiveButton1.setText("确定(" + millisUntilFinished / 1000 + ")");
                PositiveButton1.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (PositiveButton1 == null) return;
                onTick(1000L);
                PositiveButton1.setText("确定" );
                PositiveButton1.setEnabled(true);
            }
        };
        downTimer.start();
    }
    private void noAliDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("请安装支付宝完成实名认证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Cannot be cancelled; its only button opens a new instance of this activity in the type-1
     * real-name flow.
     */
    private void showShimingDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("您的流量卡未实名")
                .setPositiveButton("去实名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(
                                LiuliangkaSmActivity.this,LiuliangkaSmActivity.class)
                                .putExtra("type", 1));

                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Sends the check request; the JSON body carries the card number, inputs, timestamp and sign,
     * while Mobile and Pin travel as separate parameters.
     */
    private void checkSm() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        // The timestamp is in seconds and is used both as a field and inside the sign, so the two
        // always match.
        long timeStamp = System.currentTimeMillis() / 1000;
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        urlParams.put("name", name);
        urlParams.put("idNum", sid);
        urlParams.put("realPhone", tel);
        urlParams.put("timeStamp", timeStamp);
        // The sign is the MD5 of the card number, name, ID, phone, timestamp and key concatenated
        // in exactly this order; changing the order or any field's text changes the sign.
        String sign = SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + name + sid + tel + timeStamp + LiuliangkaConstant.MD5KEY);
        urlParams.put("sign", String.valueOf(sign));
        JSONObject json = new JSONObject(urlParams);
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", tel);
        params.put("Pin", yzm);
        request.upLoadDataLiuliangKa(NEWURLAPI.CHECKSHIMINGINFO, params, json.toString(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String userId) {
                // On success the entered ID number and name are passed on to LLKPostInfoActivity
                // and this screen closes.
                startActivity(new Intent(LiuliangkaSmActivity.this, LLKPostInfoActivity.class)
                        .putExtra("IdCard", sid)
                        .putExtra("UserName", name)
                );
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String errorMsg) {
                dialogDismiss();
                displayMessage(errorMsg);
            }
        });
    }

    private void showYiDongDialog() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Starts with the button reading 5 and with no click listener, so taps do nothing until
        // handler re-enables it.
        dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("实名认证成功，"+msg)
                .setPositiveButton("确定（5）", null).create();
        dialog.setCancelable(false);
        dialog.show();
        PositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        PositiveButton.setOnClickListener(null);
        // The first message arrives after one second carrying the value 5; handler then counts
        // down from it.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = 5;
        handler.sendMessageDelayed(message,1000);
    }

    /**
     * Counts down the showYiDongDialog button: each message shows its value and, when msg.what is
     * 1 and the value is still 0 or more, queues the next one a second later with the value one
     * smaller. Trace: 5, 4, 3, 2, 1, 0 appear a second apart, then -1 sets the plain label and a
     * listener that dismisses the dialog and finishes the activity, and no further message is
     * sent.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = (int)msg.obj;
            if (i >= 0) {
                PositiveButton.setText("确定（" + i + "）");
                // Setting a null listener replaces the dialog's default dismiss behaviour, so taps
                // during the countdown do nothing.
                PositiveButton.setOnClickListener(null);
            } else {
                PositiveButton.setText("确定");
                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
            if (msg.what == 1){
                Message message = Message.obtain();
                message.what = 1;
                message.obj = i-1;
                if (i >= 0) {
                    sendMessageDelayed(message,1000);
                }
            }
        }
    };


    /**
     * Submits the type-1 real-name data; sessionId must come from the latest getQuickPin call,
     * since it ties the code to the SMS that was sent, and it also enters the sign.
     */
    private void llkSubmitSm() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("cardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        urlParams.put("smsCode", yzm);
        urlParams.put("name", name);
        urlParams.put("idNum", sid);
        urlParams.put("phoneNum", tel);
        urlParams.put("sessionId", sessionId);
        long timeStamp = System.currentTimeMillis() / 1000;
        urlParams.put("timeStamp", timeStamp);
        // The sign order differs from checkSm's: card number, timestamp, sessionId, code, name,
        // ID, phone, then the key.
        String sign = SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + timeStamp + sessionId + yzm + name + sid + tel + LiuliangkaConstant.MD5KEY);
        urlParams.put("sign", sign);
        JSONObject json = new JSONObject(urlParams);
        request.upLoadDataLiuliangKa(NEWURLAPI.SHIMING, urlParams, json.toString(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String userId) {
                dialogDismiss();
                // When isyidong is set the activity stays open for the timed dialog, which
                // finishes it later; otherwise it closes straight away.
                if (isyidong) {
                    showYiDongDialog();
                } else {
                    displayMessage("实名成功");
                    finish();
                }
                // Marks the card as bound and posts a refresh event so other screens can reload; a
                // failure writes false, while a login response leaves the stored value unchanged.
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
                EventBus.getDefault().post(new LiuliangKaRefreshEvent());
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String errorMsg) {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                dialogDismiss();
                displayMessage(errorMsg);
            }
        });
    }

    /**
     * Empty until getQuickPin runs; each new code request replaces it, so only the most recent SMS
     * matches a submit.
     */
    private String sessionId = "";

    private void getQuickPin() {
        dialogShow();
        // The phone number followed by the current millisecond time, so repeated requests for the
        // same number get different ids.
        sessionId = tel+System.currentTimeMillis();
        LogUtil.d("sessionID",sessionId);
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", tel);
        // The four-digit code from randNumber is put into the SMS text here; the code is not kept
        // on this object, so any check of it must rely on the sessionId sent alongside.
        params.put("sms", "【流量达人】" + "您好，你的验证码是：" + randNumber());
        params.put("sender", "app");
        params.put("sessionId", sessionId);
        params.put("sysNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        NetRequest request = new NetRequest<>();
        request.upLoadData("SendMessage", params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                dialogDismiss();
                displayMessage("发送成功");
                // The button stays disabled until mHandler's countdown ends and turns it back on.
                liuliangbaoSmGetYzm.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });

    }

    private boolean isCheck = false;

    /**
     * Builds four independent random digits from 0 to 9, e.g. "0374"; leading zeros are kept
     * because the digits are appended as text.
     */
    private String randNumber() {
        StringBuilder code = new StringBuilder();
        int rand = 4;
        for (int i = 0; i < rand; i++) {
            code.append(String.valueOf(new SecureRandom().nextInt(10)));
        }
        return code.toString();
    }

    /**
     * 倒计时功能
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message with what 1 shows the current count and queues the next one a second
            // later; from 60 this shows 60 down to 1, then resets count and turns the button back
            // on. Returning false also passes the message on to the Handler's own handleMessage.
            if (msg.what == 1) {
                if (count > 0) {
                    // The view may already be gone when a delayed message arrives, so it is
                    // checked before each update.
                    if (liuliangbaoSmGetYzm != null) {

                        liuliangbaoSmGetYzm.setText(String.format(getString(R.string.pin_time), count));
                    }
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    if (liuliangbaoSmGetYzm != null) {

                        liuliangbaoSmGetYzm.setEnabled(true);
                        liuliangbaoSmGetYzm.setText("发送验证码");
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending get-code countdown and cancels the dialog timer, so neither fires
        // after destruction.
        mHandler.removeMessages(1);
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * 获取验证码
     */

    private void getCode(int FormType) {
        // Requests a code by phone number and form type; on success the server's message is shown
        // and the same 60-second countdown as getQuickPin starts. No progress dialog is shown for
        // this call.
        NewNetRequest newNetRequest = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();

        params.put("Mobile", tel);
        params.put("FormType", FormType);

        newNetRequest.upLoadData(NEWURLAPI.SENDCODE, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {

                displayMessage(result);
                liuliangbaoSmGetYzm.setEnabled(false);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void fail(String errorMsg) {
                displayMessage(errorMsg);
            }

            @Override
            public void login(String msg) {

            }
        });
    }

}
