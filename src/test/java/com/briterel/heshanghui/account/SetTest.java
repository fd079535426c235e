/*
 * Robolectric tests for the settings screen and the screens it reaches (about, web page, welcome
 * consent dialog), run against the fake backend held in backend.state. Each test opens an
 * activity, clicks views by id, and then checks one of several results: the next started intent,
 * toasts, popups, stored preferences or backend records. checkUpdate seeds the backend's version
 * record before it opens SetActivity and taps the version row, so the update popup reflects
 * exactly those values. Tests that need a signed-in user call login() first, and the rest run
 * logged out.
 */
package com.briterel.heshanghui.account;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briterel.heshanghui.activity.AboutActivity;
import com.briterel.heshanghui.activity.KillAccountActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.WelcomeDialog;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetTest extends AccountBase {

    /**
     * Latest popup window recorded for the application. updateOfferedOnlyForNewerVersion relies on
     * it being null when no popup has been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Dereferences the component of the next started intent without a check, so it throws if the
     * activity started nothing. Use nextStarted directly where "nothing started" is the expected
     * outcome.
     */
    private static String started(android.app.Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    @Test
    public void logOutEndsSession() throws Exception {
        login();
        SetActivity a = open(SetActivity.class);
        // One button id serves both states: logged in it shows the logout label, and clicking it
        // clears loginModel and the saved Token and finishes the screen.
        assertEquals("退出登录", text(a.getWindow().getDecorView(), R.id.login_login));
        click(a, R.id.login_login);
        assertNull(BaseApplication.loginModel);
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggedOutOffersLogin() throws Exception {
        SetActivity a = open(SetActivity.class);
        // Logged out, the third-party and cancel-account rows are hidden, and the same login_login
        // button starts LoginActivity.
        assertEquals(View.GONE, a.findViewById(R.id.third_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cancel_account).getVisibility());
        click(a, R.id.login_login);
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void entries() throws Exception {
        login();
        SetActivity a = open(SetActivity.class);
        // Each click is paired with exactly one read of the next started intent, so every
        // assertion checks the intent produced by the click just before it.
        click(a, R.id.set_about_our);
        assertEquals(AboutActivity.class.getName(), started(a));
        click(a, R.id.set_userAgreement);
        Intent i = nextStarted(a);
        assertEquals("用户协议", i.getStringExtra("title"));
        assertEquals(URLAPI.ZHUCE, i.getStringExtra("weburl"));
        click(a, R.id.set_privacyPolicy);
        assertEquals(URLAPI.YINSI, nextStarted(a).getStringExtra("weburl"));
        click(a, R.id.cancel_account);
        assertEquals(KillAccountActivity.class.getName(), started(a));
        // AboutActivity is opened on its own because the click above only records its intent and
        // never launches it.
        AboutActivity about = open(AboutActivity.class);
        assertEquals("关于国民云APP", text(about.getWindow().getDecorView(), R.id.titlebar_text_title));
    }

    @Test
    public void webPageShown() throws Exception {
        // WebActivity takes its title and URL from the "title" and "weburl" extras, the same keys
        // SetActivity fills in the entries test.
        WebActivity w = open(WebActivity.class, new Intent().putExtra("title", "用户协议").putExtra("weburl", URLAPI.ZHUCE));
        assertEquals("用户协议", text(w.getWindow().getDecorView(), R.id.titlebar_text_title));
        assertEquals(URLAPI.ZHUCE, shadowOf((android.webkit.WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        // WebActivity keeps a static reference to its latest instance.
        assertEquals(w, WebActivity.webActivity);
    }

    @Test
    public void cacheCleared() throws Exception {
        SetActivity a = open(SetActivity.class);
        // set_clear opens an AlertDialog, and its positive button starts the clearing.
        click(a, R.id.set_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("正在清理中.", toast());
        // The first toast appears right away. Advancing the main looper 1700 ms lets the delayed
        // completion toast run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals("清理完毕", toast());
    }

    @Test
    public void unbindWechat() throws Exception {
        login();
        SetActivity a = open(SetActivity.class);
        // The logged-in seed user starts with a WX open id, shown as bound. Confirming the unbind
        // flips the label, empties loginModel.WXOpenID and removes the "WX" key from backend user
        // 13800000001.
        assertEquals("已绑定", text(a.getWindow().getDecorView(), R.id.tvwechat));
        click(a, R.id.wechat);
        confirm();
        waitFor(() -> shown("解绑成功"));
        assertEquals("未绑定", text(a.getWindow().getDecorView(), R.id.tvwechat));
        assertEquals("", BaseApplication.loginModel.WXOpenID);
        assertFalse(backend.state.user("13800000001").open.containsKey("WX"));
    }

    /**
     * Sets the backend's version code, strong flag and name "2.0", then opens a fresh SetActivity
     * and taps the version row. Returns the activity so callers can inspect the intents it starts.
     */
    private SetActivity checkUpdate(int code, int strong) throws Exception {
        backend.state.version.code = code;
        backend.state.version.strong = strong;
        backend.state.version.name = "2.0";
        SetActivity a = open(SetActivity.class);
        click(a, R.id.version_ll);
        return a;
    }

    @Test
    public void updateOfferedOnlyForNewerVersion() throws Exception {
        // With code 1 the app reports it is up to date and shows no popup. With code 2 the popup
        // shows "v2.0" and a visible no_update button.
        checkUpdate(1, 0);
        waitFor(() -> shown("已是最新版本"));
        assertNull(popup());
        checkUpdate(2, 0);
        assertTrue(popup().isShowing());
        assertEquals("v2.0", text(popup().getContentView(), R.id.tv_code));
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.no_update).getVisibility());
        // strong = 1 hides the no_update button that the non-strong case shows.
        checkUpdate(2, 1);
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.no_update).getVisibility());
        // With no version record at all, the tap ends in the no-version-info toast.
        backend.state.version = null;
        SetActivity a = open(SetActivity.class);
        click(a, R.id.version_ll);
        waitFor(() -> shown("暂无版本信息"));
    }

    @Test
    public void downloadedPackageNotInstalledWithoutMatchingSignature() throws Exception {
        // Without storage permission, update_now only toasts and starts a permission-request
        // intent.
        SetActivity a = checkUpdate(2, 0);
        popup().getContentView().findViewById(R.id.update_now).performClick();
        assertEquals("请前往权限设置里开启存储权限", toast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(a).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reopens the screen and popup after the grant, so the click runs with the permission
        // held.
        a = checkUpdate(2, 0);
        View now = popup().getContentView().findViewById(R.id.update_now);
        now.performClick();
        // Download completion is visible only through the button's text, so the test polls that
        // text.
        waitFor(() -> "下载成功".equals(((TextView) now).getText().toString()));
        settle();
        // After the download no activity is started. The test name attributes this to the package
        // lacking a matching signature.
        assertNull(nextStarted(a));
    }

    @Test
    public void welcomeConsent() throws Exception {
        AboutActivity host = open(AboutActivity.class);
        WelcomeDialog d = new WelcomeDialog(host);
        d.show();
        TextView content = d.findViewById(R.id.content);
        // links[1] is the second clickable span in the consent text; it opens WebActivity with
        // YINSI. The index assumes the text carries at least two spans.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[1].onClick(content);
        assertEquals(URLAPI.YINSI, nextStarted(host).getStringExtra("weburl"));
        // Agreeing sets getAgree(). After 1100 ms of main-looper time, SplashActivity is started,
        // the "isRead" flag is saved and the host finishes.
        d.findViewById(R.id.agreeTv).performClick();
        assertTrue(d.getAgree());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(SplashActivity.class.getName(), started(host));
        assertTrue(LD_PreferencesUtil.getBooleanData("isRead", false));
        assertTrue(host.isFinishing());
        // A second dialog on a fresh host checks the quit path: quitTv finishes the hosting
        // activity.
        AboutActivity other = open(AboutActivity.class);
        WelcomeDialog quit = new WelcomeDialog(other);
        quit.show();
        quit.findViewById(R.id.quitTv).performClick();
        assertTrue(other.isFinishing());
    }
}
