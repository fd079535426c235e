/*
 * Drives the pay screen and the runner activities it hands off to, against backend state, and
 * checks that no payment path marks anything paid. PayActivity shows the amount and starts a
 * runner for the chosen method. Runners such as PaymentActivity start an Alipay or WeChat client
 * activity as they are created. run() builds that client, waits for it to finish and passes its
 * result back. Each test then checks the code 824 the chain ends with, that the caller finishes,
 * and that the order, lease, replacement or VIP flag is left unchanged.
 */
package com.briterel.heshanghui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.PayPostActivity;
import com.briterel.heshanghui.activity.PaymentActivity;
import com.briterel.heshanghui.activity.RentPaymentActivity;
import com.briterel.heshanghui.activity.VipPaymentActivity;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.view.BalancePayPopupWindow;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PayActivity and the payment runners: every payment here ends unpaid and the order stays unpaid. */
public class PayTest extends OrderBase {

    private static OrderSaveModel unpaid() {
        // This is order 2 for 49.9, the unpaid order the list tests show.
        OrderSaveModel m = new OrderSaveModel();
        m.OrderID = "2";
        m.Amount = 49.9f;
        return m;
    }

    /** Runs the started runner activity to its end and hands its result back to the caller. */
    private static int run(Activity caller, Intent started) throws Exception {
        // The class is rebuilt from the intent's component name, so the intent must be explicit
        // and name an Activity subclass; setup() takes it through creation and resume.
        Activity r = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        waitFor(r::isFinishing);
        int code = shadowOf(r).getResultCode();
        // The caller gets the same intent, code and result data, as if it had started the runner
        // for a result.
        shadowOf(caller).receiveResult(started, code, shadowOf(r).getResultIntent());
        settle();
        return code;
    }

    @Test
    public void payScreenShowsTheAmountAndHandsTheChosenMethodOn() throws Exception {
        login();
        PayActivity a = open(PayActivity.class, new Intent().putExtra("model", unpaid()));
        assertEquals("支付|￥49.90", text(a, R.id.titlebar_text_title) + "|" + text(a, R.id.tv_price));
        click(a, R.id.tv_sure);
        Intent w = nextStarted(a);
        // Without a choice the method defaults to pay_way 1, and the model handed on keeps order
        // id 2.
        assertEquals(PaymentActivity.class.getName() + "|1|2", w.getComponent().getClassName() + "|" + w.getIntExtra("pay_way", 0)
                + "|" + ((OrderSaveModel) w.getSerializableExtra("model")).OrderID);
        // Choosing WeChat first changes the next start to pay_way 2.
        click(a, R.id.ll_weixin);
        click(a, R.id.tv_sure);
        assertEquals(2, nextStarted(a).getIntExtra("pay_way", 0));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        login();
        // PaymentActivity starts the client as soon as it is created, with no tap.
        Activity p = open(PaymentActivity.class, new Intent().putExtra("pay_way", 1).putExtra("model", unpaid()));
        Intent ali = nextStarted(p);
        assertEquals(AlipayClientActivity.class.getName(), ali.getComponent().getClassName());
        assertTrue(ali.getStringExtra("alipay").contains("out_trade_no=202601060001&total_amount=49.9"));
        // The client ends with 824; PaymentActivity passes on the same code and finishes, and
        // payStatus stays 0.
        assertEquals(824, run(p, ali));
        assertEquals(824, shadowOf(p).getResultCode());
        assertTrue(p.isFinishing());
        assertEquals(0, backend.state.order("2").payStatus);
    }

