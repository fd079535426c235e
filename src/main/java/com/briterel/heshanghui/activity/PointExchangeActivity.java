/*
 * Confirms an exchange of points (金豆) for one product, credited to a chosen device. The launching
 * intent supplies a ScoreProductModel and the balance text. The user picks a device in
 * LiuliangKaGLActivity, and that choice is held in the tvDevice label. The exchange button checks
 * the label, asks for confirmation, then posts ProductID and SSID to NEWURLAPI.SCOREORDERSAVE. On
 * success it shows a SignPopupWindow and posts SignInInfoEvent.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.SignInInfoEvent;
import com.briterel.heshanghui.model.ScoreProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.view.SignPopupWindow;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换
 */
public class PointExchangeActivity extends BaseTitleActivity {


    TextView tvHaveScore;
    ImageView imgPro;
    TextView tvProName;
    TextView tvUseScore;
    TextView tvDevice;
    TextView tvExchange;
    LinearLayout llChooseDevice;
    /**
     * The product being exchanged. It is required: initView closes the screen when it is missing.
     */
    ScoreProductModel model;
    /**
     * Built once in initView with the product name, and shown after a successful order.
     */
    SignPopupWindow signPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_exchange;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("金豆兑换");
        model = (ScoreProductModel) getIntent().getSerializableExtra("model");
        // A missing model extra closes the screen and stops setup, since every later step reads
        // the model.
        if (model == null) {
            finish();
            return;
        }
        // Without a logged-in session the screen finishes, but the setup below still runs.
        // Otherwise the balance label shows the allScore extra with the 金豆 suffix, so "120"
        // becomes "120金豆".
        if (BaseApplication.loginModel != null) {
            tvHaveScore.setText(getIntent().getStringExtra("allScore") + "金豆");
        } else {
            finish();
        }
        signPopupWindow = new SignPopupWindow(PointExchangeActivity.this, getWindow(), model._productname);
        tvProName.setText(model._productname);
        // The score is appended as is, so 50 shows as "50金豆".
        tvUseScore.setText(model._score+"金豆");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_device:
                // Opens the device list with type 0 and exchange true. The choice comes back under
                // request code 300 in onActivityResult.
                startActivityForResult(new Intent(PointExchangeActivity.this, LiuliangKaGLActivity.class).putExtra("type", 0).putExtra("exchange", true), 300);
                break;
            case R.id.tv_exchange:
                // The label text itself is the selected device and is sent as SSID. It is captured
                // as final so the dialog callback can read it.
                final String strDevice = tvDevice.getText().toString();
                // Empty text or the 请选择 placeholder means no device has been picked yet, so the
                // order is blocked with a prompt.
                if (strDevice.equals("") || strDevice.equals("请选择")) {
                    displayMessage("请选择充值的流量宝");
                    return;
                }
                if (model != null) {
                    LD_DialogUtil.showDialog(this, "提示", "确定要兑换该商品吗？", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The order request starts before the confirm dialog closes, and
                            // saveProduct shows its own loading dialog.
                            saveProduct(model._scoreproductid, strDevice);
                            dialog.dismiss();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the device list updates the label. A cancelled pick keeps
        // the previous choice.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            tvDevice.setText(data.getStringExtra("device"));
        }
    }

    /**
     * 保存兑换的商品
     */
    private void saveProduct(String s, String device) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", s);
        map.put("SSID", device);
        new NewNetRequest<>().upLoadData(NEWURLAPI.SCOREORDERSAVE, map, new NewNetRequest.OnUploadListener() {

            @Override
            public void success(String message) {
                dialogDismiss();
                // The popup is centred in the window, with the title bar as the anchor view.
                signPopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                // SignInInfoEvent lets other subscribers reload after the points are spent.
                EventBus.getDefault().post(new SignInInfoEvent());
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }
}
