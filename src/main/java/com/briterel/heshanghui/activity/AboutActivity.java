/*
 * Shows the about screen by setting the inherited title text and supplying the layout resource id
 * through getLayoutId.
 */
package com.briterel.heshanghui.activity;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.tm.gmy.R;

public class AboutActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        mTvTitle.setText("关于国民云APP");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
