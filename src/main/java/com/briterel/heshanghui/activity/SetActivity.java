/*
 * Backs the settings screen, where the user logs out or logs in, clears the image cache, checks
 * for a new app version, opens the agreement pages and unbinds QQ, WeChat or Douyin accounts.
 * initView fills the rows from the shared BaseApplication.loginModel, and onViewClicked sends each
 * tapped row to its action. Unbinding goes through a confirm dialog that stores the account kind
 * in the type field. cancelWeChatOrQQorDouYin then sends that kind to the server and, on success,
 * resets the matching row and clears the matching id in loginModel.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.GlideUtil;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.VersionUtil;
import com.briterel.heshanghui.view.UpdatePopupWindow;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置的activity
 */
public class SetActivity extends BaseTitleActivity {


    //退出账户名
    TextView loginLogin;
    //了解我们
    LinearLayout setAboutOur;
    //没用
    LinearLayout setCallOur;
    //清除缓存
    LinearLayout setClear;
    //缓存大小
    TextView tvCacheSize;
    //当前版本号
    TextView tvVersion;
    //微信
    TextView tvwechat;
    //qq
    TextView tvqq;
    //抖音
    TextView tvdy;
    /**
     * Section holding the third-party binding rows; it is hidden when no user is logged in.
     */
    LinearLayout thirdLogin;
    TextView cancelAccount;

    /**
     * Created again on every successful version check, even when no popup ends up being shown.
     */
    private UpdatePopupWindow updatePopupWindow;

