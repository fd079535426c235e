/*
 * Exercises the real-name flows and SIM replacement for flow cards. SMS-code verification moves a
 * card to realname 2; the operator-page submit records the name, sets realname 1 and opens the
 * page in a browser. Replacement first checks identity, then needs a picked address and creates a
 * ReCard that leads to payment. Codes are read back from backend state, because the tests can't
 * receive SMS. useNewCard() selects a second card that is not yet verified.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CardHistoryActivity;
import com.briterel.heshanghui.activity.ExpressActivity;
import com.briterel.heshanghui.activity.LLKPostInfoActivity;
import com.briterel.heshanghui.activity.LiuliangkaSmActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.RealNameSubmitActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name flows (LiuliangkaSmActivity, RealNameSubmitActivity) and SIM replacement (LLKPostInfoActivity, CardHistoryActivity). */
public class CardRealNameTest extends CardBase {
    /**
     * A card the backend holds with realname 0, used when a test needs an unverified card.
     */
    private static final String NEW = "14400000002";

    private void useNewCard() throws Exception {
        useCard();
        // Assigning NEW to user 1 and selecting it puts the screens on an unverified card instead
        // of CARD.
        card(NEW).userId = 1;
        LoginInfoUtil.setPhoneNum(NEW);
    }

    private static void fill(Activity a, String name, String id, String tel, String code) {
        type(a, R.id.liuliangbao_sm_name, name);
        type(a, R.id.liuliangbao_sm_sid, id);
        type(a, R.id.liuliangbao_sm_tel, tel);
        type(a, R.id.liuliangbao_sm_yzm, code);
    }

