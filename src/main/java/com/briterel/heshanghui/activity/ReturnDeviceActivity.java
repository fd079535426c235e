/*
 * Lets the user submit return details for a leased device, or view them read-only once they have
 * been submitted. initView reads the FlowOrderModel passed by startToMe and sets isInfo when a
 * return express code already exists. It picks returnMethod from the order's pay method and shows
 * either the read-only block (initReturnInfo) or the editable one, then fills the product card and
 * fetches the return address. onViewClicked routes three clicks: picking a courier through
 * ExpressCompanyActivity (the result arrives in onActivityResult), choosing the refund method, and
 * submitting. Submitting validates the input, asks for confirmation, then returnDevice posts the
 * form and posts a LeaseListRefreshEvent.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ExpressCompanyModel;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;
import com.tm.gmy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：归还设备页面
 */
public class ReturnDeviceActivity extends BaseTitleActivity {


    TextView orderPayee;
    TextView orderTel;
    TextView orderAddress;
    LinearLayout orderLlHaveAddress;
    LinearLayout chooseKd;
    EditText edOddNumbers;
    EditText edOtherInfo;
    TextView returnDevice;
    EditText edAli;
    TextView tvKd;
    LinearLayout llKd;
    ImageView orderitemProImage;
    TextView orderitemProName;
    TextView orderitemProMessage;
    TextView orderitemZj;

