/*
 * Collects the courier and tracking number for an approved return and sends them to the server.
 * Choosing a courier opens ExpressCompanyActivity with request code 200, and onActivityResult
 * copies the picked company's name and type into fields that the submit path reads later. The
 * submit button checks that a company was picked and a tracking number typed, then asks for
 * confirmation. After that, returnExpress sends the return id from the launching intent along with
 * the courier details. On success it posts ReturnListRefreshEvent so listeners can reload, and
 * closes the screen.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.ReturnListRefreshEvent;
import com.briterel.heshanghui.model.ExpressCompanyModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.tm.gmy.R;

import org.greenrobot.eventbus.EventBus;

public class ReturnAddressActivity extends BaseTitleActivity {
    TextView tvExpress;
    LinearLayout chooseKd;
    EditText edOddNumbers;
    EditText edOtherInfo;
    TextView returnDevice;
    /**
     * These start empty so the submit check can tell that no courier has been picked yet. Both are
     * set only from a non-null result model.
     */
    private String expressCompany = "";
    private String expressType = "";
    private String returnID = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_address;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("退货地址填写");
        // Filled from the extra that ReturnDetailActivity puts when it opens this screen.
        returnID = getIntent().getStringExtra("returnID");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 200, the courier picker started in onViewClicked, is handled. A cancelled
        // result or a missing model keeps the earlier choice.
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK && data != null) {
                    ExpressCompanyModel model = (ExpressCompanyModel) data.getSerializableExtra("model");
                    if (model == null) {
                        return;
                    }
                    expressCompany = model._expressname;
                    expressType = model._expresstype;
                    tvExpress.setText(model._expressname);
                }
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_kd:
                startActivityForResult(new Intent(this, ExpressCompanyActivity.class), 200);
                break;
            case R.id.return_device:
                // Checks run in order: courier first, then a tracking number that is not blank
                // after trimming, so "  " is rejected like an empty field.
                if (expressCompany.equals("")) {
                    displayMessage("请先选择快递公司");
                    return;
                }
                if (edOddNumbers.getText().toString().trim().equals("")) {
                    displayMessage("请输入快递单号");
                    return;
                }
                // Nothing is sent until the user confirms; the second button only closes the
                // dialog.
                LD_DialogUtil.showDialog(this, "提示", "确定数据填写无误", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnExpress();
                        dialog.dismiss();
                    }
                }, "再看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void returnExpress() {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        // The tracking number is read and trimmed again at send time, so any edit made after the
        // check is what gets sent.
        params.put("ReturnOrderID", returnID);
        params.put("ExpressName", expressCompany);
        params.put("ExpressCode", edOddNumbers.getText().toString().trim());
        params.put("ExpressType", expressType);
        request.upLoadData(NEWURLAPI.RETURNEXPRESS, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // Each outcome hides the progress dialog opened by dialogShow before showing the
                // server's message.
                dialogDismiss();
                displayMessage(msg);
                EventBus.getDefault().post(new ReturnListRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // A login reply sends the user to sign in instead of leaving them on the form.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });

    }
}