    @Test
    public void wechatPayWithoutTheAppIsNotDone() throws Exception {
        login();
        Activity p = open(PaymentActivity.class, new Intent().putExtra("pay_way", 2).putExtra("model", unpaid()).putExtra("isOrderFragment", true));
        Intent wx = nextStarted(p);
        assertEquals(WechatPayActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals(824, run(p, wx));
        // showedToast searches every toast shown, so the missing-app message only has to appear at
        // some point; the order error toast is compared separately.
        assertTrue(ShadowToast.showedToast("您还未安装微信"));
        assertEquals("订单信息错误", toast());
        assertEquals(0, backend.state.order("2").status);
    }

    @Test
    public void paidOrCancelledOrdersAreNotPaidAgain() throws Exception {
        login();
        OrderSaveModel paid = unpaid();
        // Order 1 cannot be paid here, so the runner refuses at once with 824 and a toast.
        paid.OrderID = "1";
        Activity p = open(PaymentActivity.class, new Intent().putExtra("pay_way", 1).putExtra("model", paid));
        assertEquals("订单已支付或已取消", toast());
        assertEquals(824, shadowOf(p).getResultCode());
    }

    @Test
    public void payScreenClosesWhenNotPaidAndListsOrdersWhenCancelled() throws Exception {
        login();
        PayActivity a = open(PayActivity.class, new Intent().putExtra("model", unpaid()));
        click(a, R.id.tv_sure);
        Intent w = nextStarted(a);
        // Code 816 makes the pay screen toast a cancel, open the order list on page 0 and finish.
        shadowOf(a).receiveResult(w, 816, null);
        assertEquals("取消支付", toast());
        Intent list = nextStarted(a);
        assertEquals(MyOrderActivity.class.getName() + "|0", list.getComponent().getClassName() + "|" + list.getIntExtra("page", -1));
        assertTrue(a.isFinishing());
        PayActivity b = open(PayActivity.class, new Intent().putExtra("model", unpaid()));
        click(b, R.id.tv_sure);
        // Code 824 only finishes it, and nothing else is started.
        shadowOf(b).receiveResult(nextStarted(b), 824, null);
        assertTrue(b.isFinishing());
        assertEquals(null, nextStarted(b));
    }

    @Test
    public void rentIsPaidByAlipayAndTheLeaseStaysUnpaid() throws Exception {
        login();
        OrderSaveModel m = unpaid();
        m.OrderID = "1";
        m.Day = "30天";
        m.BrokeAmount = 10;
        m._refundmethod = 3;
        // The shown lease price ￥39.90 is Amount 49.9 less BrokeAmount 10, and each price is shown
        // with two decimals.
        PayActivity a = open(PayActivity.class, new Intent().putExtra("model", m).putExtra("isRent", true));
        assertEquals("租金支付|30天|￥39.90|￥10.00", text(a, R.id.titlebar_text_title) + "|" + text(a, R.id.tv_day) + "|" + text(a, R.id.tv_lease_price)
                + "|" + text(a, R.id.tv_broke_price));
        click(a, R.id.ll_alipay);
        click(a, R.id.tv_sure);
        Intent r = nextStarted(a);
        assertEquals(RentPaymentActivity.class.getName(), r.getComponent().getClassName());
        // The rent runner is opened with the intent PayActivity started, then run() drives its
        // Alipay client.
        Activity rent = open(RentPaymentActivity.class, r);
        Intent ali = nextStarted(rent);
        assertTrue(ali.getStringExtra("alipay").contains("out_trade_no=F202601010001&total_amount=29"));
        assertEquals(824, run(rent, ali));
        // The rent runner's code is handed back to PayActivity by hand, which closes it; the first
        // flow order's rentPaid stays false.
        shadowOf(a).receiveResult(r, shadowOf(rent).getResultCode(), null);
        assertTrue(a.isFinishing());
        assertFalse(backend.state.flowOrders.get(0).rentPaid);
    }

    @Test
    public void postageIsPaidByAlipayAndTheReplacementStaysUnpaid() throws Exception {
        login();
        State.ReCard rc = backend.state.reCards.get(0);
        // Status 0 is set before the screen opens and must still be 0 after the failed payment.
        rc.status = 0;
        PayActivity a = open(PayActivity.class, new Intent().putExtra("isPost", true).putExtra("Amount", "10").putExtra("RecardID", "1"));
        assertEquals("邮费支付|￥10.00", text(a, R.id.titlebar_text_title) + "|" + text(a, R.id.tv_price));
        click(a, R.id.ll_alipay);
        click(a, R.id.tv_sure);
        Intent p = nextStarted(a);
        // The Amount extra "10" goes on as "10.0", with the replacement card id unchanged.
        assertEquals(PayPostActivity.class.getName() + "|10.0|1", p.getComponent().getClassName() + "|" + p.getStringExtra("Amount") + "|" + p.getStringExtra("RecardID"));
        Activity post = open(PayPostActivity.class, p);
        Intent ali = nextStarted(post);
        assertTrue(ali.getStringExtra("alipay").contains("out_trade_no=R202601010001&total_amount=10"));
        assertEquals(824, run(post, ali));
        shadowOf(a).receiveResult(p, shadowOf(post).getResultCode(), null);
        assertTrue(a.isFinishing());
        assertEquals(0, rc.status);
    }

    @Test
    public void vipOrderIsPaidByAlipayAndTheUserIsNotMadeVip() throws Exception {
        login();
        // The VIP runner reads pay_way and orderid directly, without a model.
        Activity v = open(VipPaymentActivity.class, new Intent().putExtra("pay_way", 1).putExtra("orderid", "V1"));
        Intent ali = nextStarted(v);
        assertTrue(ali.getStringExtra("alipay").contains("out_trade_no=V202601010001&total_amount=99"));
        assertEquals(824, run(v, ali));
        assertEquals(824, shadowOf(v).getResultCode());
        assertTrue(v.isFinishing());
        // The user record's isVip remains 0.
        assertEquals(0, backend.state.user("13800000001").isVip);
    }

    @Test
    public void vipPaymentOfAnUnknownOrderFails() throws Exception {
        login();
        // Without an orderid the runner finishes straight away; an unknown id gives a toast and
        // finishes.
        Activity none = open(VipPaymentActivity.class, new Intent());
        assertTrue(none.isFinishing());
        Activity v = open(VipPaymentActivity.class, new Intent().putExtra("pay_way", 2).putExtra("orderid", "77"));
        assertEquals("订单不存在", toast());
        assertTrue(v.isFinishing());
    }

    @Test
    public void balanceKeypadShowsTheEnteredPin() throws Exception {
        // No login() is needed, since the keypad popup is built on a plain PayActivity.
        Activity a = open(PayActivity.class, new Intent().putExtra("model", unpaid()));
        BalancePayPopupWindow w = new BalancePayPopupWindow(a);
        View content = w.getContentView();
        List<View> keys = rows(content, R.id.recycler_input);
        // Keys are pressed by list position through each key's n1 view; these five presses must
        // leave 120, which the confirm button toasts.
        for (int i : new int[]{0, 1, 2, 11, 10}) {
            keys.get(i).findViewById(R.id.n1).performClick();
        }
        content.findViewById(R.id.btn_sure).performClick();
        assertEquals("120", toast());
    }
}
