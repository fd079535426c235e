/*
 * Shows a full-screen popup with a version's name and release notes, lets the user skip it unless
 * the update is forced, and otherwise downloads an APK and hands it to the system installer.
 * Callers construct it, call setCloseShow to supply the VersionModel, then showAtLocation. The
 * update button starts the download through DownloadUtil, and the download callbacks update the
 * button text on the UI thread. On success the file is installed only if its package name and
 * signatures match the running app. While the popup is visible the host window is dimmed by
 * animating the shared layout params' alpha, and every dismissal restores it.
 */
package com.briterel.heshanghui.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.DownloadUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.io.File;
import java.util.Arrays;

/**
 * 升级的弹出窗
 */

public class UpdatePopupWindow extends PopupWindow {
    /**
     * Host activity, used to inflate the layout, request permissions, show toasts, reach the UI
     * thread and launch the installer.
     */
    private Activity activity;
    /**
     * Host window whose alpha is animated to dim the screen behind the popup.
     */
    private Window window;
    private View myView;
    private TextView tvUpdateContent, noUpdate, updateNow;
    private LinearLayout llDivider, updateLL, updateLLView;
    private TextView tvCode;
    /**
     * Fetched once in initView; both animators change and push back this same object.
     */
    private WindowManager.LayoutParams lp;

    private boolean isNowUpdate = false;//默认没有开启下载


    /**
     * The view is built right away, so the layout and listeners exist before setCloseShow is
     * called.
     */
    public UpdatePopupWindow(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        initView();
    }

    /**
     * Set only by setCloseShow; the update button reads model._url, so setCloseShow must run
     * before the user can tap it.
     */
    private VersionModel model;

    private void initView() {
        myView = activity.getLayoutInflater().inflate(R.layout.layout_update_app, null);
        tvCode = (TextView) myView.findViewById(R.id.tv_code);
        tvUpdateContent = (TextView) myView.findViewById(R.id.tv_update_content);
        noUpdate = (TextView) myView.findViewById(R.id.no_update);
        updateNow = (TextView) myView.findViewById(R.id.update_now);
        llDivider = (LinearLayout) myView.findViewById(R.id.ll_divider);
        updateLLView = (LinearLayout) myView.findViewById(R.id.updateLLView);
        updateLL = (LinearLayout) myView.findViewById(R.id.updateLL);
        noUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From API 23 storage access is a runtime permission, so the download starts only
                // after it is granted; a refusal shows a toast and closes the popup.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    SomeUtil.applyPermission(new SomeUtil.applyPerListener() {
                        @Override
                        public void result(boolean granted) {
                            //授权结果
                            if (granted) {
                                // Disabling the button stops a second tap from starting a second
                                // download.
                                updateNow.setEnabled(false);
                                setFocusable(false);
                                isNowUpdate = true;
                                downLoad(model._url);
                            } else {
                                ToastUtil.showShortToast(activity, "请前往权限设置里开启存储权限");
                                dismiss();
                            }
                        }
                    }, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    updateNow.setEnabled(false);
                    setFocusable(false);
                    isNowUpdate = true;
                    downLoad(model._url);
                }
            }
        });
        // The popup fills the whole screen with clipping off and a fully transparent background
        // (colour 0), so only the inflated layout is visible over the dimmed window.
        setContentView(myView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        lp = window.getAttributes();
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
        // Every close path (skip, permission refusal, success, failure) passes through here, so
        // the window brightness is always restored.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                changeLight2close();
            }
        });
    }

    /**
     * 随意关闭显示
     */
    public void setCloseShow(boolean flag, VersionModel versionModel) {
        // A true flag means the update is optional and the skip option is shown; false means a
        // forced update, so skip and its divider are hidden.
        if (flag) {//不是强制更新要显示不更新选项
            noUpdate.setVisibility(View.VISIBLE);
            llDivider.setVisibility(View.VISIBLE);
        } else {
            isNowUpdate = true;
            noUpdate.setVisibility(View.GONE);//强制更新不要显示不更新选项
            llDivider.setVisibility(View.GONE);
        }
        model = versionModel;
        tvCode.setText("v" + versionModel._versionname);
        // Release notes use '#' as a line separator; "fix bug#new UI" becomes two lines.
        String replace = versionModel._versioncontent.replace("#", "\n");
        tvUpdateContent.setText(replace);
    }

    /**
     * Overridden so every way of showing the popup also dims the host window.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeLight2Show();
    }

    /**
     * 关闭后的动画
     */
    private void changeLight2close() {
        // Raises window alpha from 0.4 back to 1.0 over 300 ms; the listener is added after
        // start() but still receives every frame, since frames arrive on later ticks.
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f,
                1.0f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float valueAnimator = (float) animator.getAnimatedValue();
                lp.alpha = valueAnimator;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 弹出
     */
    private void changeLight2Show() {
        // Lowers window alpha from 1.0 to 0.4 over 300 ms, the reverse of changeLight2close.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f,
                0.4f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float valueAnimator = (float) animator.getAnimatedValue();
                lp.alpha = valueAnimator;
                window.setAttributes(lp);
            }
        });
    }


    private void downLoad(String apkUrl) {
        // The APK goes to lldr/lldr.apk under external storage. Each callback hops to the UI
        // thread because it touches views.
        DownloadUtil.get().download(apkUrl, Environment.getExternalStorageDirectory() + "/lldr/", "lldr.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateNow.setText("下载成功");
                        // Dismiss runs before the installer is launched, so the window is already
                        // restoring its brightness when the installer appears.
                        dismiss();
                        installApp(file);
                    }
                });
            }

            @Override
            public void onDownloading(final float progress) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is truncated, so 42.9 shows as "已经下载 42%". Skip is hidden once
                        // downloading, even for optional updates.
                        updateNow.setText("已经下载 " + (int) progress + "%");
                        noUpdate.setVisibility(View.GONE);
                        llDivider.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("onDownloadFailde", "apk下载失败");
                        ToastUtil.showShortToast(activity, "请检查安装权限是否开启");
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Installation is silently skipped if the file is gone or fails the signature check.
     */
    private void installApp(File file) {
        if (!file.exists()) return;
        if (!hasSameSignature(file)) return;
        Intent intent = getInstallAppIntent(activity, file);
        activity.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, has signatures, declares this app's package name,
     * and its signature array equals the installed one element by element in the same order.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Intent getInstallAppIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = getUriForFile(context, file);
        // NEW_TASK lets the installer start in its own task. From API 24 the content URI needs
        // explicit read/write grants for the installer to open it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            //授予安装程序读写该文件的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
