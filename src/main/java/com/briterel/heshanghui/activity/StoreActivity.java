/*
 * Shows a store page with a header (name, follow state, fan count, rating) and three tabbed
 * fragments for home, all goods and categories. initView reads the store id, an optional business
 * model, the start tab and the name from the intent. It then builds the fragments, shows the start
 * tab and requests store details from the server. The header comes from the passed business model
 * when present, otherwise from the server reply, which also sets the follow label and fan count.
 * doCollection toggles following and updates the label and count locally, and a
 * StoreCollectionEvent reloads the details.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.fragment.StoreAllFragment;
import com.briterel.heshanghui.fragment.StoreCategoryFragment;
import com.briterel.heshanghui.fragment.StoreHomeFragment;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.StarView;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends BaseActivity {

    TextView storeName;
    TextView storeFocus;
    TextView storeTohome;
    TextView storeFans;
    LinearLayout head;

    RelativeLayout fragmentView;
    RadioButton rbtnStoreHome;
    RadioButton rbtnStoreAll;
    RadioButton rbtnStoreCategory;
    RadioGroup radioGroup;

    LinearLayout storeLlInfo;
    int currentIndex = -1;
    ImageView storeImgClose;
    StarView starView;
    Button rbtnStoreCall;
    private int storeId;
    private StoreHomeDetailModel model;
    int fans;
    private BusinessModel businessModel;

    @Override
    protected void initView() {

        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorYellow_pay));
        // Missing extras default to store 0 and tab 0, the home tab.
        storeId = getIntent().getIntExtra("StoreID", 0);
        businessModel = (BusinessModel) getIntent().getSerializableExtra("businessModel");
        int type = getIntent().getIntExtra("type", 0);
        String businessName = getIntent().getStringExtra("businessName");
        storeName.setText(businessName);
        initFragment();
        // With a nonzero type, checking the all button fires the group listener, which calls
        // changeFragment(1). For type 1 that tab is already current; type 2 ends on the all tab.
        changeFragment(type);
        if (type != 0) {
            rbtnStoreAll.setChecked(true);
        }
        // Runs even when a business model was passed, because only the server reply sets the
        // follow state and the fans counter that doCollection adjusts.
        requestHomeData();
        if (businessModel != null) {
            initData(businessModel);
        }
    }

    /**
     * Puts the given drawable on the left of the view and sets its text color.
     */
    private void changeDarwable(int resId1, TextView view, int resId) {
        Drawable drawable = getResources().getDrawable(resId1);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        view.setTextColor(getResources().getColor(resId));
    }

    /**
     * Index order is 0 home, 1 all, 2 category, matching the numbers passed to changeFragment by
     * initView and the radio listener.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void initFragment() {
        StoreHomeFragment storeHomeFragment = StoreHomeFragment.newInstance(storeId);
        StoreAllFragment storeAllFragment = StoreAllFragment.newInstance(storeId);
        StoreCategoryFragment storeCategoryFragment = StoreCategoryFragment.newInstance(storeId);
        fragments.add(storeHomeFragment);
        fragments.add(storeAllFragment);
        fragments.add(storeCategoryFragment);
        // Local lookup of the call button; its click fetches a customer-service URL.
        Button rbtnStoreCall = findViewById(R.id.rbtn_store_call);
        rbtnStoreCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKefuUrl();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_store_all:
                        changeFragment(1);
                        break;
                    case R.id.rbtn_store_category:
                        changeFragment(2);
                        break;
                    case R.id.rbtn_store_home:
                        changeFragment(0);
                        break;
                }
            }
        });
    }

    /**
     * Shows the fragment at index, adding it on first use, and hides every other added fragment in
     * one transaction; repeating the current index does nothing. An index outside 0..2 hides all
     * fragments and leaves currentIndex unchanged.
     */
    public void changeFragment(int index) {
        if (index != currentIndex) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == index) {//显示
                    if (fragment.isAdded()) {
                        fragmentTransaction.show(fragment);
                    } else {
                        fragmentTransaction.add(R.id.fragmentView, fragment);
                    }
                    currentIndex = i;
                } else {
                    if (fragment.isAdded()) {
                        fragmentTransaction.hide(fragment);
                    }
                }
            }


            //提交事务
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 收藏商家
            case R.id.store_focus:
                doCollection();
                break;
            // 返回
            case R.id.store_img_close:
                finish();
                break;
            // 回到首页
            case R.id.store_tohome:
                // Opens MainActivity on top without finishing this screen.
                startActivity(new Intent(this, MainActivity.class));
                break;
            // 跳转商家信息
            case R.id.store_name:
                startActivity(new Intent(this, StoreInfoActivity.class).putExtra("storeId", storeId));
                break;
        }
    }

    private void requestKefuUrl() {
        NewNetRequest newNetRequest = new NewNetRequest<String>();
        Map<String, Object> maps = new HashMap<>();
        // A reply whose JSON fails to parse or lacks _url prints the stack trace and opens
        // nothing.
        maps.put("KefuType", 1);
        maps.put("Version", 2);
        newNetRequest.queryString(NEWURLAPI.MINEKEFU, maps,
                new NewNetRequest.OnQueryStringListener() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            startActivity(new Intent(StoreActivity.this, KeFuActivity.class)
                                    .putExtra("weburl", jsonObject.getString("_url")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        displayMessage(msg);
                    }

                    @Override
                    public void login(String msg) {

                    }
                });
    }

    /*收藏或取消收藏商家*/
    private void doCollection() {
        NewNetRequest newNetRequest = new NewNetRequest<String>();
        Map<String, Object> maps = new HashMap<>();
        maps.put("BusinessID", storeId);
        // CustomerID is 0 when nobody is logged in; the login callback shows the message and opens
        // the login screen.
        maps.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        newNetRequest.queryString(NEWURLAPI.FANS, maps, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {

                displayMessage(s);
                // Toggles on the label text, not on server data. 关注 becomes 已关注 with fans plus
                // one, and any other label goes back with fans minus one; for example, 12 fans
                // shows 13 after a follow.
                if (storeFocus.getText().toString().equals("关注")) {
                    storeFocus.setText("已关注");
                    storeFans.setText((++fans) + "");
                } else {
                    storeFocus.setText("关注");
                    storeFans.setText((--fans) + "");
                }
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    /*获取商店首页数据*/
    private void requestHomeData() {
        NewNetRequest newNetRequest = new NewNetRequest<String>();
        Map<String, Object> maps = new HashMap<>();
        maps.put("pagenum", pageNum);
        maps.put("pagesize", pageSize);
        maps.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        maps.put("BusinessID", storeId);
        newNetRequest.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, maps, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel storeHomeDetailModel) {
                // Drops replies that arrive after the activity is destroyed.
                if (isDestroy) {
                    return;
                }
                if (storeHomeDetailModel.Business != null) {
                    model = storeHomeDetailModel;
                    // _fans must be an integer string or Integer.parseInt throws; this count is
                    // the base that doCollection adjusts.
                    fans = Integer.parseInt(model.Business._fans);
                    if (model.IsFans == 0) {
                        // 关注
                        storeFocus.setText("关注");
                    } else {
                        storeFocus.setText("已关注");
                    }
                    // A passed business model keeps priority for name and rating, but the fan
                    // count below is still replaced by the server value.
                    if (businessModel == null) {
                        initData(model.Business);
                    }
                    storeFans.setText("" + fans);
                }
            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    // 显示商店数据
    private void initData(BusinessModel healidDetial) {
        // Fills the header from a business model: the name, the fan text as given, and the star
        // count from _evaluate.
        storeName.setText(healidDetial._businessname);
        storeFans.setText(healidDetial._fans);
        float _commentnum = healidDetial._evaluate;
        starView.setSelectNum(healidDetial._evaluate);
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        // Reloads the details so the follow state and fan count match a change made on another
        // screen.
        if (event instanceof StoreCollectionEvent) {
            requestHomeData();
        }
    }

}
