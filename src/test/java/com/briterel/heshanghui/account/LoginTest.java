/*
 * Drives the login screen against the backend replacement: password and text-code sign-in, the
 * field checks, the server's refusals and the links to other screens. Each test opens a fresh
 * LoginActivity, types into the phone and password fields and clicks. It then checks the session
 * in BaseApplication, the stored Token preference, toasts, and started intents.
 */
package com.briterel.heshanghui.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.briterel.heshanghui.activity.ForgetPwdActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.RegisterActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountBase {

    /**
     * Opens the screen and fills both fields; in quick mode the password field takes the code
     * instead, as smsCodeLogin shows.
     */
    private LoginActivity fill(String phone, String pwd) throws Exception {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.login_edt_tel, phone);
        type(a, R.id.login_edt_psd, pwd);
        return a;
    }

    @Test
    public void passwordLoginSavesSession() throws Exception {
        // Phone 13800000001 with 123456 is a user already in backend state, and its CustomerID is
        // 1.
        LoginActivity a = fill("13800000001", "123456");
        click(a, R.id.login_login);
        waitFor(() -> BaseApplication.loginModel != null);
        assertEquals("1", BaseApplication.loginModel.CustomerID);
        assertEquals(backend.state.user("13800000001").token, LD_PreferencesUtil.getStringData("Token", ""));
        // A successful login returns RESULT_OK to the caller and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerError() throws Exception {
        LoginActivity a = fill("13800000001", "000000");
        click(a, R.id.login_login);
        // This error text comes back from the server, not from the screen's own checks, and leaves
        // the session empty.
        waitFor(() -> shown("手机号或密码错误"));
        assertNull(BaseApplication.loginModel);
        assertFalse(a.isFinishing());
    }

    @Test
    public void inputChecks() throws Exception {
        // The checks run in order: an empty phone first, then a seven-digit phone when sending a
        // code, then an empty password once the phone is valid.
        LoginActivity a = fill("", "");
        click(a, R.id.login_login);
        assertEquals(a.getString(R.string.register_phone_number_null), error(a, R.id.login_edt_tel));
        type(a, R.id.login_edt_tel, "1380000");
        click(a, R.id.login_tvsendmsg);
        assertEquals(a.getString(R.string.login_phone_number_not), error(a, R.id.login_edt_tel));
        type(a, R.id.login_edt_tel, "13800000001");
        click(a, R.id.login_login);
        assertEquals(a.getString(R.string.login_password_nulls), error(a, R.id.login_edt_psd));
        // None of the rejected attempts reached the backend's code store.
        assertTrue(backend.state.codes.isEmpty());
        // Quick mode swaps the password field's hint to the code prompt; normal mode restores it
        // and hides the send-code button.
        click(a, R.id.login_quick);
        assertEquals(a.getString(R.string.login_code_nulls), ((EditText) a.findViewById(R.id.login_edt_psd)).getHint().toString());
        click(a, R.id.login_normal);
        assertEquals(a.getString(R.string.login_password_nulls), ((EditText) a.findViewById(R.id.login_edt_psd)).getHint().toString());
        assertEquals(View.GONE, a.findViewById(R.id.login_tvsendmsg).getVisibility());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity a = fill("13800000002", "");
        click(a, R.id.login_quick);
        String code = code(a, R.id.login_tvsendmsg, "13800000002");
        waitFor(() -> shown("验证码已发送"));
        // The send button stays disabled after a code has been sent.
        assertFalse(a.findViewById(R.id.login_tvsendmsg).isEnabled());
        type(a, R.id.login_edt_psd, code);
        click(a, R.id.login_login);
        waitFor(() -> BaseApplication.loginModel != null);
        assertEquals("2", BaseApplication.loginModel.CustomerID);
    }

    @Test
    public void wrongOrUnsentCodeRefused() throws Exception {
        LoginActivity a = fill("13800000002", "");
        click(a, R.id.login_quick);
        type(a, R.id.login_edt_psd, "1234");
        click(a, R.id.login_login);
        // A code that was never sent is refused by the server, and so is a code request for an
        // unregistered phone.
        waitFor(() -> shown("验证码错误"));
        type(a, R.id.login_edt_tel, "13900000000");
        click(a, R.id.login_tvsendmsg);
        waitFor(() -> shown("该手机号未注册"));
        assertNull(BaseApplication.loginModel);
    }

    @Test
    public void thirdPartySignInNotAvailable() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.login_wechat);
        // Neither third-party app is installed, so each button only shows a toast and starts
        // nothing.
        assertEquals("您还未安装微信", toast());
        click(a, R.id.login_qq);
        assertEquals("您还未安装QQ", toast());
        assertNull(BaseApplication.loginModel);
        assertNull(nextStarted(a));
    }

    @Test
    public void entries() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.login_forget);
        assertEquals(ForgetPwdActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.login_register);
        assertEquals(RegisterActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The back image finishes the login screen without starting another.
        click(a, R.id.img_back);
        assertTrue(a.isFinishing());
    }
}
