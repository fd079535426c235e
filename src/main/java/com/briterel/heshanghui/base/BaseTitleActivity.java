/*
 * Base activity with a shared title bar. After the inherited onCreate, it wires the back image,
 * the right image and the right text to overridable hooks and colors the status bar colorTabBlue.
 * advTo opens a product, goods list, web page or coupon center screen from a numeric type.
 */
package com.briterel.heshanghui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.tm.gmy.R;

@SuppressLint("Registered")
public abstract class BaseTitleActivity extends BaseActivity {
    /**
     * These fields are filled through BaseTitleActivity_ViewBinding when ButterKnife binds this
     * activity.
     */
    @BindView(R.id.titlebar_img_back)
    public ImageView mImgBack;
    @BindView(R.id.titlebar_text_title)
    public TextView mTvTitle;
    @BindView(R.id.titlebar_img_right)
    public ImageView mImgRight;
    @BindView(R.id.titlebar)
    public RelativeLayout mRlTitleBar;
    @BindView(R.id.titlebar_tv_right)
    public TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleInfo dereferences the bound fields, so they must already be bound here; otherwise
        // the first setOnClickListener throws.
        titleInfo();
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorTabBlue));
    }

    private void titleInfo() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImgRClick();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvRClick();
            }
        });
    }

    protected void onImgRClick() {
    }

    protected void onTvRClick() {
    }

    /**
     * By default, back closes the activity; subclasses override this to change the behavior.
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * Types 1, 2 and 5 pass objectID as productId, typeID or weburl; 6 opens the coupon center
     * only when the inherited checkLogin returns true; any other type is ignored. For example,
     * advTo(1, "42") opens ProductDetailActivity with productId "42".
     */
    public void advTo(int type, String objectID) {
        switch (type) {
            case 1://商品
                startActivity(new Intent(this, ProductDetailActivity.class).putExtra("productId", objectID));
                break;
            case 2://商品列表
                startActivity(new Intent(this, GoodsListActivity.class).putExtra("typeID", objectID));
                break;
            case 5://网页
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("weburl", objectID);
                startActivity(intent);
                break;
            case 6://领券中心
                if (!checkLogin()) {
                    break;
                }
                startActivity(new Intent(this, CouponActivity.class));
                break;
        }
    }
}
