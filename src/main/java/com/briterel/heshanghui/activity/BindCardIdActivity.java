/*
 * Screen for binding a data card number: the user types the number or scans it as a QR code, then
 * submits it to the server. initView reads the "type" extra and keeps the screen open only when it
 * is 1. onViewClicked handles the scan icon, which first requests camera permission, and the
 * submit button. A scan result comes back through onActivityResult and fills the edit field. A
 * successful submit posts LiuliangKaGLRefreshEvent on the EventBus so other screens can reload,
 * then closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tm.gmy.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class BindCardIdActivity extends BaseTitleActivity {

    private static final String TAG = "BindCardIdActivity";
    /**
     * Screen mode taken from the launching intent; -1 means the extra was absent, and only 1 is
     * handled.
     */
    private int type = -1;

    TextView searchHead;
    ImageView titlebarImgKefu;
    EditText bindDeviceEdit;
    ImageView bindDeviceIvScan;
    Button bindDeviceBtnQr;

    @Override
    protected void initView() {
        // Any value other than 1, including a missing extra, shows a retry message and closes the
        // activity at once.
        type = getIntent().getIntExtra("type", -1);

        if (type == 1) {
            mTvTitle.setText("流量卡绑定");
        } else {
            displayMessage("请重试");
            finish();
        }
    }

    /**
     * Sends the trimmed card number as "CardNo" to "Transfer/CheckNumber" while a progress dialog
     * is shown; each of the three callbacks dismisses the dialog so it does not stay open.
     */
    private void bindCard() {
        dialogShow();
        LiuLiangKaRequest requests = new LiuLiangKaRequest();
        HashMap<String, Object> data = new HashMap<>();
        data.put("CardNo", bindDeviceEdit.getText().toString().trim());
        requests.queryString("Transfer/CheckNumber", data, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String json, String other) {
                LogUtil.d(TAG, json);
                displayMessage("绑定成功");
                dialogDismiss();
                // The refresh event is posted before finish() so listeners can reload their card
                // list while this screen closes.
                EventBus.getDefault().post(new LiuliangKaGLRefreshEvent());
                finish();
            }

            // The login callback is handled like a failure: its message is shown and the screen
            // stays open for another try.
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

    @Override
    protected void onBackClick() {
        // finish() runs after the base back handling to close this screen.
        super.onBackClick();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card_id;
    }

    /**
     * Request code shared by startActivityForResult and onActivityResult so the scanner's result
     * can be recognised.
     */
    private int REQUEST_CODE_SCAN = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scanner is used; a cancelled scan leaves the field as it was.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text under "codedContent", and it replaces
                // whatever was typed.
                String content = data.getStringExtra("codedContent");
                bindDeviceEdit.setText(content);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_device_iv_scan:
                // The camera permission is requested on every tap; the scanner opens only when
                // permission is granted, otherwise a toast asks the user to grant it.
                RxPermissions.getInstance(BindCardIdActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(BindCardIdActivity.this, CaptureActivity.class);
                                    /*ZxingConfig是配置类，这里设置全屏扫描并隐藏底部布局*/
                                    ZxingConfig config = new ZxingConfig();
                                    config.setFullScreenScan(true);
                                    config.setShowbottomLayout(false);
                                    intent.putExtra("zxingConfig", config);
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                } else {
                                    ToastUtil.showShortToast(BindCardIdActivity.this, "请添加权限后再试！");
                                }
                            }
                        });
                break;
            case R.id.bind_device_btn_qr:
                // Whitespace-only input counts as empty: "  " trims to "", so a prompt is shown
                // instead of sending a request.
                if (bindDeviceEdit.getText().toString().trim().equals("")) {
                    if (type == 1) {
                        displayMessage("请输入流量卡号");
                    }
                    return;
                }
                if (type == 1) {
                    bindCard();
                }
                break;
        }
    }
}
