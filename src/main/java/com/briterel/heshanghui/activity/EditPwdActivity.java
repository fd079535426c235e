/*
 * Lets a user change their password through three inputs: old, new and confirm. Each input is
 * mirrored into a string field as the user types. A tap on the OK label validates those strings in
 * a fixed order and then submits. The view fields and the click routing come from the separate
 * binding class. Submission hashes the old and new passwords, posts them, and closes the screen on
 * success.
 */
package com.briterel.heshanghui.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

public class EditPwdActivity extends BaseActivity {
    ImageView imgBack;
    EditText edtPsd;
    EditText edtPsd2;
    TextView tvOk;
    EditText edtPsd3;
    /**
     * Each field holds the latest text of its input. They start empty, so an input never touched
     * fails the emptiness check in onViewClicked.
     */
    private String psd = "";
    private String psd2 = "";
    private String psd3 = "";

    @Override
    protected void initView() {
        initEdit();
        // Pushes the back image down by the status bar height so it sits below the status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgBack.getLayoutParams());
        params.setMargins(0, LD_SystemUtils.getStatusBarHeight(this), 0, 0);
        imgBack.setLayoutParams(params);
    }

    /**
     * Only afterTextChanged does work. Each watcher copies the full current text, so the three
     * fields always match what is on screen.
     */
    private void initEdit() {
        edtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                psd = s.toString();
            }
        });
        edtPsd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                psd2 = s.toString();
            }
        });
        edtPsd3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                psd3 = s.toString();
            }
        });
    }

    /**
     * A single handler serves both clickable views and tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ok:
                // Checks stop at the first failure, in this order: old empty, new empty, confirm
                // empty, then new and confirm differing. Example: old "a", new "b", confirm "c"
                // passes all three emptiness checks and shows only the mismatch message. Only an
                // exactly empty string fails, so spaces count as input.
                if (psd.equals(""))
                    edtPsd.setError(Html.fromHtml("<font color='white'>请输入旧的密码</font>"));
                else if (psd2.equals(""))
                    edtPsd2.setError(Html.fromHtml("<font color='white'>请输入新的密码</font>"));
                else if (psd3.equals(""))
                    edtPsd3.setError(Html.fromHtml("<font color='white'>请再次输入新的密码</font>"));
                else if (!psd3.equals(psd2))
                    displayMessage("两次新密码输入不一样");
                else
                    submit();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    private void submit() {
        // A progress dialog is shown here, and every callback below dismisses it first.
        dialogShow();
        NewNetRequest<String> netRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Each password is sent as the MD5 of a fixed prefix joined to the typed text. The confirm
        // value is not sent, having already been checked equal to the new one.
        map.put("OldPassword", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        map.put("NewPassword", SomeUtil.getMD5ofStr("TPSHOP" + psd2));
        netRequest.upLoadData(NEWURLAPI.EDITPASSWORD, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String requestInfo) {
                // On success the screen closes after showing the confirmation.
                dialogDismiss();
                displayMessage("修改成功");
                finish();
            }

            @Override
            public void login(String errorInfo) {
                dialogDismiss();
                // On the login callback the user is sent to the login screen and the returned
                // message is shown.
                gotoLogin();
                displayMessage(errorInfo);
            }

            @Override
            public void fail(String errorInfo) {
                dialogDismiss();
                displayMessage(errorInfo);
            }
        });
    }
}
