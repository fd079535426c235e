/*
 * Runs a five-step diagnosis screen for one data card. It gets the card record from the launching
 * Intent, or else through a Transfer/QueryCardInfo request, then starts MyThread, which posts a
 * tick every millis milliseconds. On each tick the handler hides one step's progress bar and fills
 * in that step's result. The binding and regional-limit checks run as separate requests at the
 * same time and only store flags, which the handler reads when it reaches cases 3 and 4. The field
 * i is the shared cursor: the handler advances it and MyThread stops once it passes 4. The retry
 * button resets the cursor and runs every request again.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class IntelligenceZd2Activity extends BaseTitleActivity {

    @BindView(R.id.zhenduan_tv_balance)
    TextView zhenduanTvBalance;
    @BindView(R.id.zhenduan_tv_recharge)
    TextView zhenduanTvRecharge;
    @BindView(R.id.zhenduan_tv_status)
    TextView zhenduanTvStatus;
    @BindView(R.id.zhenduan_tv_regain)
    TextView zhenduanTvRegain;
    @BindView(R.id.zhenduan_tv_freeze)
    TextView zhenduanTvFreeze;
    @BindView(R.id.zhenduan_tv_freeze_regain)
    TextView zhenduanTvFreezeRegain;
    @BindView(R.id.zhenduan_tv_bind)
    TextView zhenduanTvBind;
    @BindView(R.id.zhenduan_tv_unbinding)
    TextView zhenduanTvUnbinding;
    @BindView(R.id.zhenduan_tv_limit)
    TextView zhenduanTvLimit;
    @BindView(R.id.super_bar_balance)
    ProgressBar superBarBalance;
    @BindView(R.id.super_bar_status)
    ProgressBar superBarStatus;
    @BindView(R.id.super_bar_freeze)
    ProgressBar superBarFreeze;
    @BindView(R.id.super_bar_bind)
    ProgressBar superBarBind;
    @BindView(R.id.super_bar_limit)
    ProgressBar superBarLimit;
    @BindView(R.id.zhenduan_tv_super)
    TextView zhenduanTvSuper;
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;
    @BindView(R.id.zhenduan_tv_again)
    TextView zhenduanTvAgain;
    @BindView(R.id.zd_tv_quyu_info)
    TextView zdTvQuyuInfo;

    /**
     * Read from preferences once in initView and sent by onLoad. The other requests read the
     * preference again each time they build their parameters.
     */
    String phoneNum = "";
    /**
     * Card record shown by the handler and passed on to the recharge, unbinding and tips screens.
     * goRenGongJiebang and the handler dereference it, so they depend on it being set first.
     */
    LiuliangkaStatisBean bean;
    private boolean isData = false;
    /**
     * Set by checkBinding from the response's result flag. It stays false until that response
     * arrives, and case 3 of the handler branches on it.
     */
    private boolean isBind = false;
    /**
     * Set by checkDiYuXianZhi. Case 4 of the handler shows the limit text only when this is true.
     */
    private boolean isXianZhi = false;
    /**
     * Holds the server's msg on success, or the error text on login or fail. It is displayed only
     * when isXianZhi is true.
     */
    private String xianZhiInfo = "";
    /**
     * Order matters: index k in this list is the progress bar hidden by handler case k, so the
     * balance bar goes first and the limit bar goes last.
     */
    private List<ProgressBar> progressBars = new ArrayList<ProgressBar>();

    @Override
    protected void initView() {
        mTvTitle.setText("故障诊断");
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        progressBars.add(superBarBalance);
        progressBars.add(superBarStatus);
        progressBars.add(superBarFreeze);
        progressBars.add(superBarBind);
        progressBars.add(superBarLimit);
        // With no record from the caller, the animation waits until the query returns a non-null
        // record. Otherwise it starts at once with the passed record.
        if (bean == null) {
            onLoad();
        } else {
            new MyThread().start();
        }
        // These two run at the same time as the animation. If their responses arrive after the
        // fourth tick (about 3.2 s at 800 ms per tick), cases 3 and 4 show their default false
        // values.
        checkBinding();
        checkDiYuXianZhi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence2;
    }

    /**
     * Filled from the goJiebang response. type "1" picks the dialog that offers manual processing.
     */
    private String type = "", msg = "";
    /**
     * True when the binding check's msg equals one exact text. The unbinding click then offers
     * manual unbinding instead of calling goJiebang.
     */
    private boolean isNeed = false;

    /**
     * Queries the card record by PhoneNum. Only a non-null result starts a new MyThread, so on
     * failure the progress bars keep spinning and the message is shown.
     */
    private void onLoad() {
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("PhoneNum", phoneNum);
        liuLiangKaRequest.queryModel("Transfer/QueryCardInfo", LiuliangkaStatisBean.class, paramMap, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean backModel) {
                bean = backModel;
                isData = true;
                if (bean != null) {
                    new MyThread().start();
                }
            }

            @Override
            public void login(String e) {
                displayMessage(e);
            }

            @Override
            public void fail(String e) {
                displayMessage(e);
            }
        });
    }

    /**
     * Sends the self-service restore request after the user confirms in the regain dialog. Every
     * outcome closes the progress dialog and shows the server's text as it is.
     */
    private void goJieDong() {
        dialogShow();
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));

        liuLiangKaRequest.queryString("Transfer/Zhinengjiance", paramMap,
                new LiuLiangKaRequest.OnQueryStringListener() {
                    @Override
                    public void success(String o, String s) {
                        dialogDismiss();
                        displayMessage(s);
                    }

                    @Override
                    public void login(String e) {
                        dialogDismiss();
                        displayMessage(e);
                    }

                    @Override
                    public void fail(String e) {
                        dialogDismiss();
                        displayMessage(e);
                    }
                });
    }

    /**
     * Self-service unbinding. The body is JSON with phoneNum, a timestamp in seconds and a sign,
     * which is the MD5 of phone + timestamp + LiuliangkaConstant.MD5KEY concatenated as strings.
     * For example, phone 138… and time 1700000000 are hashed as "138…1700000000" followed by the
     * key.
     */
    private void goJiebang() {
        dialogShow();
        NewNetRequest<String> newNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        long l = System.currentTimeMillis() / 1000;
        params.put("timeStamp", l);
        params.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + l + LiuliangkaConstant.MD5KEY));
        JSONObject jsonObject = new JSONObject(params);
        newNetRequest.queryStringLiuliangKa(NEWURLAPI.JIECHUBANGDING, new HashMap<String, Object>(), jsonObject.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String backModel) {
                try {
                    JSONObject jsonObject = new JSONObject(backModel);
                    type = jsonObject.getString("type");
                    msg = jsonObject.getString("msg");
                    // type "1" opens a confirm dialog whose confirm button calls goRenGongJiebang.
                    // Any other type just shows msg.
                    if (type.equals("1")) {
                        LD_DialogUtil.showDialog(IntelligenceZd2Activity.this, "注意", "本月自助申请次数已达上限，是否申请人工处理（约两个工作日）？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                goRenGongJiebang();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, final int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        displayMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the progress dialog closes even when the response
                // is not valid JSON.
                dialogDismiss();
            }

            @Override
            public void login(String e) {
                dialogDismiss();
                displayMessage(e);
            }

            @Override
            public void fail(String e) {
                dialogDismiss();
                displayMessage(e);
            }
        });
    }

    /**
     * Files a manual unbinding request with the card number, bean.iccid and the login mobile. The
     * success dialog appears only when the reply equals one exact text; any other reply just
     * closes the progress dialog.
     */
    private void goRenGongJiebang() {
        dialogShow();
        NewNetRequest<String> newNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("CardNO", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("ICCID", bean.iccid);
        // Sends 0 instead of the mobile when no login model is present.
        params.put("Mobile", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.Mobile);

        newNetRequest.upLoadData(NEWURLAPI.ADDJIEBANG, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String obj) {
                if (obj.equals("成功")) {
                    LD_DialogUtil.showDialog(IntelligenceZd2Activity.this, "注意", "申请成功，约2个工作日处理完毕,请耐心等待", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                }
                dialogDismiss();
            }

            @Override
            public void login(String result) {
                displayMessage(result);
                dialogDismiss();
            }

            @Override
            public void fail(String e) {
                displayMessage(e);
                dialogDismiss();
            }
        });
    }

    /**
     * Asks Transfer/CheckPay whether recharge is allowed before leaving the screen. Success opens
     * LLKBalanceActivity with the current record, a login failure sends the user to login, and any
     * other failure shows the server text in a dialog.
     */
    private void requestCanAccount() {
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));

        liuLiangKaRequest.queryString("Transfer/CheckPay", paramMap,
                new LiuLiangKaRequest.OnQueryStringListener() {
                    @Override
                    public void success(String o, String s) {
                        startActivity(new Intent(IntelligenceZd2Activity.this, LLKBalanceActivity.class).putExtra("bean", bean));
                    }

                    @Override
                    public void login(String e) {
                        displayMessage(e);
                        gotoLogin();
                    }

                    @Override
                    public void fail(String e) {
                        LD_DialogUtil.showDialog(IntelligenceZd2Activity.this, "提示", e, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                    }
                });
    }

    /**
     * Regional-limit check, signed the same way as goJiebang. It only stores isXianZhi and
     * xianZhiInfo and shows nothing; case 4 of the handler displays them later.
     */
    private void checkDiYuXianZhi() {
        NewNetRequest<String> newNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        long l = System.currentTimeMillis() / 1000;
        params.put("timeStamp", l);
        params.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + l + LiuliangkaConstant.MD5KEY));
        JSONObject jsonObject = new JSONObject(params);
        newNetRequest.queryStringLiuliangKa(NEWURLAPI.DIYUXIANZHI, new HashMap<String, Object>(), jsonObject.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String backModel) {
                try {
                    JSONObject jsonObject = new JSONObject(backModel);
                    isXianZhi = jsonObject.getBoolean("result");
                    xianZhiInfo = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String e) {
                xianZhiInfo = e;
            }

            @Override
            public void fail(String e) {
                xianZhiInfo = e;
            }
        });
    }

    /**
     * Binding check, signed like the other JSON requests but sent through queryStringLiuliangKa2.
     * Unlike checkDiYuXianZhi, a login failure here also sends the user to the login screen.
     */
    private void checkBinding() {
        NewNetRequest<String> newNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        long l = System.currentTimeMillis() / 1000;
        params.put("timeStamp", l);
        params.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + l + LiuliangkaConstant.MD5KEY));
        JSONObject jsonObject = new JSONObject(params);
        newNetRequest.queryStringLiuliangKa2(NEWURLAPI.CHECKJIKABANGDING, new HashMap<String, Object>(), jsonObject.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String backModel) {
                try {
                    JSONObject jsonObject = new JSONObject(backModel);
                    isBind = jsonObject.getBoolean("result");
                    isNeed = jsonObject.getString("msg").equals("需手动解绑");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String e) {
                displayMessage(e);
                gotoLogin();
            }

            @Override
            public void fail(String e) {
                displayMessage(e);
            }
        });
    }


    /**
     * Index of the next step to reveal, from 0 to 4. It is written on the main thread by the
     * handler and the retry click, and read by MyThread's loop.
     */
    private int i = 0;
    // Each tick reveals the next diagnosis result, in the order of progressBars.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Setting i to the list size (5) makes MyThread's condition i <= 4 fail, so
                    // the loop ends without touching any more views.
                    if (isDestroy) {
                        i = progressBars.size();
                        break;
                    }
                    // MyThread checks i before sleeping, so one more tick can arrive after i
                    // reaches 5. This guard and the missing inner case let such a tick only
                    // advance i.
                    if (i < progressBars.size()) {
                        progressBars.get(i).setVisibility(View.GONE);
                    }
                    switch (i) {
                        case 0:
                            zhenduanTvBalance.setText(String.valueOf("￥" + bean.balance));
                            zhenduanTvRecharge.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            String status = "";
                            // Only codes 0 and 2 have labels. Any other status leaves the text
                            // empty, and only code 2 shows the restore button.
                            if (bean.status == 0) {
                                status = "正常";
                            } else if (bean.status == 2) {
                                status = "停机";
                            }
                            zhenduanTvStatus.setText(status);
                            if (bean.status == 2) {
                                zhenduanTvRegain.setVisibility(View.VISIBLE);
                            } else {
                                zhenduanTvRegain.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            zhenduanTvFreeze.setText("未冻结");
                            // The freeze-restore button is hidden when the balance is positive.
                            // With a zero or negative balance its visibility is left as it was.
                            if (bean.balance > 0) {
                                zhenduanTvFreezeRegain.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            // When bound, the unbinding button is shown in both branches. For a
                            // record with isyidong it is also relabelled; the click handler sends
                            // that case to LLBAndLLKUnbindActivity.
                            if (isBind) {
                                if (bean.isyidong) {
                                    zhenduanTvBind.setText("是");
                                    zhenduanTvUnbinding.setText("申请解冻");
                                    zhenduanTvUnbinding.setVisibility(View.VISIBLE);
                                } else {
                                    zhenduanTvUnbinding.setVisibility(View.VISIBLE);
                                    zhenduanTvBind.setText("是");
                                }
                            } else {
                                zhenduanTvUnbinding.setVisibility(View.GONE);
                                zhenduanTvBind.setText("否");
                            }
                            break;
                        case 4:
                            if (!isXianZhi) {
                                zhenduanTvLimit.setText("否");
                                zdTvQuyuInfo.setVisibility(View.INVISIBLE);
                            } else {
                                zhenduanTvLimit.setText("是");
                                zdTvQuyuInfo.setText(xianZhiInfo);
                                zdTvQuyuInfo.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    // Advancing here, on the main thread, is what moves MyThread toward its exit
                    // condition. Five ticks take i from 0 to 5.
                    i++;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.zhenduan_tv_recharge, R.id.zhenduan_tv_regain, R.id.zhenduan_tv_unbinding, R.id.zhenduan_tv_super, R.id.zhenduan_tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhenduan_tv_recharge:
                requestCanAccount();
                break;
            case R.id.zhenduan_tv_regain:
                // A non-cancelable confirm dialog, so only the two buttons close it. Confirming
                // calls goJieDong.
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定自助复机吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                goJieDong();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
                break;
            case R.id.zhenduan_tv_unbinding:
                // Three paths: isyidong records go to LLBAndLLKUnbindActivity and close this
                // screen, an isNeed result from checkBinding offers manual processing, and
                // anything else calls goJiebang.
                if (bean.isyidong) {
                    startActivity(new Intent(this, LLBAndLLKUnbindActivity.class).putExtra("bean", bean));
                    finish();
                } else {
                    if (isNeed) {
                        LD_DialogUtil.showDialog(this, "注意", "是否申请人工处理解绑（约两个工作日）？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                goRenGongJiebang();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, final int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        goJiebang();
                    }
                }
                break;
            case R.id.zhenduan_tv_super:
                startActivity(new Intent(this, OperationTipsActivity.class).putExtra("bean", bean));
                break;
            case R.id.zhenduan_tv_again:
                // Inside this loop i is the local counter. The assignment after the loop resets
                // the field cursor.
                for (int i = 0; i < progressBars.size(); i++) {
                    progressBars.get(i).setVisibility(View.VISIBLE);
                }
                i = 0;
                millis = 800;
                zhenduanTvUnbinding.setVisibility(View.GONE);
                zhenduanTvRecharge.setVisibility(View.GONE);
                zhenduanTvRegain.setVisibility(View.GONE);
                zhenduanTvFreezeRegain.setVisibility(View.GONE);
                // This refetches the record even if the screen was opened with one. The new
                // MyThread starts only when the query returns a non-null record, and the two flag
                // checks run again alongside it.
                onLoad();
                checkBinding();
                checkDiYuXianZhi();
                break;
        }
    }

    /**
     * Delay in milliseconds before each tick. With 800 the five results appear at about 0.8, 1.6,
     * 2.4, 3.2 and 4.0 seconds.
     */
    private int millis = 800;

    // Posts a tick to the handler every millis until all five steps are shown.
    class MyThread extends Thread {
        @Override
        public void run() {

            // The loop reads i, which the handler advances on the main thread. It keeps posting
            // ticks until the handler has moved i past 4.
            while (i <= 4) {
                try {
                    // The sleep comes before each post, so even the first result waits a full
                    // interval. An interrupt is logged and the loop carries on.
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }
}
