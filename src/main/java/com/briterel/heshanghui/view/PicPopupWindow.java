/*
 * Shows one picture full-screen in a popup that closes on a tap. Each constructor stores one image
 * source (file, bitmap, URL string or drawable resource id) and then calls initView. initView
 * inflates the layout, picks which source to display and sets the popup to match-parent, focusable
 * and outside-touchable with a transparent background. Callers then show it through showAtLocation
 * or showAsDropDown, which pass straight to PopupWindow.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.tm.gmy.R;

import java.io.File;

public class PicPopupWindow extends PopupWindow {

    private Activity context;
    private View myView;
    private WindowManager.LayoutParams lp;
    private Window window;
    private String mUrl;
    private int mImgId;
    private File mFile;
    private Bitmap mBitmap;


    /**
     * Each constructor must set its source field before initView, because initView reads the
     * fields only once to choose the image; changing a field later does not update what is shown.
     */
    public PicPopupWindow(Activity context, File file) {
        super(context);
        this.context = context;
        mFile = file;
        initView();
    }

    public PicPopupWindow(Activity context, Bitmap bitmap) {
        super(context);
        this.context = context;
        mBitmap = bitmap;
        initView();
    }

    public PicPopupWindow(Activity context, String url) {
        super(context);
        this.context = context;
        mUrl = url;
        initView();
    }

    /**
     * A resource id of 0 counts as unset, so passing 0 leaves the ImageView with whatever the
     * layout gives it.
     */
    public PicPopupWindow(Activity context, int imgId) {
        super(context);
        this.context = context;
        mImgId = imgId;
        // The resource id is stored and initView shows it when no other source is set.
        initView();
    }

    /**
     * 设置手机屏幕背景颜色渐变
     *
     * @param alpha
     */
    private void darkenBackground(Float alpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popup_img, null);
        ImageView img = (ImageView) myView.findViewById(R.id.hpopup_img_content);

        RelativeLayout h_popup_rl = (RelativeLayout) myView.findViewById(R.id.pic_popup_conten);
        // Tapping the surrounding layout dismisses the popup, and so does tapping the image itself
        // further down.
        h_popup_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicPopupWindow.this.dismiss();
            }
        });
        // Order sets precedence: bitmap, then file, then URL, then resource id. If none is set, the ImageView keeps
        // whatever the layout gives it.
        if (mBitmap != null) {
            img.setImageBitmap(mBitmap);
        } else if (mFile != null) {
            img.setImageURI(Uri.fromFile(mFile));
        } else if (mUrl != null) {
            // Unlike the other branches, the URL branch does not set the image directly but hands
            // the Activity, URL and ImageView to GlideImageLoader.
            GlideImageLoader.getInstance().displayImage(context, mUrl, img, false, 3);
        } else if (mImgId != 0) {
            img.setImageResource(mImgId);
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicPopupWindow.this.dismiss();
                // Clearing mFile only drops this popup's reference to the file after dismissal;
                // the image already set on the view is not touched.
                if (mFile != null) {
                    mFile = null;
                }
            }
        });
        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 设置可触摸弹出框以外区域
        this.setOutsideTouchable(true);

        window = context.getWindow();
        lp = window.getAttributes();
        // Disabling clipping lets the match-parent popup extend beyond the screen bounds. The
        // non-null background lets the outside-touch and back-key dismissal work on platform
        // versions that need a background, and colour 0 keeps it fully transparent.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示弹框在控件的下方
     *
     * @param anchor 依赖显示的控件
     * @param xoff   依赖控件的X轴偏移量
     * @param yoff   依赖控件的Y轴偏移量
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        // Both show methods only forward to PopupWindow, so no dimming of the host window happens
        // here.
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
