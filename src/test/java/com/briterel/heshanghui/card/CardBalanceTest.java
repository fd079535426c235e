/*
 * Tests the data-card top-up chain: LLKBalanceActivity picks an amount, LiuLiangKaPayActivity
 * picks a payment way, and LiuliangkaPaymentActivity creates the order on the fake backend and
 * hands off to a payment client activity. Every test starts with useCard(), so user 1 and card id
 * "1" are selected. Result codes travel backwards: the client's code reaches the payment activity
 * through runForResult, then reaches the pay screen through receiveResult.
 * backend.state.cardTopups records each order, and the tests check that orders stay unpaid and the
 * card balance is unchanged.
 */
package com.briterel.heshanghui.card;

import android.content.Intent;
import android.view.View;

import com.briterel.heshanghui.activity.LLKBalanceActivity;
import com.briterel.heshanghui.activity.LiuLiangKaPayActivity;
import com.briterel.heshanghui.activity.LiuliangKaGLActivity;
import com.briterel.heshanghui.activity.LiuliangkaPaymentActivity;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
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

/** LLKBalanceActivity (top-up amount), LiuLiangKaPayActivity and LiuliangkaPaymentActivity (billing stays unpaid). */
public class CardBalanceTest extends CardBase {

    /** Runs the activity the caller started for a result until it finishes, and hands its result back. */
    private static int runForResult(android.app.Activity caller, Class<? extends android.app.Activity> cls) throws Exception {
        // Robolectric only records activities started for a result, so the intent is taken from
        // the caller's queue and the target is built by hand.
        ShadowActivity.IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        android.app.Activity a = Robolectric.buildActivity(cls, r.intent).setup().get();
        waitFor(a::isFinishing);
        int code = shadowOf(a).getResultCode();
        // Delivering the result drives the caller's onActivityResult, and settle() lets the work
        // it triggers complete before the code is returned.
        shadowOf(caller).receiveResult(r.intent, code, shadowOf(a).getResultIntent());
        settle();
        return code;
    }

    @Test
    public void showsPresetsStatusAndNotes() throws Exception {
        useCard();
        LLKBalanceActivity a = open(LLKBalanceActivity.class);
        List<View> cells = rows(a, R.id.recycler);
        assertEquals(4, cells.size());
        assertEquals("￥10.00|", texts(cells.get(0)));
        assertEquals("正常", text(a, R.id.liuliangKa_state_txt));
        assertEquals("余额：￥20.00", text(a, R.id.liuliangKa_used));
        assertTrue(texts(a.findViewById(R.id.infoGroup)).contains("注意事项|1、余额可用于购买流量套餐|"));
    }

    @Test
    public void diagnosisBeanIsReloadedAsCardStatus() throws Exception {
        useCard();
        // The bean's balance of 99 never appears: the screen still shows the backend's ￥20.00, so
        // it reloads the card status instead of trusting the bean.
        LiuliangkaStatisBean bean = new LiuliangkaStatisBean();
        bean.balance = 99;
        LLKBalanceActivity a = open(LLKBalanceActivity.class, new Intent().putExtra("bean", bean));
        assertEquals("已实名", text(a, R.id.liuliangKa_sm_txt));
        assertEquals("余额：￥20.00", text(a, R.id.liuliangKa_used));
    }

