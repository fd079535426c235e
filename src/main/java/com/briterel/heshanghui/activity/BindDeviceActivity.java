/*
 * Screen for binding either a device or a data card, chosen by the "type" extra: 0 means a device
 * ID and 1 means a card number. initView sets the title and prompt for that mode, or closes the
 * screen for any other value. The submit button then calls requestRemain or bindCard. Both
 * requests show a progress dialog and dismiss it in every callback. On success each posts a
 * refresh event on the EventBus and closes: device binding posts LiuliangbaoGLRefreshEvent, card
 * binding posts LiuliangKaGLRefreshEvent.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.event.LiuliangbaoGLRefreshEvent;
import com.briterel.heshanghui.model.LiuliangbaoHisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NetRequest;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindDeviceActivity extends BaseTitleActivity {

    /**
     * -1 when the intent carries no type; only 0 and 1 keep the screen open.
     */
    private int type = -1;

    EditText bindDeviceEdit;
    Button bindDeviceBtnQr;
    TextView bindInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);

        if (type == 0) {
            mTvTitle.setText("绑定设备");
            bindInfo.setText("输入设备ID");
        } else if (type == 1) {
            mTvTitle.setText("流量卡绑定");
            bindInfo.setText("输入流量卡卡号");
        } else {
            displayMessage("请重试");
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_device_btn_qr:
                // Trimmed input that is empty shows a prompt for the current mode and sends
                // nothing; for example "  " becomes "".
                if (bindDeviceEdit.getText().toString().trim().equals("")) {
                    if (type == 0) {
                        displayMessage("请输入设备id");
                    } else if (type == 1) {
                        displayMessage("输入流量卡卡号");
                    }
                    return;
                }
                if (type == 0) {
                    requestRemain();
                } else if (type == 1) {
                    bindCard();
                }
                break;
        }
    }

    /**
     * Sends the trimmed number as "PhoneNum" to "Transfer/CheckNumber" through LiuLiangKaRequest.
     */
    private void bindCard() {
        dialogShow();
        LiuLiangKaRequest requests = new LiuLiangKaRequest();
        HashMap<String, Object> data = new HashMap<>();
        data.put("PhoneNum", bindDeviceEdit.getText().toString().trim());
        requests.queryString("Transfer/CheckNumber", data, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String json, String other) {
                displayMessage("绑定成功");
                dialogDismiss();
                EventBus.getDefault().post(new LiuliangKaGLRefreshEvent());
                finish();
            }

            // The login callback is treated like a failure: the message is shown and the screen
            // stays open.
            @Override
            public void login(String erroe) {
                dialogDismiss();
                displayMessage(erroe);
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

    /**
     * finish() after the base back handling closes the screen in either mode.
     */
    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Binds a device by querying "History_Charge" with the entered ID as "ssid" plus the customer
     * ID; the parsed LiuliangbaoHisBean is not read, only success or failure matters.
     */
    private void requestRemain() {
        NetRequest<LiuliangbaoHisBean> request = new NetRequest<>();
        dialogShow();
        Map<String, Object> data = new HashMap<>();
        data.put("ssid", bindDeviceEdit.getText().toString().trim());
        // Falls back to "0" when no user is logged in, so the request still carries a CustomerID.
        data.put("CustomerID", BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID);
        request.queryModel("History_Charge", LiuliangbaoHisBean.class, data, 1, new NetRequest.OnQueryModelListener<LiuliangbaoHisBean>() {
            @Override
            public void success(LiuliangbaoHisBean model) {
                dialogDismiss();
                EventBus.getDefault().post(new LiuliangbaoGLRefreshEvent());
                displayMessage("绑定成功");
                finish();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }
}
