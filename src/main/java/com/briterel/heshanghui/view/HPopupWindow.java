/*
 * Shows a full-screen popup containing a single image loaded by Glide, built either from an ad
 * model or from a bare picture path. The close button is made visible only when the image has
 * loaded. With a model, tapping the image routes by the model's _pictype through advTo and then
 * closes the popup. With the path-only constructor, image taps are ignored.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.model.CustomerAdPicModel;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

public class HPopupWindow extends PopupWindow {
    private Activity context;
    private View myView;
    private Window window;
    private WindowManager.LayoutParams lp;
    private String picPath;
    private CustomerAdPicModel customerAdPicModel;

    public HPopupWindow(Activity context, CustomerAdPicModel customerAdPicModel) {
        super(context);
        this.context = context;
        this.customerAdPicModel = customerAdPicModel;
        picPath = customerAdPicModel._picpath;
        initView();
    }

    /**
     * This constructor leaves customerAdPicModel null, so the image click handler returns without
     * navigating.
     */
    public HPopupWindow(Activity context, String picPath) {
        super(context);
        this.context = context;
        this.picPath = picPath;
        initView();
    }


    /**
     * 背景变暗
     */
    private void darkenBackground(Float bgcolor) {
        // Sets the host activity's window alpha and adds the dim-behind flag, so 0.5f makes it
        // half transparent; a null argument throws when it is unboxed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgcolor;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popup_home, null);
        final ImageView hpopup_img_close = (ImageView) myView.findViewById(R.id.hpopup_img_close);
        ImageView hpopup_img_content = (ImageView) myView.findViewById(R.id.hpopup_img_content);
        hpopup_img_content.setAdjustViewBounds(true);
        Glide.with(context)
                .load(picPath)
                .listener(new RequestListener<String, GlideDrawable>() {
                              @Override
                              public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                  ToastUtil.showShortToast(context, "网络错误");
                                  // Returning false lets Glide carry on with its own failure
                                  // handling after the toast.
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                  // This is the only place the close button is set visible, so it
                                  // is shown once the image is ready.
                                  hpopup_img_close.setVisibility(View.VISIBLE);
                                  return false;
                              }
                          }
                ).into(hpopup_img_content);
        hpopup_img_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( customerAdPicModel == null){return;}
                advTo(customerAdPicModel._pictype,customerAdPicModel._toid);
                // The popup is dismissed after the target activity is started.
                dismiss();
            }
        });
        hpopup_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        window = context.getWindow();
        lp = window.getAttributes();
        // With clipping off, the full-screen popup may extend past the screen bounds instead of
        // being clipped to them.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        initData();
    }
    public void advTo(int type, String toid) {
        // Types 1, 2 and 5 pass toid as a product id, a type id or a web URL. Type 6 opens the
        // coupon page only for a logged-in user, and any other type does nothing.
        switch (type) {
            case 1:
                context.startActivity(new Intent(context, ProductDetailActivity.class).putExtra("productId", toid));
                break;
            case 2:
                context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("typeID", toid));
                break;
            case 5:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("weburl", toid);
                context.startActivity(intent);
                break;
            case 6:
                if (checkLogin())context.startActivity(new Intent(context, CouponActivity.class));
                break;
        }
    }
    private boolean checkLogin() {
        // A null loginModel is treated as logged out: the user is sent to login and the caller is
        // told to stop.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    private void gotoLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // Request code 100 is delivered to the host activity's onActivityResult, not to this
        // popup.
        context.startActivityForResult(intent, 100);

    }


    private void initData() {

    }
}
