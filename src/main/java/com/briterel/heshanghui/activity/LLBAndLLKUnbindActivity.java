/*
 * Shows whether the user's device and card are bound, and lets the user act on that state.
 * initView reads the card bean from the intent, then checkBinding asks the server. Its reply fills
 * isBind, isNeed and bingDingInfo and sets the icon, the status text, the info HTML and the apply
 * button's label. A click on that button goes through onViewClicked, which opens
 * LiuliangkaSmActivity for bean.isyidong cards. For bound cards it calls goJiebang for
 * self-service unbinding, or goRenGongJiebang after the user confirms a manual request. Otherwise
 * it closes the screen. onViewClicked depends on state that checkBinding sets, so before the reply
 * arrives it sees isBind as false.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen layout comes from getLayoutId, and the base class shows the title set in initView.
 */
public class LLBAndLLKUnbindActivity extends BaseTitleActivity {


    /**
     * These view fields are assigned and cleared by LLBAndLLKUnbindActivity_ViewBinding, not by
     * this class.
     */
    ImageView unbindImgLogo;
    TextView unbindTvStatus;
    LinearLayout big;
    TextView unbindTvInfo;
    TextView unbindTvApply;
    RelativeLayout titlebar;

    private String iccid = "";
    private boolean isBind = false;
    private boolean isNeed = false;//是否需要手动解绑
    private String type = "";
    private String msg = "";
    /**
     * Stays null until a successful binding reply has been parsed.
     */
    private String bingDingInfo;
    private LiuliangkaStatisBean bean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_and_llk_unbind;
    }


    @Override
    protected void initView() {
        mTvTitle.setText("机卡解绑");
        // The bean must be passed under the key "bean": later code reads bean.isyidong, bean.iccid
        // and bean.isShiming with no null check.
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        checkBinding();

    }

    /**
     * 查询绑定状态
     */
    private void checkBinding() {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<String>();

        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        // The timestamp is in whole seconds, so 12345678 ms becomes 12345, and the same value goes
        // into both the map and the signed string.
        long l = System.currentTimeMillis() / 1000;
        map.put("timeStamp", l);
        // The sign is the MD5 of phone number, then timestamp, then the shared key, concatenated
        // in that order; goJiebang builds the identical body.
        map.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + l + LiuliangkaConstant.MD5KEY));
        JSONObject json = new JSONObject(map);
        // The query parameters are empty; the signed JSON goes as the request body.
        request.queryStringLiuliangKa2(NEWURLAPI.CHECKJIKABANGDING, new HashMap<String, Object>(), json.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // Fields are read in order, so a missing key leaves the later fields with
                    // their previous values; the UI below still runs with whatever was set.
                    isBind = json.getBoolean("result");
                    bingDingInfo = json.getString("msg2");
                    // isNeed is true only when msg equals that exact text, which sends
                    // onViewClicked to the manual-unbind confirmation.
                    isNeed = json.getString("msg").equals("需手动解绑") ? true : false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isBind) {
                    unbindImgLogo.setImageResource(R.mipmap.unbind_icon_unbound);
                    unbindTvStatus.setText("您的机卡已绑定");
                } else {
                    unbindImgLogo.setImageResource(R.mipmap.unbind_icon_bind);
                    unbindTvStatus.setText("您的机卡未绑定");
                }

                // The label order matches the branch order in onViewClicked: the isyidong check
                // comes first, then isBind, then the default that closes the screen.
                if (bean.isyidong) {
                    unbindTvApply.setText("申请补卡");
                } else if (isBind) {
                    unbindTvApply.setText("申请解绑");
                } else {
                    unbindTvApply.setText("返回");
                }
                unbindTvInfo.setText(Html.fromHtml(bingDingInfo));
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                // An expired session shows the server message and goes to login instead of
                // updating the screen.
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
                dialogDismiss();
            }
        });

    }

    /**
     * Called by the apply button's click listener set in the view binding.
     */
    public void onViewClicked() {
        if (bean.isyidong) {
            // Type 2 is passed, and isShiMing is true only when bean.isShiming equals that exact
            // text.
            startActivity(new Intent(LLBAndLLKUnbindActivity.this, LiuliangkaSmActivity.class)
                    .putExtra("type", 2)
                    .putExtra("isShiMing", bean.isShiming.equals("未实名")));
        } else if (isBind) {
            // Cards flagged by the server for manual handling need a confirmation before the
            // manual request is sent; the cancel button only closes the dialog.
            if (isNeed) {
                LD_DialogUtil.showDialog(this, "注意", "是否申请人工处理解绑（约两个工作日）？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goRenGongJiebang();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else {
                goJiebang();
            }
        } else {
            // Unbound cards, and clicks made before checkBinding has answered, just close the
            // screen.
            finish();
        }


    }

    /**
     * 解绑
     */
    private void goJiebang() {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<String>();

        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        long l = System.currentTimeMillis() / 1000;
        map.put("timeStamp", l);
        map.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + l + LiuliangkaConstant.MD5KEY));
        JSONObject json = new JSONObject(map);
        // A type of "1" means the monthly self-service limit was reached, so the user is offered
        // the manual request; any other type shows the server's msg.
        request.queryStringLiuliangKa(NEWURLAPI.JIECHUBANGDING, new HashMap<String, Object>(), json.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    type = json.getString("type");
                    msg = json.getString("msg");
                    if (type.equals("1")) {
                        LD_DialogUtil.showDialog(LLBAndLLKUnbindActivity.this, "注意", "本月自助申请次数已达上限，是否申请人工处理（约两个工作日）？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goRenGongJiebang();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        displayMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try/catch, so the progress dialog is closed even when the reply
                // isn't valid JSON.
                dialogDismiss();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    /**
     * 人工解绑
     */
    private void goRenGongJiebang() {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<String>();
        HashMap<String, Object> map = new HashMap<>();
        // The stored phone number goes in as CardNO, and the card's ICCID comes from the intent
        // bean.
        map.put("CardNO", LD_PreferencesUtil.getStringData("phoneNum", ""));
        map.put("ICCID", bean.iccid);
        // With no login model, Mobile is sent as Integer 0.
        map.put("Mobile", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.Mobile);
        request.upLoadData(NEWURLAPI.ADDJIEBANG, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                // The confirmation dialog appears only when the result is exactly that text; any
                // other successful result just closes the progress dialog.
                if (result.equals("成功")) {
                    LD_DialogUtil.showDialog(LLBAndLLKUnbindActivity.this, "注意", "申请成功，约2个工作日处理完毕,请耐心等待", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
                dialogDismiss();
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                dialogDismiss();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
                dialogDismiss();
            }
        });
    }

}
