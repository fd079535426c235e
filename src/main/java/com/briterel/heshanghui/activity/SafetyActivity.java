/*
 * Security-center screen that shows the logged-in user's mobile number and opens the phone-change
 * or password-change screen from its two rows; its view fields and the click routing into
 * onViewClicked are set by the matching view binding.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.tm.gmy.R;

/**
 * 安全中心
 */
public class SafetyActivity extends BaseTitleActivity {


    TextView safetyTel;
    LinearLayout safetyTelBind2;
    TextView safetyEmail;
    LinearLayout safetyEmailBind;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("安全中心");
        // With no login model the phone field keeps whatever text the layout gives it.
        if (BaseApplication.loginModel != null) {
            safetyTel.setText(BaseApplication.loginModel.Mobile);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.safety_tel_bind2:
                startActivity(new Intent(SafetyActivity.this, EditPhoneActivity.class));
                break;
            // The row with this id opens the password editor, not an email screen.
            case R.id.safety_email_bind:
                startActivity(new Intent(SafetyActivity.this, EditPwdActivity.class));
                break;
        }
    }
}
