/*
 * Shows a share popup for one product with WeChat, QQ and WeChat Moments buttons, and builds an
 * off-screen poster view with the product picture, name, prices and a mini-program code. WeChat
 * and QQ check that the client is installed, then share a product web link through Umeng. Moments
 * opens an action sheet with two choices. The poster choice fetches the code, renders the poster
 * view to a bitmap and shares it as an image. The picture-and-text choice downloads the share
 * pictures, copies the description, shows a guide dialog that opens WeChat and saves the code to
 * the gallery. Worker threads hand results back through connectHandler, which sets isErr for the
 * poster check.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.SxUtils;
import com.briterel.heshanghui.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.gmy.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class SharePopupWindow extends BasePopupWomdow {

    private ProductDetailModel mModel;
    //boolean值，默认为false,用来判断是否已经图片获取出错
    private boolean isErr = false;
    /**
     * This handler is created without a looper, so it is bound to the thread that constructs the
     * popup and handleMessage runs there. what 1 shares mBitmap as a mini-program card; what 2
     * carries the product picture loaded by initPosterView.
     */
    private Handler connectHandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    shareToMiniWX(mBitmap);
                    break;
                case 2:
                    // A null image marks the load as failed, so the Moments poster option refuses
                    // to share. isErr starts false, so until this message arrives the poster
                    // option goes ahead.
                    if (msg.obj == null) {
                        isErr = true;
                    } else {
                        isErr = false;
                        shareIv.setImageBitmap((Bitmap) msg.obj);
                    }
                    break;
            }
        }
    };

    private ImageView shareIv;
    private ImageView shareCodeIv;
    private Bitmap mBitmap;
    private View shareView;

    /**
     * The model is assigned before super.onCreat, because initView and initPosterView read mModel.
     */
    public SharePopupWindow(Activity context, ProductDetailModel model) {
        this.mModel = model;
        super.onCreat(context);
    }

    @Override
    protected void initView(View mPopupView) {
        initPosterView();
        initPopupView(mPopupView);
    }

    private void initPopupView(View mPopupView) {
        LinearLayout shareWxLayout = (LinearLayout) mPopupView.findViewById(R.id.share_popup_wx);
        LinearLayout shareQqLayout = (LinearLayout) mPopupView.findViewById(R.id.share_popup_qq);
        LinearLayout sharePyqLayout = (LinearLayout) mPopupView.findViewById(R.id.share_popup_pyq);
        // A tap on the outer layout closes the popup.
        RelativeLayout popupFather = (RelativeLayout) mPopupView.findViewById(R.id.popup_father);
        popupFather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare();
            }
        });
        shareQqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare();
            }
        });
        sharePyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pyqShare();
            }
        });
    }


    private void initPosterView() {
        // This view is inflated with no parent and never attached to a window. It is only rendered
        // into a bitmap by getBitmapFromView when a poster is shared.
        shareView = LayoutInflater.from(context).inflate(R.layout.share_poster_view, null, false);
        //商品图片
        shareIv = (ImageView) shareView.findViewById(R.id.poster_view_img);
        //code
        shareCodeIv = (ImageView) shareView.findViewById(R.id.poster_view_code);
        TextView shareNameTv = (TextView) shareView.findViewById(R.id.poster_view_name);
        TextView sharePriceTv = (TextView) shareView.findViewById(R.id.poster_view_oprice);
        TextView shareVipTv = (TextView) shareView.findViewById(R.id.poster_view_vipprice);
        // The product picture is loaded off the calling thread. The result, or null, goes back as
        // what 2 so that shareIv is set on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.obj = SxUtils.loadImage(context, mModel._picpath, false);
                msg.what = 2;
                connectHandler.sendMessage(msg);
            }
        }).start();
        //商品名
        shareNameTv.setText(mModel._productname);
        //商品原价
        sharePriceTv.setText("原价 ￥" + mModel._oprice);
        //商品vip价格
        shareVipTv.setText("VIP价格 ￥" + mModel._vipprice);
    }

    /**
     * 请求小程序码图片
     */
    private void requestMiNiCode(final boolean isShareTuWen) {
        NewNetRequest newNetRequest = new NewNetRequest();
        HashMap<String, Object> params = new HashMap<>();
        // The scene is "productId,customerId", with "0" when no user is logged in; for product 35
        // with nobody logged in it is "35,0".
        params.put("scene", mModel._productid + "," + (BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID));
        params.put("page", "pages/product/productdetail");
        newNetRequest.queryStringNo(NEWURLAPI.GETUNLIMITED, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                LogUtil.d("Tag", "success:" + result);
                Bitmap qrBitmap = SxUtils.stringtoBitmap(result);
                if (qrBitmap != null) {
                    shareCodeIv.setImageBitmap(qrBitmap);
                }
                // The true case comes from canShareImage and saves the code to the gallery. The
                // false case comes from the poster option: it copies the share description to the
                // clipboard and shares the rendered poster view to Moments.
                if (isShareTuWen) {
                    SxUtils.saveImageToGallery(context, qrBitmap);
                } else {
                    SxUtils.stringToClip(context, mModel._sharedesc);
                    shareImage(SxUtils.getBitmapFromView(shareView));
                }
                if (qrBitmap != null) qrBitmap.recycle();
            }

            @Override
            public void fail(String error) {
                // On failure only the error is shown, and no poster is shared or saved.
                ToastUtil.showShortToast(context, error);
            }

            @Override
            public void login(String error) {
            }
        });
    }


    /**
     * 检查手机是否安装指定平台的客户端
     */

    private boolean checkIsInstallWechat(SHARE_MEDIA platform) {
        boolean installWechat = UMShareAPI.get(context).isInstall(context, platform);
        return installWechat;
    }

    @Override
    protected int getPopupLayout() {
        return R.layout.popup_share;
    }


    /**
     * A missing client only shows a toast and leaves the popup open. Otherwise the product link
     * goes to a WeChat chat and the popup closes.
     */
    private void wxShare() {
        boolean isInstallWechat;
        isInstallWechat = checkIsInstallWechat(SHARE_MEDIA.WEIXIN);
        if (!isInstallWechat) {
            ToastUtil.showShortToast(context, "请先安装微信");
            return;
        }
        shareAction(SHARE_MEDIA.WEIXIN);
        dismiss();
    }

    /**
     * This works the same as wxShare, but checks for and shares to QQ.
     */
    private void qqShare() {
        boolean isInstallWechat;
        isInstallWechat = checkIsInstallWechat(SHARE_MEDIA.QQ);
        if (!isInstallWechat) {
            ToastUtil.showShortToast(context, "请先安装QQ");
            return;
        }
        shareAction(SHARE_MEDIA.QQ);
        dismiss();
    }

    /**
     * Moments needs WeChat, so WeChat is checked first. The action sheet is then shown and this
     * popup is dismissed at once; the sheet's callback runs later, after the dismissal.
     */
    private void pyqShare() {
        boolean isInstallWechat;
        isInstallWechat = checkIsInstallWechat(SHARE_MEDIA.WEIXIN);
        if (!isInstallWechat) {
            ToastUtil.showShortToast(context, "请先安装微信");
            return;
        }

        LD_DialogUtil.showActionSheet(context, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int position) {
                // Position 1 is handled as the poster item and position 2 as the picture-and-text
                // item, matching the order of the item labels passed below.
                if (position == 1) {
                    //分享海报
                    if (isErr) {
                        ToastUtil.showShortToast(context, "QAQ 哎呀，网络出了点小问题");
                        return;
                    }
                    requestMiNiCode(false);
                } else if (position == 2) {
                    try {
                        // Products with share pictures take the picture-and-text flow. Without
                        // them the product link is shared to Moments instead. Exceptions are
                        // caught and printed so they do not escape the sheet callback.
                        if (mModel._prosharepic != null && mModel._prosharepic.size() != 0) {
                            canShareImage();
                        } else {
                            shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, "分享海报", "分享图文");
        dismiss();
    }

    /**
     * 可分享图文
     */
    private void canShareImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mModel._prosharepic.size(); i++) {
                    //转链接转化为bitmap
                    SxUtils.loadImage(context, mModel._prosharepic.get(i)._productsharepicpath, true);
                }
            }
        }).start();
        SxUtils.stringToClip(context, mModel._sharedesc);
        final View shareview = LayoutInflater.from(context).inflate(R.layout.share_dialog, null, false);
        // The handler is created on the calling thread, so the dialog is shown from that thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LD_DialogUtil.showDialog(context, "朋友圈分享攻略", shareview, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getLaunchIntentForPackage returns null when WeChat is not installed.
                        // pyqShare checks the installation before this flow can be reached, and
                        // only the component of the result is reused in a fresh launcher intent
                        // started in a new task.
                        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(launchIntentForPackage.getComponent());
                        context.startActivity(intent);
                    }
                });
            }
        }, 1500);
        requestMiNiCode(true);
    }


    /**
     * Downloads a URL with a blocking HttpURLConnection and a 5-second connect timeout, so it must
     * not run on the main thread. The body is read in 1 KB chunks and decoded into mBitmap. About
     * 100 ms later a what-1 message makes connectHandler share it as a mini-program card. Errors
     * are only printed, and no message is sent.
     */
    private void LoadImage1(final String imaurl) {
        URL url = null;
        try {
            url = new URL(imaurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            InputStream inStream = conn.getInputStream();
            if (conn.getResponseCode() == 200) {
                ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = inStream.read(buffer)) != -1) {
                    outstr.write(buffer, 0, len);
                }
                outstr.close();
                inStream.close();
                byte data[] = outstr.toByteArray();
                //获得图片
                mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                connectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        connectHandler.sendMessage(msg);
                    }
                }, 100);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a WeChat mini-program card to a chat. Its path carries the same "productId,customerId"
     * pair as the code request, such as ID=35,0 when nobody is logged in. The thumbnail is scaled
     * to 330x330, and if getBitmapSize divided by 1024 (integer division) is above 300, it is
     * scaled again to 285x285.
     */
    private void shareToMiniWX(Bitmap bitmap) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // This web page link is used by WeChat clients that cannot open mini-programs.
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";  //小程序原始id
        miniProgramObj.path = "/pages/product/productdetail?ID=" + mModel._productid + "," + (BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mModel._productname;                      // 小程序消息title
        msg.description = mModel._productname;   // 小程序消息desc
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 330, 330, true);
        int bitmapSize = SomeUtil.getBitmapSize(bmp) / 1024;
        if (bitmapSize > 300) {
            bmp = Bitmap.createScaledBitmap(bmp, 285, 285, true);
        }
        // The passed bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();
        msg.thumbData = SomeUtil.bmpToByteArray(bmp, true);  // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags this request as its transaction id.
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.AppID_WEIXIN);
        api.sendReq(req);
        bmp.recycle();
    }

    /**
     * Shares the given bitmap as an image to WeChat Moments through Umeng, with no result
     * callback.
     */
    private void shareImage(Bitmap bitmap) {
        UMImage image = new UMImage(context, bitmap);
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .share();
    }


    /**
     * 友盟分享（微信、qq）
     */
    private void shareAction(SHARE_MEDIA mode) {
        UMImage image = new UMImage(context, R.mipmap.logo);
        String customerId = BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID;
        UMWeb web = new UMWeb("http://web.example/home/ProductDetail2?ProductID=" + mModel._productid + "&customerid=" + customerId);
        String title = mModel._productname;
        String picPath = mModel._picpath;
        if (TextUtils.isEmpty(title)) {
            title = "国民云";
        }
        web.setTitle(mModel._productname);//标题
        web.setDescription(title);//描述
        // The thumbnail is the product picture's URL when there is one, and the bundled logo
        // otherwise.
        if (TextUtils.isEmpty(picPath)) {
            web.setThumb(image);  //本地缩略图
        } else {
            web.setThumb(new UMImage(context, picPath));  //网络缩略图
        }
        new ShareAction(context)
                .withText(title)
                .withMedia(web)
                .setPlatform(mode)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                        Log.i(ProductDetailActivity.class.getSimpleName(), "onStart--->" + share_media.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.i(ProductDetailActivity.class.getSimpleName(), "onResult--->" + share_media.toString());
                        ToastUtil.showShortToast(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.i(ProductDetailActivity.class.getSimpleName(), "onError--->" + share_media.toString());
                        Log.i(ProductDetailActivity.class.getSimpleName(), "onError--->" + throwable.getMessage());
                        String message = throwable.getMessage();
                        // Only error messages containing "2008" lead to a not-installed toast for
                        // the matching platform; any other error is only logged.
                        if (!TextUtils.isEmpty(message) && message.contains("2008")) {
                            if (share_media == SHARE_MEDIA.WEIXIN)
                                ToastUtil.showShortToast(context, "您还未安装微信");
                            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
                                ToastUtil.showShortToast(context, "您还未安装微信");
                            if (share_media == SHARE_MEDIA.QQ)
                                ToastUtil.showShortToast(context, "您还未安装QQ");
                            if (share_media == SHARE_MEDIA.SINA)
                                ToastUtil.showShortToast(context, "您还未安装微博");

                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i(ProductDetailActivity.class.getSimpleName(), "onCancel--->" + share_media.toString());
                    }
                })
                .share();

    }
}
