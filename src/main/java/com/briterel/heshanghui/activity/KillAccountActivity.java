/*
 * Shows the account cancellation notice and lets the user go on to confirm. The notice is the HTML
 * in the _logoff field of the system info fetched from the server, loaded into a WebView. The next
 * button opens SureKillActivity and closes this screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.tm.gmy.R;

/**
 * Account cancellation notice (SystemInfo _logoff); going on opens SureKillActivity.
 */
public class KillAccountActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kill_account;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("注销账号");
        final WebView webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.kill_account_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KillAccountActivity.this, SureKillActivity.class));
                // Closing here means Back from the confirmation screen does not return to the
                // notice.
                finish();
            }
        });
        dialogShow();
        // Sends the inherited params map as it stands; it is not cleared or filled here.
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, params,
                new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
                    @Override
                    public void success(SystemInfoModel model) {
                        dialogDismiss();
                        if (isDestroy) return;
                        // A null _logoff loads an empty page rather than failing; with no base
                        // URL, relative links in the notice have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, model._logoff != null ? model._logoff : "", "text/html", "utf-8", null);
                    }

                    @Override
                    public void login(String msg) {
                        dialogDismiss();
                        displayMessage(msg);
                    }

                    @Override
                    public void fail(String msg) {
                        dialogDismiss();
                        displayMessage(msg);
                    }
                });
    }
}
