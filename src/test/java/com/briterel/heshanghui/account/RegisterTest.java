/*
 * Tests registration, password reset and binding a phone to a third-party sign-in against the
 * backend replacement's state. The fill helpers open a screen and type the phone and passwords.
 * The code helper fetches the real code for the phone, while typing 1234 produces the server's
 * wrong-code answer. Success is proved by logging in with the new details or by reading the stored
 * user.
 */
package com.briterel.heshanghui.account;

import android.content.Intent;
import android.webkit.WebView;

import com.briterel.heshanghui.activity.BindPhoneActivity;
import com.briterel.heshanghui.activity.ForgetPwdActivity;
import com.briterel.heshanghui.activity.RegisterActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.URLAPI;
import com.tm.gmy.R;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountBase {
    /**
     * A phone not in backend state at start, used for the new accounts.
     */
    private static final String NEW = "13900000009";

    private RegisterActivity fillRegister(String phone, String pwd2) throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.register_edt_tel, phone);
        type(a, R.id.register_edt_psd, "abc123");
        // The first password is always abc123, so pwd2 decides whether the confirmation matches.
        type(a, R.id.register_edt_psd2, pwd2);
        return a;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity a = fillRegister(NEW, "abc123");
        type(a, R.id.register_edt_yzm, code(a, R.id.register_txt_getYzm, NEW));
        // Ticks the agreement box; without it the screen refuses with a toast, as registerChecks
        // shows.
        click(a, R.id.register_ll_chk);
        click(a, R.id.register_register);
        waitFor(() -> shown("注册成功"));
        assertTrue(a.isFinishing());
        // The new account logs in with the chosen password and reports the registered phone.
        assertEquals(NEW, login(NEW, "abc123").Mobile);
    }

    @Test
    public void registerChecks() throws Exception {
        RegisterActivity a = fillRegister(NEW, "abc124");
        type(a, R.id.register_edt_yzm, "1234");
        click(a, R.id.register_register);
        assertEquals("两次密码输入不一样", error(a, R.id.register_edt_psd2));
        type(a, R.id.register_edt_psd2, "abc123");
        click(a, R.id.register_register);
        assertEquals("请阅读《国民云用户协议》和《隐私协议》", toast());
        click(a, R.id.register_ll_chk);
        click(a, R.id.register_register);
        waitFor(() -> shown("验证码错误"));
        type(a, R.id.register_edt_tel, "13800000001");
        click(a, R.id.register_txt_getYzm);
        waitFor(() -> shown("该手机号已注册"));
        assertNull(backend.state.user(NEW));
    }

    @Test
    public void agreementsOpen() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        click(a, R.id.register_info);
        Intent i = nextStarted(a);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        // Each agreement link opens WebActivity with its URL from URLAPI, and the login link only
        // finishes the screen.
        assertEquals(URLAPI.ZHUCE, i.getStringExtra("weburl"));
        click(a, R.id.register_info2);
        Intent privacy = nextStarted(a);
        assertEquals(URLAPI.YINSI, privacy.getStringExtra("weburl"));
        click(a, R.id.register_login);
        assertTrue(a.isFinishing());

        // The privacy page is titled by the page the backend serves, handed to the screen as its WebView would.
        WebActivity w = open(WebActivity.class, privacy);
        WebView web = (WebView) w.findViewById(R.id.webView);
        // The shadow WebView loads nothing itself, so the page is fetched over HTTP from the
        // loaded URL.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals("text/html; charset=utf-8", page.getContentType());
        // The \A delimiter makes Scanner return the whole body as one token.
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The regex keeps only the text between the title tags and hands it to the chrome client
        // the way a real WebView reports a title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        assertEquals("隐私协议", w.mTvTitle.getText().toString());
        // An unknown path under the common URL answers 404.
        assertEquals(404, ((HttpURLConnection) new URL(URLAPI.COMMONURL + "System/nothing").openConnection()).getResponseCode());
    }

    private ForgetPwdActivity fillForget(String phone) throws Exception {
        ForgetPwdActivity a = open(ForgetPwdActivity.class);
        type(a, R.id.edt_tel, phone);
        type(a, R.id.edt_psd, "newpwd");
        type(a, R.id.edt_psd2, "newpwd");
        return a;
    }

    @Test
    public void forgottenPasswordReset() throws Exception {
        // User 1's password is reset to newpwd, which is then accepted at login.
        ForgetPwdActivity a = fillForget("13800000001");
        type(a, R.id.edt_yzm, code(a, R.id.tv_get_yzm, "13800000001"));
        waitFor(() -> shown("发送成功"));
        click(a, R.id.tv_ok);
        waitFor(() -> shown("修改成功"));
        assertTrue(a.isFinishing());
        assertEquals("1", login("13800000001", "newpwd").CustomerID);
    }

    @Test
    public void resetChecks() throws Exception {
        // An empty code fails on the screen; 1234 and an unregistered phone fail at the server;
        // the screen stays open throughout.
        ForgetPwdActivity a = fillForget("13800000001");
        click(a, R.id.tv_ok);
        assertEquals("请输入您的收到的验证码", error(a, R.id.edt_yzm));
        type(a, R.id.edt_yzm, "1234");
        click(a, R.id.tv_ok);
        waitFor(() -> shown("验证码错误"));
        type(a, R.id.edt_tel, "13900000000");
        click(a, R.id.tv_ok);
        waitFor(() -> shown("该手机号未注册"));
        assertFalse(a.isFinishing());
    }

    private BindPhoneActivity bind(String openId, String phone) throws Exception {
        // loginType 1 and openId name the third-party account, and the NickName extra ends up on
        // the backend user.
        BindPhoneActivity a = open(BindPhoneActivity.class, new Intent().putExtra("loginType", 1).putExtra("openId", openId)
                .putExtra("HeadPic", "").putExtra("NickName", "微信用户").putExtra("Uinionid", "u1"));
        type(a, R.id.edit_phone, phone);
        type(a, R.id.edit_pwd, "abc123");
        return a;
    }

    @Test
    public void bindPhoneToWechatLogsIn() throws Exception {
        BindPhoneActivity a = bind("wx-new", NEW);
        type(a, R.id.edit_yzm, code(a, R.id.tvCode, NEW));
        click(a, R.id.titlebar_tv_right);
        waitFor(() -> BaseApplication.loginModel != null);
        // The session carries the new openId, so the phone is now bound to it.
        assertEquals("wx-new", BaseApplication.loginModel.WXOpenID);
        assertEquals("微信用户", backend.state.user(NEW).nickName);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindRefusesOpenIdOfAnotherPhone() throws Exception {
        // wx-openid-1 already belongs to another phone in backend state, so even a correct code
        // for 13800000002 is refused.
        BindPhoneActivity a = bind("wx-openid-1", "13800000002");
        click(a, R.id.titlebar_tv_right);
        // An empty code first shows the screen's own error, which reuses the password prompt
        // string.
        assertEquals(a.getString(R.string.login_password_nulls), error(a, R.id.edit_yzm));
        type(a, R.id.edit_yzm, code(a, R.id.tvCode, "13800000002"));
        click(a, R.id.titlebar_tv_right);
        waitFor(() -> shown("该账号已绑定其他手机号"));
        assertNull(BaseApplication.loginModel);
    }
}
