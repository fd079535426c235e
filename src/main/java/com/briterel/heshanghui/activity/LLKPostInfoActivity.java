/*
 * Collects the shipping address for a replacement card and creates the re-card order. The user
 * picks an address from AddressListActivity opened in select mode. submit then sends the card
 * number saved under "phoneNum", the "IdCard" and "UserName" extras and the address id. The
 * reply's RecardID and Amount are passed to PayActivity, flagged as postage, and this screen
 * closes.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Postal details of a SIM replacement after the identity check ("IdCard", "UserName"): the user
 * picks a shipping address, the re-card order is saved and its postage paid on PayActivity.
 */
public class LLKPostInfoActivity extends BaseTitleActivity {
    /**
     * Request code that ties the address picker's result to onActivityResult.
     */
    private static final int SELECT_ADDRESS = 101;
    /**
     * Null until an address is picked; submit is blocked while it is null.
     */
    private AddressModel address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llk_post_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("邮寄信息");
        findViewById(R.id.post_ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(LLKPostInfoActivity.this, AddressListActivity.class).putExtra("isSelect", true), SELECT_ADDRESS);
            }
        });
        findViewById(R.id.post_tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) {
                    displayMessage("请选择收货地址");
                } else {
                    submit();
                }
            }
        });
    }

    private void submit() {
        dialogShow();
        params.clear();
        // Falls back to an empty string when no number is stored.
        params.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("IdCard", getIntent().getStringExtra("IdCard"));
        params.put("UserName", getIntent().getStringExtra("UserName"));
        params.put("AddressID", address._addressid);
        new NewNetRequest<String>().queryString(NEWURLAPI.RECARDSAVENEW, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                try {
                    // The reply is parsed as JSON; if it is not valid JSON or lacks RecardID or
                    // Amount, the exception is only printed and the user stays on this screen with
                    // no message.
                    JSONObject json = new JSONObject(result);
                    startActivity(new Intent(LLKPostInfoActivity.this, PayActivity.class).putExtra("isPost", true)
                            .putExtra("RecardID", json.getString("RecardID")).putExtra("Amount", json.getString("Amount")));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {
            // Only RESULT_OK is handled, so a cancelled picker keeps any earlier pick; the contact
            // and mobile are shown with two spaces between them, and the address parts are joined
            // without separators.
            address = (AddressModel) data.getSerializableExtra("addressModel");
            ((TextView) findViewById(R.id.post_tv_contact)).setText(address._contact + "  " + address._mobile);
            ((TextView) findViewById(R.id.post_tv_address)).setText(address._province_name + address._city_name + address._area_name + address._adrdetail);
        }
    }
}