    /**
     * Returns the text of the EditText's inline error, or "null" when the field has none.
     */
    private static String error(Activity a, int id) {
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    @Test
    public void realNameBySmsCode() throws Exception {
        useNewCard();
        LiuliangkaSmActivity a = open(LiuliangkaSmActivity.class, new Intent().putExtra("type", 1));
        assertEquals("流量卡实名", a.mTvTitle.getText().toString());
        assertEquals(NEW, text(a, R.id.liuliangbao_sm_ssid));
        // The SMS button checks the phone number first, and a short "138" shows the error on that
        // field, not as a toast.
        fill(a, "", "", "138", "");
        click(a, R.id.liuliangbao_sm_getYzm);
        assertEquals("请输入正确的手机号码", error(a, R.id.liuliangbao_sm_tel));
        type(a, R.id.liuliangbao_sm_tel, "13900000009");
        click(a, R.id.liuliangbao_sm_getYzm);
        assertEquals("发送成功", toast());
        // The backend stores the sent code in smsSessions, and the test reads the first stored
        // value.
        String code = backend.state.smsSessions.values().iterator().next();
        click(a, R.id.liuliangbao_sm_sumbit);
        assertEquals("请输入您的真实姓名", error(a, R.id.liuliangbao_sm_name));
        // Picking whichever of "0000" or "1111" differs from the real code makes sure the
        // submitted code is wrong.
        fill(a, "李四", "110101199001011234", "13900000009", code.equals("0000") ? "1111" : "0000");
        click(a, R.id.liuliangbao_sm_sumbit);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the card unverified.
        assertEquals(0, card(NEW).realname);

        click(a, R.id.liuliangbao_sm_getYzm);
        // A new code is requested and the stored value is entered, so the second submit succeeds.
        type(a, R.id.liuliangbao_sm_yzm, backend.state.smsSessions.values().iterator().next());
        click(a, R.id.liuliangbao_sm_sumbit);
        assertEquals("实名成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(2, card(NEW).realname);
        assertEquals("李四", card(NEW).realName);
        // A successful verification also sets the "phoneNumbindPhone" preference to true.
        assertTrue(LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false));
    }

    @Test
    public void realNameSubmitOpensOperatorPage() throws Exception {
        useNewCard();
        // jumpType 0 and jumpUrl tell the screen to open the operator page, pointed here at the
        // test backend.
        Intent in = new Intent().putExtra("jumpType", 0).putExtra("jumpUrl", backend.url() + "web/realname");
        RealNameSubmitActivity a = open(RealNameSubmitActivity.class, in);
        assertEquals(NEW, text(a, R.id.cardNoEdit));
        // Each empty field is reported by a toast in a fixed order (name, then ID number, then
        // phone), so the test fills them one at a time.
        click(a, R.id.submitTv);
        assertEquals("请输入您的真实姓名", toast());
        type(a, R.id.actualNameEdit, "李四");
        click(a, R.id.submitTv);
        assertEquals("请输入您的身份证号", toast());
        type(a, R.id.idEdit, "110101199001011234");
        click(a, R.id.submitTv);
        assertEquals("请输入您的手机号", toast());
        type(a, R.id.phoneEdit, "13900000009");
        click(a, R.id.submitTv);
        Intent next = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(backend.url() + "web/realname", next.getDataString());
        assertTrue(a.isFinishing());
        // This path records the name with realname 1, unlike the SMS path's 2.
        assertEquals(1, card(NEW).realname);
        assertEquals("李四", card(NEW).realName);
    }

    @Test
    public void replacementNeedsIdentityCheckThenAddress() throws Exception {
        useCard();
        // Type 2 turns the same screen into identity checking for replacement, which sends codes
        // through backend.state.codes keyed by phone number.
        LiuliangkaSmActivity a = open(LiuliangkaSmActivity.class, new Intent().putExtra("type", 2));
        assertEquals("实名校验", a.mTvTitle.getText().toString());
        fill(a, "小达", "440305199001011234", "13800000001", "");
        click(a, R.id.liuliangbao_sm_getYzm);
        assertEquals("验证码已发送", toast());
        String code = backend.state.codes.get("13800000001");
        fill(a, "张三", "440305199001011234", "13800000001", code);
        click(a, R.id.liuliangbao_sm_sumbit);
        // The name "张三" doesn't match the card's real name "小达", so the check fails even with a
        // valid code.
        assertEquals("身份信息与实名信息不一致", toast());
        // A fresh code is fetched before the matching retry.
        click(a, R.id.liuliangbao_sm_getYzm);
        fill(a, "小达", "440305199001011234", "13800000001", backend.state.codes.get("13800000001"));
        click(a, R.id.liuliangbao_sm_sumbit);
        Intent next = nextStarted(a);
        assertEquals(LLKPostInfoActivity.class.getName(), next.getComponent().getClassName());
        // The verified name moves on to the shipping screen as the "UserName" extra.
        assertEquals("小达", next.getStringExtra("UserName"));
        assertTrue(a.isFinishing());

        LLKPostInfoActivity post = open(LLKPostInfoActivity.class, next);
        click(post, R.id.post_tv_submit);
        assertEquals("请选择收货地址", toast());
        click(post, R.id.post_ll_address);
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        // The address picker runs as its own activity, and its result code and intent go back to
        // the shipping screen by hand.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        settle();
        rows(list, R.id.address_list).get(0).performClick();
        shadowOf(post).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("小达  13800000001", text(post, R.id.post_tv_contact));
        click(post, R.id.post_tv_submit);
        Intent pay = nextStarted(post);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isPost", false));
        // Index 1 is the ReCard created here, which follows the one already seeded; it waits at
        // status 0 while PayActivity gets its id and the fee "10".
        State.ReCard r = backend.state.reCards.get(1);
        assertEquals(r.id, pay.getStringExtra("RecardID"));
        assertEquals("10", pay.getStringExtra("Amount"));
        assertEquals(0, r.status);
        assertEquals("小达", r.userName);
    }

    @Test
    public void unverifiedCardIsSentToRealNameFirst() throws Exception {
        useNewCard();
        // isShiMing true with an unverified card opens a prompt whose positive button sends the
        // user to verification (type 1).
        LiuliangkaSmActivity a = open(LiuliangkaSmActivity.class, new Intent().putExtra("type", 2).putExtra("isShiMing", true));
        assertTrue(dialogText().contains("您的流量卡未实名"));
        press(true);
        Intent next = nextStarted(a);
        assertEquals(LiuliangkaSmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        a.mTvRight.performClick();
        assertEquals(CardHistoryActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.sm_info);
        // The info dialog's positive button starts disabled.
        assertFalse(((android.support.v7.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void replacementHistoryWithShipping() throws Exception {
        useCard();
        CardHistoryActivity a = open(CardHistoryActivity.class);
        List<android.view.View> rows = rows(a, R.id.recycler);
        assertEquals(1, rows.size());
        String t = texts(rows.get(0));
        // The message argument prints the whole joined row text if any expected part is missing.
        assertTrue(t, t.contains("R202601010001|") && t.contains("已发货|") && t.contains("广东省深圳市南山区科技园一路1号|"));
        rows.get(0).findViewById(R.id.recycler_look).performClick();
        Intent next = nextStarted(a);
        assertEquals(ExpressActivity.class.getName(), next.getComponent().getClassName());
        // The express screen gets the order id "1" and the exType "RecardID", so it looks up a
        // replacement order rather than a goods order.
        assertEquals("1", next.getStringExtra("OrderID"));
        assertEquals("RecardID", next.getStringExtra("exType"));
        ExpressActivity e = open(ExpressActivity.class, next);
        assertTrue(texts(e.getWindow().getDecorView()).contains("顺丰速运|"));
        assertFalse(e.isFinishing());
    }
}
