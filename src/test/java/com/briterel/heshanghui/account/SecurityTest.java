/*
 * Tests the signed-in account settings: password and phone changes, nickname, sex and avatar
 * edits, and account deletion. Most tests log in, drive a screen by typing, clicking and answering
 * dialogs, then check toasts, the session in BaseApplication and the user in backend state. Errors
 * are tried in the order the screens check them, from local field checks to server refusals.
 */
package com.briterel.heshanghui.account;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.activity.EditPhoneActivity;
import com.briterel.heshanghui.activity.EditPwdActivity;
import com.briterel.heshanghui.activity.KillAccountActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.PersonalInfoActivity;
import com.briterel.heshanghui.activity.SafetyActivity;
import com.briterel.heshanghui.activity.SureKillActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityTest extends AccountBase {

    /**
     * Fills old, new and repeated passwords and submits at once, leaving callers to check the
     * outcome.
     */
    private EditPwdActivity editPwd(String old, String pwd, String again) throws Exception {
        EditPwdActivity a = open(EditPwdActivity.class);
        type(a, R.id.edt_psd, old);
        type(a, R.id.edt_psd2, pwd);
        type(a, R.id.edt_psd3, again);
        click(a, R.id.tv_ok);
        return a;
    }

    @Test
    public void changedPasswordIsCheckedNextTime() throws Exception {
        login();
        EditPwdActivity a = editPwd("123456", "pass99", "pass99");
        waitFor(() -> shown("修改成功"));
        assertTrue(a.isFinishing());
        // Logging in again with pass99 returns customer 1, so the backend kept the change.
        assertEquals("1", login("13800000001", "pass99").CustomerID);
    }

    @Test
    public void passwordChangeErrors() throws Exception {
        login();
        editPwd("123456", "pass99", "pass98");
        // The mismatch is caught on the screen before any request is sent.
        assertEquals("两次新密码输入不一样", toast());
        editPwd("111111", "pass99", "pass99");
        waitFor(() -> shown("原密码错误"));
        // With the stored token replaced, the next request clears the session and opens the login
        // screen.
        backend.state.user("13800000001").token = "ended";
        EditPwdActivity a = editPwd("123456", "pass99", "pass99");
        waitFor(() -> BaseApplication.loginModel == null);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void safetyShowsPhoneAndOpensEditors() throws Exception {
        login();
        SafetyActivity a = open(SafetyActivity.class);
        assertEquals("13800000001", ((TextView) a.findViewById(R.id.safety_tel)).getText().toString());
        // The phone row opens the phone editor, and the row with the email id opens the password
        // editor.
        click(a, R.id.safety_tel_bind2);
        assertEquals(EditPhoneActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.safety_email_bind);
        assertEquals(EditPwdActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void phoneChanged() throws Exception {
        login();
        EditPhoneActivity a = open(EditPhoneActivity.class);
        type(a, R.id.edit_phone_tel, "13900000001");
        // The code is requested for the new phone, not the current one.
        type(a, R.id.edit_phone_yzm, code(a, R.id.edit_tvsendmsg, "13900000001"));
        click(a, R.id.edit_sure);
        waitFor(() -> shown("修改成功"));
        assertEquals("13900000001", BaseApplication.loginModel.Mobile);
        // The user keeps id 1 under the new phone, and the session's phone is updated too.
        assertEquals(1, backend.state.user("13900000001").id);
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneChangeErrors() throws Exception {
        login();
        EditPhoneActivity a = open(EditPhoneActivity.class);
        type(a, R.id.edit_phone_tel, "13900000001");
        click(a, R.id.edit_sure);
        assertEquals("请输入您的收到的验证码", error(a, R.id.edit_phone_yzm));
        type(a, R.id.edit_phone_yzm, "1234");
        click(a, R.id.edit_sure);
        waitFor(() -> shown("验证码错误"));
        // A phone held by another user is refused, and the session keeps the old phone.
        type(a, R.id.edit_phone_tel, "13800000002");
        click(a, R.id.edit_sure);
        waitFor(() -> shown("该手机号已注册"));
        assertEquals("13800000001", BaseApplication.loginModel.Mobile);
    }

    private PersonalInfoActivity profile() throws Exception {
        login();
        PersonalInfoActivity a = open(PersonalInfoActivity.class);
        // Waits for the profile to load before a test reads or changes it.
        waitFor(() -> "小达".equals(((TextView) a.findViewById(R.id.personal_name_txt)).getText().toString()));
        return a;
    }

    @Test
    public void nicknameAndSexChanged() throws Exception {
        PersonalInfoActivity a = profile();
        assertEquals("男", ((TextView) a.findViewById(R.id.personal_sex_txt)).getText().toString());
        click(a, R.id.personal_name_ll);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.llb_edt_id)).setText("新名字");
        confirm();
        waitFor(() -> "新名字".equals(backend.state.user("13800000001").nickName));
        click(a, R.id.personal_sex_ll);
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        waitFor(() -> "女".equals(((TextView) a.findViewById(R.id.personal_sex_txt)).getText().toString()));
        assertEquals("女", backend.state.user("13800000001").sex);
        assertTrue(shown("修改成功"));
    }

    @Test
    public void avatarUploadedFromPicker() throws Exception {
        PersonalInfoActivity a = profile();
        click(a, R.id.personal_head_ll);
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        Intent pick = nextStarted(a);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        pickPhoto(a, pick);
        waitFor(() -> "修改成功".equals(toast()));
        // The user's new headPic key must name a file stored in backend state.
        assertNotNull(backend.state.files.get(backend.state.user("13800000001").headPic));
        // The screen shows the picked 1x1 photo in place of the loaded head picture.
        assertEquals(1, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.personal_head_img)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void accountDeletedWithCode() throws Exception {
        login();
        KillAccountActivity k = open(KillAccountActivity.class);
        WebView web = k.findViewById(R.id.webView);
        // The notice shows the _logoff text from backend state as loaded data rather than as a
        // URL.
        assertEquals(backend.state.info.get("_logoff"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        click(k, R.id.kill_account_next);
        assertEquals(SureKillActivity.class.getName(), nextStarted(k).getComponent().getClassName());
        // SureKillActivity is opened directly, and its phone field shows the signed-in phone.
        SureKillActivity a = open(SureKillActivity.class);
        assertEquals("13800000001", ((TextView) a.findViewById(R.id.kill_edt_tel)).getText().toString());
        type(a, R.id.kill_edt_yzm, code(a, R.id.kill_tvsendmsg, "13800000001"));
        click(a, R.id.sure_kill_tv);
        // Deletion asks for confirmation in a dialog after the code is entered.
        confirm();
        // A confirmed deletion removes the user, ends the session and opens the login screen.
        waitFor(() -> backend.state.user("13800000001") == null);
        waitFor(() -> BaseApplication.loginModel == null);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void deletionRefusedOrCancelled() throws Exception {
        login();
        SureKillActivity a = open(SureKillActivity.class);
        click(a, R.id.sure_kill_tv);
        // An empty code fails on the screen, with the code prompt as its error.
        assertEquals(a.getString(R.string.login_code_nulls), error(a, R.id.kill_edt_yzm));
        type(a, R.id.kill_edt_yzm, "1234");
        click(a, R.id.sure_kill_tv);
        confirm();
        waitFor(() -> shown("验证码错误"));
        // The third attempt is cancelled in the dialog, which closes the screen and leaves the
        // account and session intact.
        click(a, R.id.sure_kill_tv);
        tapDialog(R.id.alert_negative);
        assertTrue(a.isFinishing());
        assertNotNull(backend.state.user("13800000001"));
        assertFalse(BaseApplication.loginModel == null);
    }
}