    @Test
    public void chosenAmountGoesToPayScreen() throws Exception {
        useCard();
        LLKBalanceActivity a = open(LLKBalanceActivity.class);
        // Row index 2 is the 50 preset. A custom price typed afterwards (66) takes precedence over
        // the selected preset.
        rows(a, R.id.recycler).get(2).performClick();
        click(a, R.id.liuliangKa_cz_btn);
        assertTrue(dialogText().contains("您当前充值的卡号是：" + CARD));
        // The negative button of the confirm dialog proceeds to payment. The positive one goes to
        // the card list instead, as topUpRules shows.
        press(false);
        Intent next = nextStarted(a);
        assertEquals(LiuLiangKaPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(50f, next.getFloatExtra("price", 0), 0);
        type(a, R.id.customPrice, "66");
        click(a, R.id.liuliangKa_cz_btn);
        press(false);
        assertEquals(66f, nextStarted(a).getFloatExtra("price", 0), 0);
    }

    @Test
    public void topUpRules() throws Exception {
        useCard();
        LLKBalanceActivity a = open(LLKBalanceActivity.class);
        // Typing "." alone is accepted before "0.5". Any amount under 1 is rejected with a toast,
        // and no activity starts.
        type(a, R.id.customPrice, ".");
        type(a, R.id.customPrice, "0.5");
        click(a, R.id.liuliangKa_cz_btn);
        press(false);
        assertEquals("最低充值金额为1！", toast());
        assertEquals(null, nextStarted(a));
        click(a, R.id.liuliangKa_cz_btn);
        // The positive button opens LiuliangKaGLActivity to choose another card and finishes the
        // balance screen.
        press(true);
        assertEquals(LiuliangKaGLActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());

        // With phoneNumbindPhone false and the card's realname set to 1, the button only asks for
        // real-name verification.
        LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
        card(CARD).realname = 1;
        LLKBalanceActivity b = open(LLKBalanceActivity.class);
        click(b, R.id.liuliangKa_cz_btn);
        assertEquals("请先实名", toast());

        // An empty phone number means no bound card, so the button asks the user to bind one.
        LoginInfoUtil.setPhoneNum("");
        LLKBalanceActivity c = open(LLKBalanceActivity.class);
        click(c, R.id.liuliangKa_cz_btn);
        assertEquals("请先绑定流量卡", toast());
    }

    @Test
    public void topUpOrderStaysUnpaid() throws Exception {
        useCard();
        LiuLiangKaPayActivity pay = open(LiuLiangKaPayActivity.class, new Intent().putExtra("price", 50f));
        assertEquals("￥50.00", text(pay, R.id.tv_price));
        // Choosing ll_alipay puts pay_way 1 in the payment intent.
        click(pay, R.id.ll_alipay);
        click(pay, R.id.tv_sure);
        ShadowActivity.IntentForResult r = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(1, r.intent.getIntExtra("pay_way", -1));
        LiuliangkaPaymentActivity payment = Robolectric.buildActivity(LiuliangkaPaymentActivity.class, r.intent).setup().get();
        settle();
        // The payment activity passes the client's result code 824 on unchanged, and the pay
        // screen finishes when it receives it.
        assertEquals(824, runForResult(payment, AlipayClientActivity.class));
        assertEquals(824, shadowOf(payment).getResultCode());
        shadowOf(pay).receiveResult(r.intent, 824, null);
        assertTrue(pay.isFinishing());
        // The order carries cardId "1" from useCard and price 50, stays unpaid, and the card
        // balance remains 20.
        State.CardTopup t = backend.state.cardTopups.get(0);
        assertEquals("1", t.cardId);
        assertEquals(50f, t.price, 0);
        assertFalse(t.paid);
        assertEquals(20f, card(CARD).balance, 0);
    }

    @Test
    public void wechatTopUpWithoutWechatFails() throws Exception {
        useCard();
        // pay_way 2 routes to WechatPayActivity and is stored as payType 2 on the order.
        Intent in = new Intent().putExtra("pay_way", 2).putExtra("price", 30f);
        LiuliangkaPaymentActivity payment = Robolectric.buildActivity(LiuliangkaPaymentActivity.class, in).setup().get();
        settle();
        assertEquals(824, runForResult(payment, WechatPayActivity.class));
        assertEquals(2, backend.state.cardTopups.get(0).payType);
        assertFalse(backend.state.cardTopups.get(0).paid);
    }

    @Test
    public void wrongAmountIsReportedByPayScreen() throws Exception {
        useCard();
        // A price of 0.5 makes the payment activity finish by itself with code 888, before any
        // order is created. The pay screen turns 888 into the wrong-amount toast.
        LiuLiangKaPayActivity pay = open(LiuLiangKaPayActivity.class, new Intent().putExtra("price", 0.5f));
        click(pay, R.id.tv_sure);
        ShadowActivity.IntentForResult r = shadowOf(pay).getNextStartedActivityForResult();
        LiuliangkaPaymentActivity payment = Robolectric.buildActivity(LiuliangkaPaymentActivity.class, r.intent).setup().get();
        waitFor(payment::isFinishing);
        assertEquals(888, shadowOf(payment).getResultCode());
        shadowOf(pay).receiveResult(r.intent, 888, null);
        assertEquals("充值金额错误", toast());
        assertTrue(backend.state.cardTopups.isEmpty());
    }
}