    /**
     * Order being returned, read from the intent in initView. The activity finishes at once if it
     * is absent, so later methods assume it is non-null.
     */
    FlowOrderModel model;
    /**
     * Name and type of the courier picked in ExpressCompanyActivity. Both stay empty until
     * onActivityResult fills them, and an empty expressCompany blocks submission.
     */
    private String expressCompany = "", expressType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_device;
    }

    /**
     * Passes the order as a Serializable extra under the key "model", which is the key initView
     * reads back.
     */
    public static void startToMe(Context context, FlowOrderModel orderModel) {
        context.startActivity(new Intent(context, ReturnDeviceActivity.class).putExtra("model", orderModel));
    }

    @Override
    protected void initView() {
        mTvTitle.setText("归还设备");
        model = (FlowOrderModel) getIntent().getSerializableExtra("model");
        if (null == model) {
            finish();
            return;
        }

        if (null != model._returnexpresscode && !model._returnexpresscode.equals("")) {//信息已填写则可以仅仅查看
            isInfo = true;
        }
        returnMethod = model._paymethod == 3 ? 3 : 1;//默认为支付宝付款 如果是支付宝押金解除则为3

        // In read-only mode the courier picker is hidden and the filled courier row is shown. The
        // submit button becomes a plain back button, which onViewClicked handles by finishing.
        if (isInfo) {
            llKd.setVisibility(View.VISIBLE);
            chooseKd.setVisibility(View.GONE);
            returnDevice.setText("返回");

            initReturnInfo();
        } else {
            llKd.setVisibility(View.GONE);
            chooseKd.setVisibility(View.VISIBLE);

            if (returnMethod == 1) {//未填写归还信息则需选择归还的方式
                llChooseReturnType.setVisibility(View.VISIBLE);
                llAliInfo.setVisibility(View.VISIBLE);
                llWeChatInfo.setVisibility(View.GONE);
            } else if (returnMethod == 3) {
                llChooseReturnType.setVisibility(View.VISIBLE);
                returnType.setText("支付宝抵押解除");
                returnType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                llAliInfo.setVisibility(View.GONE);
                llWeChatInfo.setVisibility(View.GONE);
            }


        }

        // Runs in both modes. The address request is asynchronous and fills the address card only
        // when it returns.
        initPro();
        requestAddress();


    }

    private void initReturnInfo() {//初始化归还信息

        tvKd.setText(model._returnexpressname);
        edOddNumbers.setText(model._returnexpresscode);
        // Each input is disabled, so the submitted values can only be viewed.
        edOddNumbers.setEnabled(false);

        edAli.setText(model._zhifubaoid == null ? "" : model._zhifubaoid);
        edAli.setEnabled(false);

        edOtherInfo.setText(model._returnremark != null ? model._returnremark : "");
        edOtherInfo.setEnabled(false);

        // The chooser row is shown without its drawable, since onViewClicked ignores taps on it
        // while isInfo is true.
        llChooseReturnType.setVisibility(View.VISIBLE);
        returnType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (model._refundmethod == 1) {//归还的支付宝 （因为归还后就不可以再点击，因此不需要再判断是否==3了
            returnType.setText("支付宝");
            llAliInfo.setVisibility(View.VISIBLE);
            llWeChatInfo.setVisibility(View.GONE);
        } else if (model._refundmethod == 2) {
            returnType.setText("微信");
            llAliInfo.setVisibility(View.GONE);
            llWeChatInfo.setVisibility(View.VISIBLE);
        } else if (model._refundmethod == 3) {
            returnType.setText("支付宝抵押解除");
            llAliInfo.setVisibility(View.GONE);
            llWeChatInfo.setVisibility(View.GONE);
        }

    }

    private void requestAddress() {//初始化系统信息
        // Shows a progress dialog that each callback dismisses. The request sends the inherited
        // params map as it stands.
        dialogShow();

        NewNetRequest<SystemInfoModel> request = new NewNetRequest<>();
        request.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, params, new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel modelInfo) {
                dialogDismiss();
                initAddress(modelInfo);
            }

            @Override
            public void login(String errorModel) {
                dialogDismiss();
                // A login-required response sends the user to log in and closes this page.
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String errorModel) {
                dialogDismiss();
                displayMessage(errorModel);
            }
        });
    }

    /**
     * Copies the return contact, phone and address of the system info into the address card.
     */
    private void initAddress(SystemInfoModel info) {

        orderPayee.setText(info._returncontact);
        orderTel.setText(info._returnmobile);
        orderAddress.setText(info._returnaddress);
    }

    private void initPro() {
        //直接显示当前的
        GlideImageLoader.getInstance().displayImage(this, model._flowproductpic, orderitemProImage, true, 3);
        orderitemProName.setText(model._productname);
        // The deposit is formatted to two decimals, so a price of 1500 shows as ￥1500.00. The
        // monthly rent is appended without formatting.
        orderitemProMessage.setText(String.format("押金：￥%.2f", model._price));
        orderitemZj.setText("月租金：￥" + model._calcamount);
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Click handler wired by the view binding for the courier row, the submit button and the
     * refund-method row. When isInfo is true, each click does nothing, except submit, which
     * finishes the page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_kd://快递公司
                if (isInfo) {//已填写
                    return;
                }

                // Request code 200 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, ExpressCompanyActivity.class), 200);
                break;
            case R.id.return_device:
                if (isInfo) {//已填写
                    finish();
                    return;
                }

                // The checks run in order and stop at the first failure: courier, then tracking
                // number, then the Alipay account. The Alipay account is required only when
                // returnMethod is 1, so WeChat and deposit release need none.
                if (expressCompany.equals("")) {
                    displayMessage("请先选择快递公司");
                    return;
                }
                if (edOddNumbers.getText().toString().trim().equals("")) {
                    displayMessage("请输入快递单号");
                    return;
                }
                if (returnMethod == 1 && edAli.getText().toString().trim().equals("")) {
                    displayMessage("请输入您的支付宝账号，退还押金使用");
                    return;
                }

                // The submission runs only after the user confirms; cancel just closes the dialog.
                LD_DialogUtil.showDialog(ReturnDeviceActivity.this, "提示", "确定要归还设备吗？",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                returnDevice();
                                dialog.dismiss();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });


                break;
            case R.id.ll_choose_return_type://选择退款方式

                if (isInfo || returnMethod == 3) {//已填写 或者 是支付宝抵押解除
                    return;
                }


                // Position 1 maps to the first option and position 2 to the second. Any other
                // position leaves returnMethod and the views unchanged.
                LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                    @Override
                    public void itemSelect(Dialog actionSheet, int position) {
                        if (position == 1) {//支付宝
                            returnMethod = 1;
                            returnType.setText("支付宝");
                            llAliInfo.setVisibility(View.VISIBLE);
                            llWeChatInfo.setVisibility(View.GONE);
                        } else if (position == 2) {//微信
                            edAli.setText("");//清空上次填写的信息
                            returnType.setText("微信");
                            llAliInfo.setVisibility(View.GONE);
                            llWeChatInfo.setVisibility(View.VISIBLE);
                            // Because edAli was cleared, returnDevice sends an empty ZhifubaoID
                            // for a WeChat refund.
                            returnMethod = 2;
                        }
                    }
                }, "支付宝", "微信");

                break;
        }
    }

    /**
     * Adds the form fields to the inherited params map and posts them. On success it posts a
     * refresh event for the lease list before closing.
     */
    private void returnDevice() {//归还设备
        dialogShow();

        NewNetRequest request = new NewNetRequest<>();

        // ExpressName and ExpressType come from the courier chosen in onActivityResult. The
        // tracking number and the remark are trimmed.
        params.put("ExpressName", expressCompany);
        params.put("ExpressType", expressType);
        params.put("ExpressCode", edOddNumbers.getText().toString().trim());
        params.put("FlowOrderID", model._floworderid);
        params.put("ReturnRemark", edOtherInfo.getText().toString().trim());

        //押金退款方式
        params.put("ZhifubaoID", edAli.getText().toString().trim());
        params.put("RefundMethod", returnMethod);//1-支付宝；2-微信;3-支付宝抵押

        request.queryString(NEWURLAPI.BACKFLOWSAVE, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String stringInfo) {
                dialogDismiss();
                displayMessage("归还成功");
                EventBus.getDefault().post(new LeaseListRefreshEvent());//刷新页面
                finish();

            }

            @Override
            public void login(String errorModel) {
                dialogDismiss();
                displayMessage(errorModel);
                gotoLogin();
            }

            @Override
            public void fail(String errorModel) {
                dialogDismiss();

                displayMessage(errorModel);
            }
        });


    }

    //以下是填写归还信息
    TextView tvExpress;
    TextView returnType;
    LinearLayout llChooseReturnType;
    LinearLayout llAliInfo;
    LinearLayout llWeChatInfo;
    /**
     * True when the order already has a return express code; it switches the page to read-only.
     */
    private boolean isInfo = false;
    /**
     * Sent as RefundMethod. It defaults to 1, initView sets it to 3 for orders with pay method 3,
     * and the action sheet can switch it between 1 and 2.
     */
    private int returnMethod = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the courier picker with a non-null intent is handled. A
        // missing model extra leaves the current choice as it is.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {//选择的快递公司
            ExpressCompanyModel model = (ExpressCompanyModel) data.getSerializableExtra("model");
            if (model == null)
                return;
            expressCompany = model._expressname;
            expressType = model._expresstype;
            // The chosen name is shown in tvExpress, while expressCompany holds the value that is
            // submitted.
            tvExpress.setText(model._expressname);
        }
    }


}
