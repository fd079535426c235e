/*
 * Shows the state of the card whose number is stored in the "phoneNum" preference and routes taps
 * to that card's other screens. initView either sends the user to the card picker when no number
 * is stored, or loads card info and the recharge model; it also loads the ad slider.
 * requestCardInfo fills model and sets isOk and cardDestroy, which onViewClicked checks before
 * routing any tap. initInfo writes the model into the labels and stores the real-name result in
 * the "phoneNumbindPhone" preference, which gates most buttons. A LiuliangKaRefreshEvent clears
 * the shown data and reruns both card requests.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaDialogEvent;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.CardStatusModel;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.MainUiModel;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.view.HPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiuliangKaActivity extends BaseTitleActivity {


    private static final String TAG = "LiuliangKaActivity";
    @BindView(R.id.liuliangKa_smTxt)
    TextView liuliangKaSmTxt;
    @BindView(R.id.liuliangKa_sm_Ll)
    LinearLayout liuliangKaSmLl;
    @BindView(R.id.liuliangKa_account_txt)
    TextView liuliangKaAccountTxt;
    @BindView(R.id.liuliangKa_apn_txt)
    TextView liuliangKaKfTxt;
    @BindView(R.id.liuliangKa_buy_txt)
    TextView liuliangKaBuyTxt;
    @BindView(R.id.liuliangKa_flow_recharge_txt)
    TextView liuliangKaFlowRechargeTxt;
    @BindView(R.id.liuliangKa_freezeTxt)
    TextView liuliangKaFreezeTxt;
    @BindView(R.id.liuliangKa_freeze_ll)
    LinearLayout liuliangKaFreezeLl;
    @BindView(R.id.liuliangKa_used_txt)
    TextView liuliangKa_used_txt;
    @BindView(R.id.liuliangKa_problem_txt)
    TextView liuliangKaProblemTxt;
    @BindView(R.id.liuliangKA_usedTxt)
    TextView liuliangKaUsed;
    @BindView(R.id.imgLogo)
    CircleImageView imgLogo;
    @BindView(R.id.liuliangKa_ssid)
    TextView liuliangKaSsid;
    @BindView(R.id.liuliangKa_stateTxt)
    TextView liuliangKaStateTxt;
    @BindView(R.id.liuliangKa_change_LL)
    LinearLayout liuliangKaChangeLL;
    @BindView(R.id.llkSlider)
    SliderLayout llkSlider;
    @BindView(R.id.liuliangKA_ICCID)
    TextView liuliangKaICCID;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.liuliangKa_img)
    ImageView liuliangKaImg;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    /**
     * Set only when initView opens the picker because no card number is stored; onRestart reads it
     * to close this screen if the user comes back still without a number.
     */
    private boolean isGoSelect = false;
    /**
     * True only after the card-info request fails with exactly the message "卡已销户"; success or
     * login callbacks reset it. While true, onViewClicked allows only the kf, problem and change
     * buttons.
     */
    private boolean cardDestroy = false;
    private String tips = "当前卡已被销户，请重新选择卡";
    /**
     * Filled by requestMainUi and null until that call succeeds; the recharge button does nothing
     * while it is null.
     */
    private MainUiModel mainUiModel;
    private HPopupWindow ppw;
    /**
     * Cleared when a card-info request starts and set by every callback, so taps are refused only
     * while loading, not after a failure.
     */
    private boolean isOk = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangka;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("流量卡");
        refreshLayout.setEnableLoadMore(false);
        //初始化卡号
        if (LD_PreferencesUtil.getStringData("phoneNum", "").equals("")) {
            isGoSelect = true;
            startActivity(new Intent(this, LiuliangKaGLActivity.class).putExtra("type", 1));
        } else {
            liuliangKaSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            requestMainUi();
            requestCardInfo();
        }
        // Pull-to-refresh reloads only the card info; mainUiModel is reloaded only by initView and
        // the refresh event.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestCardInfo();
            }
        });
        // Integer math multiplies before dividing, so a 1080 px wide screen gives 1080 * 2 / 5 =
        // 432 px of slider height.
        llkSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(this) * 2 / 5;
        requestAdPic();
    }

    private void requestAdPic() {
        NewNetRequest<HomeAdPicList> picListNewNetRequest = new NewNetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("AdType", 6);
        picListNewNetRequest.queryList(NEWURLAPI.ADPICLIST, HomeAdPicList.class, param, new NewNetRequest.OnQueryListListener<HomeAdPicList>() {

            @Override
            public void success(List<HomeAdPicList> data) {
                // The response can arrive after the screen is gone, so the views are left
                // untouched then.
                if (isDestroy) {
                    return;
                }
                initLlkSlider(data);
                // A single ad stops cycling; any other count, including an empty list, starts
                // auto-cycling.
                if (data.size() == 1) {
                    llkSlider.stopAutoCycle();
                } else {
                    llkSlider.startAutoCycle();
                }
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void login(String msg) {

            }
        });
    }

    private void initLlkSlider(final List<HomeAdPicList> homeAdPicLists) {
        // Clears earlier slides so a repeated load does not append duplicates.
        llkSlider.removeAllSliders();
        for (int i = 0; i < homeAdPicLists.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(homeAdPicLists.get(i)._picpath);
            // The loop index is copied into a final local so each slide's listener opens its own
            // ad's _pictype and _toid through advTo.
            final int j = i;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView baseSliderView) {
                    advTo(homeAdPicLists.get(j)._pictype, homeAdPicLists.get(j)._toid);
                }
            });
            llkSlider.addSlider(textSliderView);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //如果回来之后还未选择电话号码并且是从选择号码跳转而来

        if (LD_PreferencesUtil.getStringData("phoneNum", "").equals("") && isGoSelect) {
            Log.d(TAG, "onResume: finish");
            finish();
        } else {
            isGoSelect = false;
        }
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        /**
         * 刷新之后重新获取状态信息
         */
        if (event instanceof LiuliangKaRefreshEvent) {
            // Clears the old card's labels and model before reloading, so the previous card's data
            // is not shown or sent while the new requests are pending.
            isGoSelect = false;
            liuliangKaSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            model = null;
            liuliangKaStateTxt.setText("");
            liuliangKaSmTxt.setText("");
            liuliangKaFreezeTxt.setText("");
            liuliangKaUsed.setText("");
            liuliangKaICCID.setText("");
            requestCardInfo();
            requestMainUi();
        }
        // Only shows an acknowledgement dialog; no data is reloaded for this event.
        if (event instanceof LiuliangKaDialogEvent) {
            LD_DialogUtil.showDialog(this, "提示", "补卡申请成功，可在申请补卡页面右上角查看进度", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Last successfully loaded card; null before the first success and after a refresh event, and
     * passed as-is into the extras of several screens.
     */
    CardStatusModel model;

    private void initInfo() {
        // Called only from the card-info success path, but returns early so a null response leaves
        // the labels unchanged.
        if (model == null) {
            return;
        }
        String liuliangKaState = "";
        // Status codes 0 to 4 each map to a label; any other value leaves the state label empty.
        switch (model.status) {
            case 0:
                liuliangKaState = "未激活";
                break;
            case 1:
                liuliangKaState = "正常";
                break;
            case 2:
                liuliangKaState = "停机";
                break;
            case 3:
                liuliangKaState = "采拆机";
                break;
            case 4:
                liuliangKaState = "违章停机";
                break;
        }
        liuliangKaStateTxt.setText(liuliangKaState);
        String liuliangKaSm = "";
        // Only code 2 stores true in the preference; codes 0, 1 and 3 store false, and code 0 also
        // opens the real-name dialog. Any other value leaves the preference unchanged and the
        // label empty.
        switch (model.is_realname) {
            case 0:
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                liuliangKaSm = "未实名";
                showShimingDialog();
                break;
            case 1:
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                liuliangKaSm = "申请中";
                break;
            case 2:
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
                liuliangKaSm = "已实名";
                break;
            case 3:
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                liuliangKaSm = "恶意实名";
                break;
        }
        liuliangKaSmTxt.setText(liuliangKaSm);
        liuliangKaFreezeTxt.setText(model.packageName);
        // Shows two decimals, so a balance of 12.5 is written as 12.50 after the currency sign.
        liuliangKaUsed.setText(String.format("余额：￥%.2f", model.balance));

        liuliangKaICCID.setText("ICCID：" + model.iccid);
    }

    private void requestCardInfo() {
        // Reset first so taps made during this request get the wait message from onViewClicked.
        isOk = false;
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        Map<String, Object> param = new HashMap<>();
        param.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        liuLiangKaRequest.queryModel("Transfer/QueryCardInfo", CardStatusModel.class, param, new LiuLiangKaRequest.OnQueryModelListener<CardStatusModel>() {
            @Override
            public void success(CardStatusModel data) {
                if (isDestroy) {
                    return;
                }
                isOk = true;
                // Each callback ends the pull-to-refresh animation, whichever way the request
                // finishes.
                refreshLayout.finishRefresh();
                // Stores the response before initInfo reads it, so initInfo always sees this
                // response.
                model = data;
                cardDestroy = false;
                initInfo();
            }

            @Override
            public void login(String msg) {
                if (isDestroy) {
                    return;
                }
                refreshLayout.finishRefresh();
                cardDestroy = false;
                displayMessage(msg);
                isOk = true;
            }

            @Override
            public void fail(String msg) {
                if (isDestroy) {
                    return;
                }
                refreshLayout.finishRefresh();
                isOk = true;
                // Other failure messages keep the previous cardDestroy value; each failure message
                // is shown to the user.
                if ("卡已销户".equals(msg)) {
                    cardDestroy = true;
                }
                displayMessage(msg);
            }
        });
    }

    private void showShimingDialog() {
        // Opened from initInfo when the card is not real-named and from onViewClicked when the
        // stored real-name flag is false.
        LD_DialogUtil.showDialog(this, "注意", "您的流量卡未实名", "去实名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog can also be opened from onViewClicked while model is null (card info
                // failed), in which case the screen opens without a jump target.
                startActivity(new Intent(LiuliangKaActivity.this, RealNameSubmitActivity.class).putExtra("jumpType", model == null ? -1 : model.JumpType).putExtra("jumpUrl", model == null ? "" : model.JumpUrl));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.liuliangKa_account_txt, R.id.liuliangKa_change_LL, R.id.liuliangKa_apn_txt,
            R.id.liuliangKa_buy_txt, R.id.liuliangKa_flow_recharge_txt, R.id.liuliangKa_destroy_txt
            , R.id.liuliangKa_problem_txt, R.id.liuliangKa_sm_Ll,
            R.id.liuliangKa_used_txt, R.id.liuliangKa_kf_txt, R.id.liuliangKa_history_txt})
    public void onViewClicked(View view) {
        // Three checks run in order: loading, destroyed card, then real-name state; a tap that
        // fails one shows its message and stops there.
        if (!isOk) {
            displayMessage("数据加载中请稍等");
            return;
        }
        // A destroyed card still allows the customer service, problem page and change-card
        // buttons.
        if (cardDestroy && view.getId() != R.id.liuliangKa_kf_txt && view.getId() != R.id.liuliangKa_problem_txt && view.getId() != R.id.liuliangKa_change_LL) {
            displayMessage(tips);
            return;
        }
        // Without a stored real-name flag the same three buttons stay open, plus the APN button,
        // and every other tap opens the real-name dialog instead.
        if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false) && view.getId() != R.id.liuliangKa_kf_txt && view.getId() != R.id.liuliangKa_problem_txt && view.getId() != R.id.liuliangKa_change_LL && view.getId() != R.id.liuliangKa_apn_txt) {
            showShimingDialog();
            return;
        }
        switch (view.getId()) {

            case R.id.liuliangKa_account_txt:
                startActivity(new Intent(this,
                        LLKBalanceActivity.class).putExtra("bean", model));
                break;
            case R.id.liuliangKa_sm_Ll:
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();

                }
                break;
            case R.id.liuliangKa_change_LL:
                // Uses the same picker and type as initView; a card chosen there comes back
                // through LiuliangKaRefreshEvent.
                startActivity(new Intent(this, LiuliangKaGLActivity.class).putExtra("type", 1));
                break;
            case R.id.liuliangKa_apn_txt:

                requestAPN();
                break;
            case R.id.liuliangKa_history_txt:
                startActivity(new Intent(this, LiuliangkaRecordActivity.class).putExtra("type", 1));
                break;
            case R.id.liuliangKa_buy_txt:
                // The repair request runs only after the user confirms; cancel just closes the
                // dialog.
                LD_DialogUtil.showDialog(LiuliangKaActivity.this, "注意", "是否确认修复", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestRecovery();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
            case R.id.liuliangKa_flow_recharge_txt:
                // If the recharge model has not loaded, the tap is ignored without a message.
                if (mainUiModel == null) {
                    return;
                }
                // With all three flow counts at zero no recharge package can be offered, so the
                // screen is not opened.
                if (mainUiModel.addFlowMonth == 0 && mainUiModel.addFlowNoreset == 0 && mainUiModel.addFlowNext == 0) {
                    displayMessage("当前无可充值套餐");
                    return;
                }
                // Passes both the card model and the recharge model to the recharge screen.
                startActivity(new Intent(this, LiuliangKaCzActivity.class).putExtra("bean", model).putExtra("uiModel", mainUiModel));
                break;
            case R.id.liuliangKa_destroy_txt:
                startActivity(new Intent(this, DestroyCardActivity.class));
                break;
            case R.id.liuliangKa_problem_txt:
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl",
                        LiuliangkaConstant.CHANGJIANWENTI));
                break;

            case R.id.liuliangKa_used_txt:
                startActivity(new Intent(this, CardPackageUsedActivity.class).putExtra("model", model));
                break;
            case R.id.liuliangKa_kf_txt:
                requestKefuUrl();
                break;

        }
    }

    private void requestMainUi() {
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        Map<String, Object> param = new HashMap<>();
        param.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        liuLiangKaRequest.queryModel("Transfer/QueryInterface", MainUiModel.class, param, new LiuLiangKaRequest.OnQueryModelListener<MainUiModel>() {
            @Override
            public void success(MainUiModel data) {
                // Errors only show their message, so mainUiModel keeps any earlier value or stays
                // null.
                mainUiModel = data;
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    /**
     * Sends the card's current balance, package and status from the last loaded model, and does
     * nothing if card info has not been loaded successfully.
     */
    private void requestRecovery() {
        if (model == null) {
            return;
        }
        // The progress dialog is dismissed in each of the three callbacks.
        dialogShow();
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        Map<String, Object> param = new HashMap<>();
        param.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        // Balance, package ids and status come from the model last loaded by requestCardInfo.
        param.put("Balance", model.balance);
        param.put("PackageTypeId", model.package_type_id);
        param.put("PackageType", model.package_type);
        param.put("Status", model.status);
        liuLiangKaRequest.queryString("Transfer/Recovery", param, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String msg, String data) {
                displayMessage(msg);
                dialogDismiss();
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

    private void requestAPN() {
        dialogShow();
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        Map<String, Object> param = new HashMap<>();
        // The card number here comes from LoginInfoUtil, not from the "phoneNum" preference read
        // by the other card requests.
        param.put("CardNo", LoginInfoUtil.getPhoneNum());
        liuLiangKaRequest.queryString("Transfer/ApnPicture", param, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String msg, String data) {
                LogUtil.d(TAG, "success: " + msg);
                dialogDismiss();
                // The success message string is handed to HPopupWindow, which is shown centred
                // with the title bar as its anchor view.
                ppw = new HPopupWindow(LiuliangKaActivity.this,msg);
                ppw.showAtLocation(titlebar, Gravity.CENTER, 0, 0);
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

    private void requestKefuUrl() {
        NewNetRequest<String> kefuUrlRequest = new NewNetRequest<>();
        Map<String, Object> param = new HashMap<>();
        // Both request values are sent as given; the reply is expected to be a JSON object.
        param.put("KefuType", 2);
        param.put("Version", 2);
        kefuUrlRequest.queryString(NEWURLAPI.MINEKEFU, param, new NewNetRequest.OnQueryStringListener() {

            @Override
            public void success(String data) {
                try {
                    // A reply that is not JSON, or has no "_url" key, throws JSONException; the
                    // trace is printed and no screen opens.
                    JSONObject json = new JSONObject(data);
                    startActivity(new Intent(LiuliangKaActivity.this, KeFuActivity.class).putExtra("weburl",
                            json.getString("_url")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {
                // Failure messages are shown; the login callback does nothing.
                displayMessage(msg);
            }

            @Override
            public void login(String msg) {

            }
        });
    }
}
