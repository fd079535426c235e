/*
 * Shows one data card's status, real-name state, current package, balance and ICCID, and lets the
 * user buy a data package for it, paid from the card balance. initView reads the card number from
 * preferences and the card model from the intent; if the intent carries no card model, it fetches
 * one with onLoad. Tabs are built from MainUiModel flags, and each tab selection reloads the
 * notice list and the package list for that type. A grid item click sets currentTcModel. The buy
 * button checks the balance, asks for confirmation, then goRecharge places the order, posts a
 * refresh event and reloads the card. tcList, currentTcModel, isNext and model are shared by these
 * callbacks.
 */
package com.briterel.heshanghui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.CardInfo;
import com.briterel.heshanghui.model.CardPackageModel;
import com.briterel.heshanghui.model.CardStatusModel;
import com.briterel.heshanghui.model.MainUiModel;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 流量充值
 */
public class LiuliangKaCzActivity extends BaseTitleActivity {
    private static final String TAG = "LiuliangKaCzActivity";
    @BindView(R.id.liuliangKa_state_txt)
    TextView liuliangKaStateTxt;
    @BindView(R.id.liuliangKa_sm_txt)
    TextView liuliangKaSmTxt;
    @BindView(R.id.liuliangKa_freeze_txt)
    TextView liuliangKaFreezeTxt;
    @BindView(R.id.liuliangKa_ssid)
    TextView liuliangKaSsid;
    @BindView(R.id.liuliangbao_cz_ssid2)
    TextView liuliangbaoCzSsid2;
    @BindView(R.id.common_tablayout)
    TabLayout commonTablayout;
    @BindView(R.id.liuliangKa_used)
    TextView liuliangKaUsed;
    @BindView(R.id.liuliangKa_ICCID)
    TextView liuliangKaICCID;
    @BindView(R.id.liuliangKa_freeze_ll)
    LinearLayout liuliangKaFreezeLl;
    @BindView(R.id.liuliangKa_change_LL)
    LinearLayout liuliangKaChangeLL;
    @BindView(R.id.liuliangKa_sm_ll)
    LinearLayout liuliangKaSmLl;
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.liuliangKa_cz_btn)
    Button liuliangKaCzBtn;

    /**
     * Read from the intent. Its addFlowMonth, addFlowNext and addFlowNoreset flags (1 means
     * offered) decide which tabs exist and which package type loads first.
     */
    private MainUiModel mainUiModel;
    //全部套餐列表的adapter
    CommonAdapter<CardPackageModel> allTcRecyclerAdapter;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.info_group)
    LinearLayout infoGroup;
    @BindView(R.id.tv_result_info)
    TextView tvResultInfo;
    @BindView(R.id.all_tc_recycler)
    RecyclerView allTcRecycler;
    /**
     * Backing list handed to the adapter once. requestData refills it in place so the adapter
     * keeps the same reference. Each item's isSelected flag carries the grid selection.
     */
    private List<CardPackageModel> tcList = new ArrayList<>();
    /**
     * Card status from the intent or from onLoad. It stays null until one of them supplies it,
     * which is why the buy button checks it.
     */
    private CardStatusModel model;
    /**
     * Read once in initView. It is shown on screen and sent as CardNo with the order, while the
     * query methods re-read the preference themselves.
     */
    String phoneNum;
    //当前选中的套餐
    private CardPackageModel currentTcModel;
    /**
     * True only while the next-month tab is active. It drives the confirm text and the order's
     * PackageType.
     */
    private boolean isNext=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_cz;
    }

    @Override
    protected void initView() {
        liuliangKaChangeLL.setVisibility(View.GONE);
        mTvTitle.setText("流量充值");
        tvResultInfo.setText("已选择套餐：");
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
        // Both extras are cast without checks. A missing "bean" is handled below by loading the
        // card from the server.
        model = (CardStatusModel) getIntent().getSerializableExtra("bean");
        mainUiModel = (MainUiModel) getIntent().getSerializableExtra("uiModel");
        liuliangKaSsid.setText(phoneNum);
        initPackageType();
        if (model != null) {
            initInfo();
        } else {
            onLoad();
        }
        // The adapter must exist before requestData runs, because its success callback calls
        // allTcRecyclerAdapter.notifyDataSetChanged.
        initAdapter();

        // Picks the first offered type in the same order initPackageType adds tabs, so the first
        // load matches the tab TabLayout selects first. Example: month 0, next 0, noreset 1 gives
        // type "cumulative" and notices queried with "add". With all flags 0 the type stays
        // "month" and no notice request is made.
        String type = "month";
        if (mainUiModel.addFlowMonth == 1) {
            requestSmInfo("month");
        }
        if (mainUiModel.addFlowMonth == 0 && mainUiModel.addFlowNext == 1) {
            type = "next";
            isNext = true;
            requestSmInfo("next");
        }
        if (mainUiModel.addFlowMonth == 0 && mainUiModel.addFlowNoreset == 1 && mainUiModel.addFlowNext == 0) {
            type = "cumulative";
            requestSmInfo("add");
        }
        requestData(type);
    }

    /**
     * Adds one tab per enabled flag, each tagged with the type string that the listener sends to
     * the server.
     */
    private void initPackageType() {
        if (mainUiModel.addFlowMonth == 1) {
            commonTablayout.addTab(commonTablayout.newTab().setText("当月包").setTag("month"));
        }
        if (mainUiModel.addFlowNext == 1) {
            commonTablayout.addTab(commonTablayout.newTab().setText("次月包").setTag("next"));
        }
        if (mainUiModel.addFlowNoreset == 1) {
            commonTablayout.addTab(commonTablayout.newTab().setText("累计包").setTag("cumulative"));
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab fires no callback. That is why initView issues the first requests itself.
        // Reselecting the current tab does nothing.
        commonTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Concatenating with "" turns the Object tag into its string. The cumulative tab
                // maps to "add" for notices but keeps "cumulative" for the package list.
                String type = tab.getTag() + "";
                if (type.equals("cumulative")) {
                    requestSmInfo("add");
                } else {
                    requestSmInfo(type);
                }
                requestData(type);
                // isNext follows the selected tab; initView sets it for the opening tab. It decides
                // the wording of the confirm dialog and the PackageType sent with the order.
                if (type.equals("next"))
                    isNext = true;
                else
                    isNext = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //获取流量卡的办卡须知
    private void requestSmInfo(String status) {
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("Status", status);
        // Sends the lowercase key "cardNo" plus "Status". The package queries use "CardNo"
        // instead.
        request.queryList("Transfer/CardInfo", CardInfo.class, params, new LiuLiangKaRequest.OnQueryListListener2<CardInfo>() {
            @Override
            public void success(List<CardInfo> infoList, String message) {
                //添加注意事项
                infoGroup.removeAllViews();
                TextView textView = new TextView(LiuliangKaCzActivity.this);
                textView.setTextColor(getResources().getColor(R.color.black_dark));
                textView.setText("注意事项");
                infoGroup.addView(textView);

                // Numbering starts at 1, e.g. two entries become "1、…" and "2、…"; an empty list
                // leaves only the heading.
                for (int i = 0; i < infoList.size(); i++) {
                    TextView textView1 = new TextView(LiuliangKaCzActivity.this);
                    textView1.setTextSize(12);
                    textView1.setText(i + 1 + "、" + infoList.get(i).info);
                    infoGroup.addView(textView1);
                }
            }

            @Override
            public void fail(String message) {
            }

            @Override
            public void login(String message) {
            }
        });
    }

    //初始化全部套餐列表
    private void initAdapter() {
        allTcRecyclerAdapter = new CommonAdapter<CardPackageModel>(this, R.layout.recycleritem_package, tcList) {
            @Override
            protected void convert(ViewHolder holder, final CardPackageModel model, int position) {
                LinearLayout layout = holder.getView(R.id.recycler_yue_cz_LL);
                TextView yue = holder.getView(R.id.recycler_yue_cz_txt_money);
                TextView type=holder.getView(R.id.item_package_type);
                TextView flow=holder.getView(R.id.item_package_flow);
                TextView name=holder.getView(R.id.item_package_name);
                holder.setText(R.id.item_package_type,model.package_type);
                // getFlow turns the raw flow into gigabytes, e.g. 3072 shows as "每月3.0G".
                holder.setText(R.id.item_package_flow,"每月"+getFlow(model.package_flow));
                holder.setText(R.id.recycler_yue_cz_txt_money, "售价:" + model.package_price + "元");
                holder.setText(R.id.item_package_name,model.package_name);

                if (model.isSelected) {
                    type.setTextColor(getResources().getColor(R.color.colorWhite));
                    flow.setTextColor(getResources().getColor(R.color.colorWhite));
                    name.setTextColor(getResources().getColor(R.color.colorWhite));
                    layout.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                } else {
                    type.setTextColor(getResources().getColor(R.color.colorTabBlueTransaction));
                    flow.setTextColor(getResources().getColor(R.color.colorTabBlueTransaction));
                    name.setTextColor(getResources().getColor(R.color.colorTabBlueTransaction));
                    layout.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
                }
                //1为不可用状态，置灰
                if (model.main_body_status == 1) {
                    type.setTextColor(getResources().getColor(R.color.gray_15));
                    flow.setTextColor(getResources().getColor(R.color.gray_15));
                    name.setTextColor(getResources().getColor(R.color.gray_15));
                    layout.setBackgroundResource(R.drawable.llb_cz_recycleritem_unenable);
                }
            }
        };
        //套餐的点击
        allTcRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // -1 is RecyclerView's no-position value, seen when the clicked holder is no
                // longer bound.
                if (position == -1) return;
                //补充main_body_status为1的情况
                if (tcList.get(position).main_body_status == 1) return;
                // Clearing every flag before setting one keeps at most one item selected. The
                // full-data refresh redraws both the old and the new item.
                resettingAllTcList();
                tcList.get(position).isSelected = true;
                allTcRecyclerAdapter.notifyDataSetChanged();
                currentTcModel = tcList.get(position);
                Log.d(TAG, "onItemClick: " + currentTcModel);
                // The price is formatted to two decimals in red, e.g. 30 renders as " ￥30.00".
                tvResultInfo.setText(Html.fromHtml("已选择套餐：" + currentTcModel.package_name + "<font color='#ff0000'>" + String.format(" ￥%.2f", currentTcModel.package_price) + "</font>"));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        allTcRecycler.setAdapter(allTcRecyclerAdapter);
        allTcRecycler.setLayoutManager(new GridLayoutManager(this, 2));
    }

    //套餐全部置为未选择状态
    private void resettingAllTcList() {
        for (int i = 0; i < tcList.size(); i++) {
            tcList.get(i).isSelected = false;
        }
    }



    //请求全部套餐
    private void requestData(String status) {
        // Every callback dismisses the spinner first. Only the success path also checks isDestroy
        // before touching views.
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("PackageType", status);
        request.queryList("Transfer/QueryCardPackage", CardPackageModel.class, params, new LiuLiangKaRequest.OnQueryListListener2<CardPackageModel>() {
            @Override
            public void success(List<CardPackageModel> packages, String message) {
                dialogDismiss();
                if (isDestroy) return;
                // An empty result clears the previous tab's list and selection and shows the
                // server message.
                if (packages.size() > 0) {
                    // The selection is dropped whenever the list is replaced, so an item from
                    // another tab can never be ordered.
                    tcList.clear();
                    //切换tab后将当前选中套餐置空
                    currentTcModel = null;
                    tcList.addAll(packages);
                    tvResultInfo.setText("请选择套餐");
                    allTcRecyclerAdapter.notifyDataSetChanged();
                } else {
                    tcList.clear();
                    currentTcModel = null;
                    tvResultInfo.setText("请选择套餐");
                    allTcRecyclerAdapter.notifyDataSetChanged();
                    displayMessage(message);
                }
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    //设置返回上一界面的处理
    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Maps server codes to labels. A code outside the listed cases leaves the label empty.
     */
    private void initInfo() {
        if (model != null) {

            int status = model.status;
            String statusStr = "";
            switch (status) {
                case 0:
                    statusStr = "未激活";
                    break;
                case 1:
                    statusStr = "正常";
                    break;
                case 2:
                    statusStr = "停机";
                    break;
                case 3:
                    statusStr = "采拆机";
                    break;
                case 4:
                    statusStr = "违章停机";
                    break;

            }

            liuliangKaStateTxt.setText(statusStr);
            String isReal = "";
            // The "phoneNumbindPhone" preference is stored true only for code 2 and false for the
            // other listed codes. An unlisted code leaves it unchanged.
            switch (model.is_realname) {
                case 0:
                    isReal = "未实名";
                    LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                    break;
                case 1:
                    isReal = "申请中";
                    LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                    break;
                case 2:
                    isReal = "已实名";
                    LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
                    break;
                case 3:
                    isReal = "恶意实名";
                    LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                    break;
            }
            liuliangKaSmTxt.setText(isReal);
            liuliangKaFreezeTxt.setText(model.packageName);
            // The balance is shown with two decimals, e.g. 12.5 becomes "余额：￥12.50".
            liuliangKaUsed.setText(String.format("余额：￥%.2f", model.balance));
            liuliangKaICCID.setText("ICCID：" + model.iccid);
        }
    }



    //流量转换
    private String getFlow(float flow) {
        // Divides megabytes-style units by 1024 and keeps one decimal, e.g. 512 gives "0.5G" and
        // 2048 gives "2.0G".
        String s = String.format("%.1fG", Float.valueOf(flow) / 1024);
        return s;
    }

    @OnClick(R.id.liuliangKa_cz_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liuliangKa_cz_btn:
                // The checks run in order: a package is chosen, card info is loaded, the balance
                // covers the price, then the user confirms. If card info is missing, onLoad starts
                // and the user must tap again.
                if (currentTcModel!=null){
                    if (model == null) {
                        onLoad();
                        return;
                    }
                    // The comparison is strict, so a price equal to the balance is allowed
                    // through.
                    if (currentTcModel.package_price>model.balance){
                        displayMessage("余额不足，请充值或选择合适的套餐");
                        return;
                    }
                    // The dialog text says "next month" when isNext is set and "this month"
                    // otherwise. Only "确认" places the order, and "取消" just closes the dialog.
                    LD_DialogUtil.showDialog(LiuliangKaCzActivity.this, "注意", "充值卡号："+LoginInfoUtil.getPhoneNum()+",当前套餐充值后"
                            +(isNext?"次月生效":"当月立即生效")+",是否确认充值", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goRecharge();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }else
                    displayMessage("请选择套餐");
                break;
        }
    }

    //还是需要请求一下流量卡的信息
    private void onLoad() {
        // Runs without a spinner. On success it replaces model and redraws the header through
        // initInfo, and on error it only shows the message.
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryModel("Transfer/QueryCardInfo", CardStatusModel.class, params, new LiuLiangKaRequest.OnQueryModelListener<CardStatusModel>() {
            @Override
            public void success(CardStatusModel data) {
                if (isDestroy) return;
                model = data;
                initInfo();
            }

            @Override
            public void login(String message) {
                if (isDestroy) return;
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                if (isDestroy) return;
                displayMessage(message);
            }
        });
    }

    //充值
    private void goRecharge() {
        // Relies on currentTcModel having been checked non-null by the button handler.
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("CardNo",phoneNum);
        params.put("PackageId",currentTcModel.package_id);
        params.put("Sum",currentTcModel.package_price);
        // Only the next-month tab sends "next". Every other tab, cumulative included, sends
        // "month".
        params.put("PackageType",isNext?"next":"month");
        // "balance" asks the server to take the price from the card balance, which the button
        // handler already compared against.
        params.put("PayType","balance");
        LogUtil.d(TAG,": "+params.toString());
        request.queryString("Transfer/OrderCardPackage", params, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String message) {
                dialogDismiss();
                //发出eventsBus
                EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                onLoad();
                if (isDestroy) return;
                // The server's success message is shown in a dialog whose only button dismisses
                // it. The screen stays open for another purchase.
                AlertDialog.Builder builder=new AlertDialog.Builder(LiuliangKaCzActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void login(String message) {
                LogUtil.d("cz","login: ");
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                LogUtil.d("cz","fail: ");
                dialogDismiss();
                displayMessage(message);
            }
        });
    }
}
