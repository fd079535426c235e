/*
 * Lets the user change the card password. Three text fields are copied into strings as they
 * change, and the confirm tap checks those strings before sending the old and new password, with
 * the stored phone number, to the server. Checking stops at the first problem and either marks
 * that field or shows a message. Only a successful response closes the screen; login and fail
 * responses just show their message.
 */
package com.briterel.heshanghui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import java.util.HashMap;

public class LiuliangKaEditPwdActivity extends BaseTitleActivity {
    EditText tvCurPwd;
    EditText tvNewPwd;
    EditText tvNewPwd2;
    TextView tvSure;
    /**
     * These start empty, so a field the user never touched fails the blank check in onViewClicked
     * instead of causing a null error.
     */
    private String curPwd = "";
    private String newPwd = "";
    private String newPwd2 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_edit_pwd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("修改密码");
        initEdit();
    }

    /**
     * Only afterTextChanged does work: it copies the whole current text after each edit, so submit
     * reads these strings rather than the fields.
     */
    private void initEdit() {
        tvCurPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                curPwd = s.toString();
            }
        });
        tvNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd = s.toString();
            }
        });
        tvNewPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd2 = s.toString();
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }


    /**
     * The blank checks trim, so a field holding only spaces is rejected. The values compared and
     * sent are not trimmed, though: "abc " and "abc" count as different and fail the match check.
     * The current password is checked first, so with all three fields empty only that field shows
     * an error.
     */
    public void onViewClicked() {
        if (curPwd.trim().equals("")) {
            tvCurPwd.setError("请输入您当前的密码");
            return;
        }
        if (newPwd.trim().equals("")) {
            tvNewPwd.setError("请输入您的新密码");
            return;
        }
        if (newPwd2.trim().equals("")) {
            tvNewPwd2.setError("请再次输入您的新密码");
            return;
        }
        if (!newPwd.equals(newPwd2)) {
            displayMessage("两次密码输入不一样");
            return;
        }
        requestEditPwd();
    }

    /**
     * newPwd2 is not sent; it only serves the match check. The phone number comes from preferences
     * with an empty default, so a missing entry sends an empty PhoneNum.
     */
    private void requestEditPwd() {
        dialogShow();

        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));

        parmas.put("oldPassword", curPwd);
        parmas.put("newPassword", newPwd);
        request.queryString("Transfer/ChangePassword", parmas, new LiuLiangKaRequest.OnQueryStringListener() {
            // Each of the three callbacks dismisses the progress dialog first, so it closes
            // whatever the response.
            @Override
            public void success(String data, String message) {
                dialogDismiss();
                displayMessage(message);
                finish();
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
}
