/*
 * Shows the user's income totals and a list of income records from one request, and offers
 * withdrawal, an income detail screen and a team screen. initView sets up the title bar and empty
 * view, then initData builds the adapter over incomeModels and calls requestData. requestData's
 * success callback fills the three totals, appends records to that same list and refreshes the
 * adapter. Withdrawal runs checkLogin and then checkShiming, which may first bind WeChat through
 * thirdWEIXINLogin and thirdLoginWXData before opening TakeMyMoneyActivity.
 * MyIncomeAcitvity_ViewBinding fills the view fields and routes clicks to onViewClicked.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.IncomeList;
import com.briterel.heshanghui.model.IncomeModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIncomeAcitvity extends BaseTitleActivity {


    /**
     * Assigned by MyIncomeAcitvity_ViewBinding, not by this class; initView dereferences
     * recyclerIcome and emptyview, so binding has to happen before it runs.
     */
    LD_EmptyRecycleView recyclerIcome;
    TextView incomeTvTakeMoney;
    RelativeLayout emptyview;
    LinearLayout listTitle;
    TextView incomeTvAllincome;
    TextView incomeTvYdz;
    TextView incomeTvDj;
    /**
     * Backing list for the adapter: requestData appends to it, nothing here clears it, and the row
     * binder reads its size to find the last row.
     */
    private List<IncomeList> incomeModels = new ArrayList<>();

    private CommonAdapter<IncomeList> adapter;
    private boolean isclick = false;

    @Override
    protected void initView() {
        mTvTitle.setText("我的收益");
        mTvRight.setText("我的团队");
        mTvRight.setVisibility(View.VISIBLE);
        // Set before any data arrives, so the empty view shows while the list is still empty.
        recyclerIcome.setEmptyView(emptyview);
        initData();
    }

    private void initData() {
        // Status 0 paints the label and amount red and status 1 paints both income_money_green.
        // Status -1 uses gray_normal for the label and income_money_red for the amount. Any other
        // value leaves the label text and both colours as the reused holder last had them.
        adapter = new CommonAdapter<IncomeList>(MyIncomeAcitvity.this, R.layout.recycler_item_income,
                incomeModels) {
            @Override
            protected void convert(ViewHolder holder, IncomeList s, final int position) {
                holder.setText(R.id.income_item_name, s._CustomerName);
                holder.setText(R.id.income_item_time, s._CreateDateVaule);
                final TextView tv = holder.getView(R.id.income_item_status);
                TextView income = holder.getView(R.id.income_item_income);
                // The amount gets a leading plus, e.g. _amount 12.5 renders as +12.5.
                income.setText("+" + s._amount);
                if (s._logstatus == 0) {
                    tv.setText("冻结中");
                    tv.setTextColor(getResources().getColor(R.color.red));
                    income.setTextColor(getResources().getColor(R.color.red));
                } else if (s._logstatus == 1) {
                    tv.setText("已到账");
                    tv.setTextColor(getResources().getColor(R.color.income_money_green));
                    income.setTextColor(getResources().getColor(R.color.income_money_green));
                } else if (s._logstatus == -1) {
                    tv.setText("取消订单");
                    tv.setTextColor(getResources().getColor(R.color.gray_normal));
                    income.setTextColor(getResources().getColor(R.color.income_money_red));
                }

                LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById
                        (R.id.divider);
                // Hides the divider under the final row only, e.g. with 3 records positions 0 and
                // 1 show it and position 2 hides it; the else branch restores it on reused
                // holders.
                if (position == incomeModels.size() - 1) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerIcome.setAdapter(adapter);
        recyclerIcome.setLayoutManager(new LinearLayoutManager(this));

        // Issued after the adapter is attached, so notifyDataSetChanged in the success callback
        // has an adapter to refresh.
        requestData();
    }


    private void requestData() {
        dialogShow();

        NewNetRequest<IncomeModel> incomeModelRequest = new NewNetRequest<>();
        Map<String, Object>  map=new HashMap<String, Object>();
        // pageNum and pageSize are inherited and are not changed here, and requestData runs once,
        // so one page is requested.
        map.put("pagenum",pageNum);
        map.put("pagesize",pageSize);
        incomeModelRequest.queryModel(NEWURLAPI.GETTOTALPROFIT, IncomeModel.class, map, new NewNetRequest.OnQueryModelListener<IncomeModel>() {
            @Override
            public void success(IncomeModel json) {
                // Returns before touching any views if the activity was destroyed before the
                // response arrived.
                if(isDestroy){
                    return;
                }
                dialogDismiss();
                if (json != null) {
                    // Each total is parsed with Float.valueOf and formatted to two decimals after
                    // ￥, e.g. 12.5 shows as ￥12.50.
                    incomeTvAllincome.setText(String.format("￥%.2f", Float.valueOf(json.getAmount)));
                    incomeTvDj.setText(String.format("￥%.2f", Float.valueOf(json.freezeAmount)));
                    incomeTvYdz.setText(String.format("￥%.2f", Float.valueOf(json.totalAmount)));
                    // Appends rather than replaces, so a second call would show the earlier rows
                    // twice.
                    incomeModels.addAll(json.AmountLog);
                    adapter.notifyDataSetChanged();
                    // Hides the column header whenever the recycler reports no records, so the
                    // header does not sit above the empty view.
                    if (recyclerIcome.isEnmty()){
                        listTitle.setVisibility(View.GONE);
                    }else {
                        listTitle.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void login(String s) {
                dialogDismiss();
                displayMessage(s);
                gotoLogin();
            }

            @Override
            public void fail(String s) {
                displayMessage(s);
                dialogDismiss();
            }
        });

    }

    /**
     * Sends CUSTOMERSHIMINGCHECK with no parameters. Success leads to the WeChat bind dialog or to
     * TakeMyMoneyActivity, a login response sends the user to log in, and failure opens
     * VipSMActivity.
     */
    private void checkShiming() {
        NewNetRequest<Object> checkshiming = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<String, Object>();
        checkshiming.queryStringNo(NEWURLAPI.CUSTOMERSHIMINGCHECK, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String json) {
                // The bind dialog appears only when a login model exists and its WXOpenID is
                // empty; a null login model falls through to checkLogin.
                if (BaseApplication.loginModel != null && BaseApplication.loginModel.WXOpenID.equals("")) {
                    LD_DialogUtil.showDialog(MyIncomeAcitvity.this, "注意", "余额提现到微信，当前账号未绑定微信，请先绑定", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If WeChat is not installed, the confirm button does nothing further.
                            if (checkIsInstallWechat()) {
                                thirdWEIXINLogin();
                            }
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (checkLogin()) {
                    startActivity(new Intent(MyIncomeAcitvity.this, TakeMyMoneyActivity.class));
                }
            }

            @Override
            public void login(String errInfo) {
                displayMessage(errInfo);
                gotoLogin();
            }

            @Override
            public void fail(String errInfo) {
                // Any failure opens VipSMActivity without showing errInfo.
                startActivity(new Intent(MyIncomeAcitvity.this, VipSMActivity.class));

            }
        });
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        if (checkLogin()) {
            startActivity(new Intent(MyIncomeAcitvity.this, ShareTeamActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    /**
     * 检测是否安装微信
     */
    public boolean checkIsInstallWechat() {
        UMShareAPI api = UMShareAPI.get(this);
        return api.isInstall(this, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Click target for both views wired by the binding class. The withdraw text starts the login
     * and CUSTOMERSHIMINGCHECK chain; the more entry opens IncomeDetailsActivty without a login
     * check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_tv_take_money:
                if (checkLogin()) {
                    checkShiming();
                }
                break;
            case R.id.income_item_more:
                startActivity(new Intent(MyIncomeAcitvity.this, IncomeDetailsActivty.class));
                break;
        }
    }


    /**
     * Asks the Umeng SDK for the WeChat profile. On completion the profile goes to
     * thirdLoginWXData, errors show as a toast with the throwable text, and cancel does nothing.
     */
    private void thirdWEIXINLogin() {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i("sampleuser", "微信登录启动");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.i("sampleuser", "微信登录成功");
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    Log.i(ProductDetailActivity.class.getSimpleName(), "微信参数---" + entry.getKey() + ": " + entry.getValue());
                }
                // openid, unionid, iconurl and name are passed on as openId, unionId, headPic and
                // nickName; a missing key yields null, which goes into the request map as is.
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                String accessToken = data.get("accessToken");
                String nickName = data.get("name");
                String gender = data.get("gender");
                String headPic = data.get("iconurl");
                thirdLoginWXData(openId, unionId, headPic, nickName);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShortToast(MyIncomeAcitvity.this, t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Posts the WeChat identity with the current CustomerID to WXOPENID, sending an empty string
     * when CustomerID is null. openId is final because the success callback stores it.
     */
    private void thirdLoginWXData(final String openId, String unionId, String headPic, String nickName) {
        dialogShow();
        NewNetRequest<Object>  thirdLoginWXData= new NewNetRequest<>();
        Map<String, Object>  map=new HashMap<String, Object>();
        map.put("WXOpenID", openId);
        map.put("HeadPic", headPic);
        map.put("NickName", nickName);
        map.put("Uinionid", unionId);
        map.put("CustomerID",BaseApplication.loginModel.CustomerID==null?"":BaseApplication.loginModel.CustomerID);
        thirdLoginWXData.queryString(NEWURLAPI.WXOPENID, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String json) {
                        dialogDismiss();
                        // Storing the openId on the shared login model lets the next checkShiming
                        // skip the bind dialog and open TakeMyMoneyActivity directly.
                        BaseApplication.loginModel.WXOpenID = openId;
                        ToastUtil.showShortToast(MyIncomeAcitvity.this, "微信绑定成功");
                        if(checkLogin()){
                            startActivity(new Intent(MyIncomeAcitvity.this, TakeMyMoneyActivity.class));
                        }
            }

            @Override
            public void login(String errInfo) {
                // Unlike requestData, a login response here only shows the message and does not
                // call gotoLogin.
                ToastUtil.showShortToast(MyIncomeAcitvity.this,errInfo);
                dialogDismiss();

            }

            @Override
            public void fail(String errInfo) {
                ToastUtil.showShortToast(MyIncomeAcitvity.this,errInfo);
                dialogDismiss();
            }
        });


    }
}