    /**
     * Account kind for the pending unbind: 1 is QQ, 2 is WeChat and 3 is Douyin, set by the
     * confirm dialogs. It is read both when the request is built and again when the reply arrives.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("设置");
        //显示版本号
        tvVersion.setText(VersionUtil.getVersion(this));
        tvCacheSize.setText(GlideUtil.getInstance().getCacheSize());
        // A null loginModel means nobody is logged in; the logout button then becomes a login
        // prompt and the binding rows and cancel-account entry are hidden.
        if (BaseApplication.loginModel != null) {
            cancelAccount.setVisibility(View.VISIBLE);
            loginLogin.setText(R.string.login_btn_out);
            // An empty id shows the unbound text; any other id shows the bound text plus a right
            // arrow that signals the row can be tapped to unbind.
            if (BaseApplication.loginModel.QQOpenID.equals("")) {
                tvqq.setText("未绑定");
            } else {
                tvqq.setText("已绑定");
                tvqq.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
            }
            if (BaseApplication.loginModel.WXOpenID.equals("")) {
                tvwechat.setText("未绑定");
            } else {
                tvwechat.setText("已绑定");
                tvwechat.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);

            }
            // DYOpenID may be null here, so the NullPointerException is caught and logged; the
            // Douyin row then keeps its layout text.
            try {
                if (BaseApplication.loginModel.DYOpenID.equals("")) {
                    tvdy.setText("未绑定");
                } else {
                    tvdy.setText("已绑定");
                    tvdy.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
                }
            } catch (NullPointerException e) {
                LogUtil.d("Err", "e" + e);
            }

        } else {
            loginLogin.setText(R.string.toast_person_unlogin);
            thirdLogin.setVisibility(View.GONE);
            cancelAccount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    //检查当前版本
    private void getVersion() {

        // The request sends the local version code, and the reply's version code is compared with
        // that same local value below.
        NewNetRequest request = new NewNetRequest<VersionModel>();
        Map<String, Object> map = new HashMap<>();
        map.put("VersionType", "2");
        map.put("VersionCode", LD_SystemUtils.getVersionCode(this));


        request.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, map, new NewNetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(VersionModel model) {

                updatePopupWindow = new UpdatePopupWindow(SetActivity.this, getWindow());

                // A popup appears only when the server version is higher than the local one. With
                // _isstrong 1 it cannot be closed, focused or dismissed by an outside touch; with
                // _isstrong 0 it can. For example, server 12 against local 11 with _isstrong 0
                // gives a closable popup, while server 11 against local 11 shows nothing.
                if (model._isstrong == 1 && model._versioncode > LD_SystemUtils.getVersionCode(SetActivity.this)) {
                    updatePopupWindow.setCloseShow(false, model);//不可关闭弹窗
                    updatePopupWindow.setFocusable(false);//不获取焦点
                    updatePopupWindow.setOutsideTouchable(false);//点击popup外部不可取消
                    updatePopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                } else if (model._isstrong == 0 && model._versioncode > LD_SystemUtils.getVersionCode(SetActivity.this)) {

                    updatePopupWindow.setCloseShow(true, model);//可关闭弹窗
                    updatePopupWindow.setOutsideTouchable(true);//点击popup外部可取消
                    updatePopupWindow.setFocusable(true);//点击空白处时，隐藏掉pop窗口
                    updatePopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void fail(String desc) {
                // A failed check only shows the message; the login callback does nothing here.
                displayMessage(desc);
            }

            @Override
            public void login(String desc) {

            }
        });

    }

    /**
     * The dialer is started only if some activity can handle ACTION_DIAL, so devices without one
     * do nothing instead of throwing.
     */
    public void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_login://退出账户
                // Logging out clears the stored user and then posts four events, so other screens
                // can refresh their cart count, cart, likes and related state. The screen finishes
                // in both branches.
                if (BaseApplication.loginModel != null) {
                    BaseApplication.exitAccount();//清空用户信息
                    EventBus.getDefault().post(new MainCartNumEvent());
                    EventBus.getDefault().post(new CartRefreshEvent());
                    EventBus.getDefault().post(new MineLikeVisibilityEvent());
                    EventBus.getDefault().post(new MineQbageEvent());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                finish();
                break;
            case R.id.set_about_our://了解我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.set_clear://清除缓存
                // Clearing runs only after the user confirms; the cancel button has no listener
                // and just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("是否要清除缓存？")
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                displayMessage("正在清理中.");
                                GlideUtil.getInstance().cleanCatchDisk();
                                // The cache size is read again 1.6 seconds after the clean is
                                // started, not at once. The null check covers the case where the
                                // binding's unbind has already cleared tvCacheSize by the time the
                                // callback runs.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //延时执行此处代码
                                        displayMessage("清理完毕");
                                        if (tvCacheSize != null) {
                                            tvCacheSize.setText(GlideUtil.getInstance().getCacheSize());
                                        }
                                    }
                                }, 1600);


                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();

                break;
            case R.id.set_userAgreement://用户协议
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "用户协议").putExtra("weburl", URLAPI.ZHUCE));
                break;
            case R.id.set_privacyPolicy://隐私协议
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私协议").putExtra("weburl", URLAPI.YINSI));
                break;
            case R.id.cancel_account: {
                // The settings screen closes before the login check, and the cancel-account screen
                // opens only if checkLogin returns true.
                finish();
                if (checkLogin()) {
                    Intent intent = new Intent(this, KillAccountActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.version_ll://版本号
                getVersion();
                break;
            case R.id.wechat://取消绑定微信
                // A tap does nothing when logged out or when the id is already empty; otherwise it
                // asks for confirmation before type is set and the request is sent.
                if (BaseApplication.loginModel != null) {
                    if (!BaseApplication.loginModel.WXOpenID.equals("")) {
                        LD_DialogUtil.showDialog(this, "提示", "确定取消绑定微信吗？", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        type = 2;
                                        cancelWeChatOrQQorDouYin();

                                    }
                                },
                                "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();


                                    }
                                });


                    }
                }
                break;
            case R.id.QQ://取消绑定qq
                if (BaseApplication.loginModel != null) {
                    if (!BaseApplication.loginModel.QQOpenID.equals("")) {
                        LD_DialogUtil.showDialog(this, "提示", "确定取消绑定QQ吗？", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        type = 1;
                                        cancelWeChatOrQQorDouYin();
                                    }
                                },
                                "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();


                                    }
                                });


                    }
                }
                break;
            case R.id.DY://取消绑定抖音
                if (BaseApplication.loginModel != null) {
                    // The broad catch covers a null DYOpenID, which would otherwise throw on
                    // equals; the error is only logged.
                    try {
                        if (!BaseApplication.loginModel.DYOpenID.equals("")) {
                            LD_DialogUtil.showDialog(this, "提示", "确定取消绑定抖音吗？", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            type = 3;
                                            cancelWeChatOrQQorDouYin();
                                        }
                                    },
                                    "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();


                                        }
                                    });


                        }
                    } catch (Exception e) {

                        LogUtil.d("Err", "e:" + e);

                    }
                }
                break;
        }
    }


    //取消qq、微信或抖音绑定
    private void cancelWeChatOrQQorDouYin() {
        // The progress dialog is dismissed in each of the three callbacks. BindType carries the
        // type value set by the confirm dialog.
        dialogShow();
        NewNetRequest request = new NewNetRequest();

        final Map<String, Object> map = new HashMap<>();
        map.put("BindType", type);
        request.upLoadData(NEWURLAPI.REMOVEBIND, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String desc) {
                dialogDismiss();
                displayMessage(desc);

                // Any type other than 1 or 2 falls into the Douyin branch. Clearing the id in
                // loginModel keeps initView and the click checks in step with the server, so a
                // later tap on that row is ignored.
                if (type == 1) {
                    tvqq.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvqq.setText("未绑定");
                    BaseApplication.loginModel.QQOpenID = "";

                } else if (type == 2) {
                    tvwechat.setText("未绑定");
                    tvwechat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    BaseApplication.loginModel.WXOpenID = "";

                } else {
                    tvdy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvdy.setText("未绑定");
                    BaseApplication.loginModel.DYOpenID = "";
                }


            }

            @Override
            public void login(String desc) {
                dialogDismiss();
                // The login callback only dismisses the dialog and sends the user to log in; the
                // rows stay unchanged.
                gotoLogin();
            }

            @Override
            public void fail(String desc) {
                dialogDismiss();
                displayMessage(desc);
            }
        });

    }
}
