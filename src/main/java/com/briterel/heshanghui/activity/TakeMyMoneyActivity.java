/*
 * Lets the user withdraw part of a balance read from preferences under "Amount". A TextWatcher on
 * the amount field greys or highlights the withdraw button, trims input to two decimals and keeps
 * inputAmount in step with the text. onViewClicked either fills in the whole balance or checks
 * inputAmount against amount, and takeMoney then posts the amount to NEWURLAPI.GETAMOUNT. A
 * WebView shows the withdrawal notes page, and the title bar's right-hand text opens
 * TakeMoneyListActivity.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现界面
 */
public class TakeMyMoneyActivity extends BaseTitleActivity {


    TextView searchHead;
    ImageView titlebarImgKefu;
    EditText takeEdtInputmoney;
    TextView takeTvYue;
    TextView tvTips;
    TextView takeTvAllMoney;
    TextView takeTvTake;
    WebView takeTvTips;
    /**
     * Balance as last read from preferences. It is not reduced after a withdrawal until the
     * success dialog's button re-reads it.
     */
    private float amount = 0;
    /**
     * Parsed value of the input field, updated on every edit by afterTextChanged; 0 means the
     * field is empty or holds a lone point.
     */
    private float inputAmount = 0;

    @Override
    protected void initView() {
        mTvTitle.setText("提现");
        mTvRight.setText("提现记录");
        mTvRight.setVisibility(View.VISIBLE);

        amount = LD_PreferencesUtil.getFloatData("Amount", 0f);

        takeTvYue.setText("￥" + amount);
        takeEdtInputmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curStr = s.toString();
                // An empty field is treated as 0 so Float.valueOf does not fail on "". The inputs
                // "0", "0.00" and "." all give the grey button.
                if (s.toString().equals("")) {
                    curStr = "0";
                }

                if (curStr.equals(".") || Float.valueOf(curStr) == 0) {
                    takeTvTake.setBackground(ContextCompat.getDrawable(TakeMyMoneyActivity.this, R.drawable.shape_common_big_round_gray));
                } else {
                    takeTvTake.setBackground(ContextCompat.getDrawable(TakeMyMoneyActivity.this, R.drawable.shape_common_big_round_blue));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.equals(".")) {
                    str = "";
                }

                int index = str.indexOf(".");

                // Truncates to two decimals. For "12.345" the point is at 2 and the length is 6,
                // so 3 digits follow and the character at 5 is deleted, giving "12.34". The
                // deletion re-enters this watcher, which then sees 2 digits and stops. A leading
                // point has index 0 and is skipped.
                if (index > 0) {
                    int length = str.length();
                    int l = length - index - 1;
                    if (l > 2) {
                        s.delete(index + 3, index + 4);  //默认保留两位小数
                    }
                }
                if (s.toString().trim().equals("") || s.toString().trim().equals(".")) {
                    inputAmount = 0;
                } else {
                    inputAmount = Float.valueOf(s.toString());
                }

            }
        });

        initWeb();
    }

    private void initWeb() {
        takeTvTips.loadUrl(URLAPI.TIXIANSHUOMING);
        takeTvTips.getSettings().setJavaScriptEnabled(true);
        takeTvTips.getSettings().setBlockNetworkImage(false);
        takeTvTips.setBackgroundColor(0); // 设置背景色
        takeTvTips.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        takeTvTips.getSettings().setJavaScriptEnabled(true);
        takeTvTips.getSettings().setUseWideViewPort(true);
        // Links tapped in the notes page load inside the same WebView; returning true marks the
        // URL as handled here.
        takeTvTips.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                Log.e("Test", "url....=" + url);
                return true;
            }

        });
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        // The right-hand title text opens the withdrawal history screen.
        startActivity(new Intent(this, TakeMoneyListActivity.class));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_tv_all_money:
                // Fills in the whole balance as text, e.g. 12.5f gives "12.5", and puts the cursor
                // after its last character. The watcher then sets inputAmount.
                takeEdtInputmoney.setText(amount + "");
                takeEdtInputmoney.setSelection((amount + "").length());
                break;
            case R.id.take_tv_take:
                LogUtil.d("take_tv_take", "onViewClicked: " + inputAmount);
                // Zero returns silently, and an amount above the balance shows a toast; only other
                // amounts reach takeMoney. Clicks on other bound views, such as the tips WebView,
                // match no case and do nothing.
                if (inputAmount == 0) {
                    return;

                } else if (inputAmount > amount) {
                    ToastUtil.showShortToast(this, "输入金额超过余额");
                    return;
                }
                takeMoney();
                break;
        }
    }

    private void showDialog() {
        LD_DialogUtil.showDialog(this, "注意", "提现申请成功，工作人员会在1-2个工作日内处理", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                amount = LD_PreferencesUtil.getFloatData("Amount", 0f);
                dialog.dismiss();
            }
        });
    }

    private void takeMoney() {
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("Amount", inputAmount);
        newNetRequest.upLoadData(NEWURLAPI.GETAMOUNT, param, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String tip) {
                dialogDismiss();
                showDialog();
                // Computed before the field is cleared below, because clearing fires the watcher
                // and resets inputAmount to 0. For example, 100 - 30 shows "￥70.0".
                takeTvYue.setText("￥" + (amount - inputAmount));
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                takeEdtInputmoney.setText("");
            }

            @Override
            public void login(String error) {
                displayMessage(error);
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
                dialogDismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_my_money;
    }
}
