/*
 * Tests of the real-name form: filling name, ID number and SMS code, handing off to Alipay for
 * verification, the form's checks, and the result link Alipay returns with. form() logs in and
 * fills a valid form, reading the SMS code the fake backend stored for the number once the
 * get-code button was clicked. installAlipay registers a package so the app finds Alipay
 * installed.
 */
package com.briterel.heshanghui.points;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;

import com.briterel.heshanghui.activity.VipSMActivity;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipSMTest extends PointsBase {

    private VipSMActivity form() throws Exception {
        login();
        VipSMActivity a = open(VipSMActivity.class);
        // The phone field is prefilled with the logged-in account's number.
        assertEquals("13800000001", text(a, R.id.vip_sm_tel));
        type(a, R.id.vip_sm_name, "李四");
        type(a, R.id.vip_sm_sid, "110101199202021234");
        click(a, R.id.vip_sm_getYzm);
        type(a, R.id.vip_sm_yzm, backend.state.codes.get("13800000001"));
        return a;
    }

    private static void installAlipay() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.eg.android.AlipayGphone";
        // Adds the package to Robolectric's package manager so the app's installed check finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Test
    public void submitOpensAlipayVerification() throws Exception {
        installAlipay();
        VipSMActivity a = form();
        assertEquals("验证码已发送", toast());
        // The get-code button is disabled once a code has been sent.
        assertFalse(a.findViewById(R.id.vip_sm_getYzm).isEnabled());
        click(a, R.id.vip_sm_sumbit);
        Intent alipay = nextStarted(a);
        // Submit starts an alipays: link whose url points at the fake backend's certify page for
        // record 1, and the name is saved on the backend before handing off.
        assertEquals("alipays://platformapi/startapp?appId=20000067&url=" + backend.url() + "web/certify/1", alipay.getDataString());
        assertEquals("李四", backend.state.user("13800000001").realName);

        click(a, R.id.vip_sm_sumbit);
        // A second submit is refused because the account now has a real name.
        assertEquals("您已实名!", toast());
    }

    @Test
    public void submitChecksTheFormAndNeedsAlipay() throws Exception {
        login();
        VipSMActivity a = open(VipSMActivity.class);
        click(a, R.id.vip_sm_sumbit);
        assertEquals("请输入姓名", ((EditText) a.findViewById(R.id.vip_sm_name)).getError().toString());

        VipSMActivity b = form();
        // Clearing the code shows a field error; any non-empty code then passes the local checks.
        type(b, R.id.vip_sm_yzm, "");
        click(b, R.id.vip_sm_sumbit);
        assertEquals("请输入验证码", ((EditText) b.findViewById(R.id.vip_sm_yzm)).getError().toString());
        type(b, R.id.vip_sm_yzm, "1");
        click(b, R.id.vip_sm_sumbit);
        // Without Alipay installed a dialog asks for it and the name is not saved.
        assertTrue(dialog().contains("请安装支付宝完成实名认证"));
        assertEquals("", backend.state.user("13800000001").realName);
    }

    @Test
    public void alipayResultIsShown() throws Exception {
        login();
        // The result parameter decides the outcome: 1 shows success and confirming closes the
        // screen, 0 shows failure and the screen stays open.
        VipSMActivity ok = open(VipSMActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("datatalent2://certify?result=1")));
        assertTrue(dialog().contains("支付宝验证成功"));
        confirm();
        assertTrue(ok.isFinishing());

        VipSMActivity failed = open(VipSMActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("datatalent2://certify?result=0")));
        assertTrue(dialog().contains("支付宝验证失败"));
        confirm();
        assertFalse(failed.isFinishing());
    }
}
