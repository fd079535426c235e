/*
 * Shows a store's profile. It takes the store id from the launching intent and asks the
 * BUSINESSDETAIL endpoint for the store detail. From the reply it fills in the name, fan count,
 * follow label, qualification texts, logo, creation date, favorable percentage and star rating.
 * The follow label becomes clickable only after that data arrives. Each tap posts to the FANS
 * endpoint; on success it broadcasts a StoreCollectionEvent and flips the label between "关注" and
 * "已关注" while moving the locally held fan count by one.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.StarView;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺信息
 */

public class StoreInfoActivity extends BaseTitleActivity {
    TextView searchHead;
    ImageView titlebarImgKefu;
    CircleImageView productImgStoreIcon;
    TextView productTvStorename;
    TextView productTvStorefans;
    TextView productTvStoregoin;
    StarView starView;
    RelativeLayout productRlStore;
    TextView infoTvGoodevaluate;
    TextView infoTvZizhi;
    TextView infoTvQiyezizhi;
    TextView infoTvCreatdate;
    /**
     * Detail currently displayed. Each server reply that carries a Business replaces it, and the
     * follow request reads the business id from it.
     */
    private StoreHomeDetailModel detailModel;
    /**
     * Local fan count, parsed from Business._fans and stepped by one per successful follow or
     * unfollow, so the label updates without a refetch.
     */
    private int fans;
    private int storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("店铺信息");


        detailModel = (StoreHomeDetailModel) getIntent().getExtras().getSerializable("model");
        // Defaults to 0 when the intent has no "storeId"; the value is sent as BusinessID in the
        // detail request.
        storeId = getIntent().getIntExtra("storeId", 0);
        requestHomeData();
    }


    private void doCollection() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("BusinessID", detailModel.Business._businessid);
        // Guests with no login model send CustomerID 0.
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.FANS, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                displayMessage(s);
                EventBus.getDefault().post(new StoreCollectionEvent());
                // The toggle direction comes from the current label text, not from the reply. With
                // fans at 10 and the label "关注", a success sets "已关注" and shows 11; the next
                // success sets "关注" and shows 10 again.
                if (productTvStoregoin.getText().toString().equals("关注")) {
                    productTvStoregoin.setText("已关注");
                    displayMessage("关注成功");
                    productTvStorefans.setText((++fans) + "");
                } else {
                    productTvStoregoin.setText("关注");
                    displayMessage("取关成功");
                    productTvStorefans.setText((--fans) + "");
                }
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }
        });
    }

    private void requestHomeData() {
        NewNetRequest<StoreHomeDetailModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // pageNum and pageSize are not declared here, so they come from the base activity; the
        // guest fallback of CustomerID 0 applies below as well.
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);
        request.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, map, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel detailModel) {

                // Drops the reply if the activity has already been torn down, so no views are
                // touched after destruction.
                if (isDestroy)
                    return;
                // A reply without Business is ignored, leaving the layout as inflated.
                if (detailModel.Business != null) {
                    StoreInfoActivity.this.detailModel = detailModel;
                    fans = Integer.parseInt(StoreInfoActivity.this.detailModel.Business._fans);
                    initData();
                }
            }


            @Override
            public void fail(String error) {

            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }
        });
    }


    private void initData() {
        if (detailModel != null) {
            fans = Integer.parseInt(detailModel.Business._fans);
            productTvStorename.setText(detailModel.Business._businessname);
            productTvStorefans.setText(detailModel.Business._fans);
            productTvStoregoin.setText(detailModel.IsFans == 1 ? "已关注" : "关注");
            infoTvZizhi.setText(detailModel.Business._zizhi);
            infoTvQiyezizhi.setText(detailModel.Business._qiyezizhi);
            GlideImageLoader.getInstance().displayImage(this, detailModel.Business._logpic, productImgStoreIcon, true, 3);
            infoTvCreatdate.setText(detailModel.Business._createdatevalue);
            // _favorable is scaled to a percent and concatenated as a float, so 0.5 displays as
            // "50.0%".
            infoTvGoodevaluate.setText(detailModel.Business._favorable * 100.0F + "%");

            // The click listener is attached only here, so the follow label does nothing until
            // detail data has loaded.
            productTvStoregoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCollection();
                }
            });
            // The evaluation score is multiplied by 20 before reaching the star view; a score of 4
            // becomes 80.
            float f = detailModel.Business._evaluate * 20;
            starView.setSelectNum(f);
        }
    }
}
