/*
 * Covers the order list, order detail and parcel trace screens against backend state. orders(page)
 * logs in and opens MyOrderActivity on the tab chosen by the page extra, and detail() goes on from
 * a list row through its look button. Each test asserts what the screens show, which activity they
 * start and with which extras, and how cancel or confirm taps change order status in
 * backend.state. Tests that need order 1 on another tab set its status first, since every helper
 * reopens the screens and so reads the state as it is then.
 */
package com.briterel.heshanghui.order;

import android.content.Intent;
import android.view.View;

import com.briterel.heshanghui.activity.ApplyReturnActivity;
import com.briterel.heshanghui.activity.EvaluateActivity;
import com.briterel.heshanghui.activity.ExpressActivity;
import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.ReturnListActivity;
import com.briterel.heshanghui.activity.SelectProductListActivity;
import com.briterel.heshanghui.activity.SelectServiceTypeActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MyOrderActivity with its OrderFragment tabs, OrderDetailActivity and ExpressActivity. */
public class OrderTest extends OrderBase {

    private MyOrderActivity orders(int page) throws Exception {
        // Each call logs in again and builds a fresh activity, so a test may hold several list
        // screens at once.
        login();
        return open(MyOrderActivity.class, new Intent().putExtra("page", page));
    }

    private static String started(Intent i) {
        // Started intents here name an explicit component, so the class name identifies the target
        // screen.
        return i.getComponent().getClassName();
    }

    /** Opens the order's detail the way the list does. */
    private OrderDetailActivity detail(int page, int row) throws Exception {
        MyOrderActivity a = orders(page);
        // The row's look button starts the detail screen, and its intent is used to open it, so
        // the detail sees the list's extras.
        tap(shown(a).get(row), R.id.orderitem_look);
        return open(OrderDetailActivity.class, nextStarted(a));
    }

    @Test
    public void tabsListTheOrdersOfTheirStatus() throws Exception {
        MyOrderActivity a = orders(0);
        List<View> all = shown(a);
        // Page 0 holds both orders: the first row, totalling 49.9, is the unpaid one with a pay
        // button, and the second has an accept button.
        assertEquals(2, all.size());
        assertEquals("好味小铺|共计1件商品,合计:49.9元", text(all.get(0), R.id.item_tv_storename) + "|" + text(all.get(0), R.id.orderitem_ordermessage));
        assertEquals("青柚手机 X1", text(all.get(1), R.id.orderitem_proName));
        assertEquals(View.VISIBLE, all.get(0).findViewById(R.id.orderitem_pay).getVisibility());
        assertEquals(View.VISIBLE, all.get(1).findViewById(R.id.orderitem_accept).getVisibility());
        assertEquals(1, shown(orders(1)).size());
        MyOrderActivity none = orders(2);
        // An empty tab still shows the suggestion list; its first entry starts a product screen
        // with productId 19.
        assertEquals(0, shown(none).size());
        View like = rows(tab(none), R.id.shocartsuggest_recycle).get(0);
        like.performClick();
        assertEquals("19", nextStarted(none).getStringExtra("productId"));
        assertEquals(1, shown(orders(3)).size());
    }

    @Test
    public void payFromTheListHandsTheOrderToPayActivity() throws Exception {
        MyOrderActivity a = orders(1);
        tap(shown(a).get(0), R.id.orderitem_pay);
        // The model travels serialized; isOrderFragment defaults to false in the lookup, so true
        // proves the list set it.
        Intent i = nextStarted(a);
        OrderSaveModel m = (OrderSaveModel) i.getSerializableExtra("model");
        assertEquals(PayActivity.class.getName() + "|2|49.9|true", started(i) + "|" + m.OrderID + "|" + m.Amount + "|" + i.getBooleanExtra("isOrderFragment", false));
    }

    @Test
    public void cancelAndConfirmReceiptFromTheList() throws Exception {
        MyOrderActivity a = orders(1);
        tap(shown(a).get(0), R.id.orderitem_cancel);
        // The action goes through a dialog, which confirm() answers.
        confirm();
        assertEquals("订单已取消", toast());
        assertEquals(-1, backend.state.order("2").status);
        // The tab drops the row without being reopened.
        assertEquals(0, shown(a).size());
        MyOrderActivity b = orders(3);
        tap(shown(b).get(0), R.id.orderitem_accept);
        confirm();
        assertEquals("确认收货成功", toast());
        assertEquals(3, backend.state.order("1").status);
        assertEquals(0, shown(b).size());
        // The cancelled order now comes first on page 0; its look button shows the cancelled label
        // and its pay button is hidden.
        View cancelled = shown(orders(0)).get(0);
        assertEquals("已取消", text(cancelled, R.id.orderitem_look));
        assertEquals(View.GONE, cancelled.findViewById(R.id.orderitem_pay).getVisibility());
    }

    @Test
    public void reviewAndReturnListEntries() throws Exception {
        // Status 3, the value confirming receipt sets, puts order 1 on page 4.
        backend.state.order("1").status = 3;
        MyOrderActivity a = orders(4);
        View line = rows(shown(a).get(0), R.id.order_product).get(0);
        assertEquals("评价", text(line, R.id.product_comment));
        tap(line, R.id.product_comment);
        Intent i = nextStarted(a);
        // An unreviewed line sends isEvaluate 0; the lookup default of -1 shows the extra was
        // really sent.
        assertEquals(EvaluateActivity.class.getName() + "|0", started(i) + "|" + i.getIntExtra("isEvaluate", -1));
        // These changes only show in a freshly opened list: the reviewed line then reads 查看评价, and
        // returnStatus 1 puts order 1 on page 5 with a return list button.
        backend.state.order("1").lines.get(0).evaluated = 1;
        backend.state.order("1").returnStatus = 1;
        View row = shown(orders(4)).get(0);
        assertEquals("查看评价", text(rows(row, R.id.order_product).get(0), R.id.product_comment));
        MyOrderActivity b = orders(5);
        tap(shown(b).get(0), R.id.orderitem_returnList);
        Intent r = nextStarted(b);
        assertEquals(ReturnListActivity.class.getName() + "|1", started(r) + "|" + r.getStringExtra("orderID"));
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        // There is no login() here, so the list sends the guest to the login screen.
        MyOrderActivity a = open(MyOrderActivity.class);
        assertEquals(LoginActivity.class.getName(), started(nextStarted(a)));
    }

    @Test
    public void detailShowsTheOrder() throws Exception {
        // Row 1 of page 0 is order 1; the detail shows its status, recipient, address, carrier,
        // pay method, time, number and paid amount, with accept shown and pay hidden.
        OrderDetailActivity d = detail(0, 1);
        assertEquals("待收货|小达|广东省深圳市南山区科技园一路1号|顺丰速运|支付宝|2026-01-05 10:01:00|202601050001|￥999",
                text(d, R.id.order_state) + "|" + text(d, R.id.order_payee) + "|" + text(d, R.id.order_address) + "|" + text(d, R.id.order_kuaidiType)
                        + "|" + text(d, R.id.order_payType) + "|" + text(d, R.id.order_payTime) + "|" + text(d, R.id.order_id) + "|" + text(d, R.id.order_shiPay));
        assertEquals(View.VISIBLE, d.findViewById(R.id.orderitem_accept).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.orderitem_pay).getVisibility());
    }

    @Test
    public void detailPaysAnUnpaidOrder() throws Exception {
        OrderDetailActivity d = detail(1, 0);
        // For an unpaid order the pay-time field repeats the status text instead of a time.
        assertEquals("待支付|待支付", text(d, R.id.order_state) + "|" + text(d, R.id.order_payTime));
        click(d, R.id.orderitem_pay);
        Intent i = nextStarted(d);
        OrderSaveModel m = (OrderSaveModel) i.getSerializableExtra("model");
        assertEquals(PayActivity.class.getName() + "|2|49.9", started(i) + "|" + m.OrderID + "|" + m.Amount);
    }

    @Test
    public void detailCancelsAndReloads() throws Exception {
        OrderDetailActivity d = detail(1, 0);
        click(d, R.id.orderitem_cancel);
        // The same detail screen reloads after the cancel: the status turns to cancelled and the
        // cancel button hides.
        confirm();
        assertEquals(-1, backend.state.order("2").status);
        assertEquals("已取消", text(d, R.id.order_state));
        assertEquals(View.GONE, d.findViewById(R.id.orderitem_cancel).getVisibility());
    }

    @Test
    public void detailConfirmsReceiptAndTracksTheParcel() throws Exception {
        OrderDetailActivity d = detail(0, 1);
        click(d, R.id.order_look);
        Intent t = nextStarted(d);
        // The tracking intent carries the three extras that expressShowsTheTraceNewestFirst builds
        // by hand.
        assertEquals(ExpressActivity.class.getName() + "|1|OrderID|" + NEWURLAPI.EXPRESS,
                started(t) + "|" + t.getStringExtra("OrderID") + "|" + t.getStringExtra("exType") + "|" + t.getStringExtra("url"));
        click(d, R.id.orderitem_accept);
        confirm();
        assertEquals(3, backend.state.order("1").status);
        assertEquals("已完成", text(d, R.id.order_state));
    }

    @Test
    public void detailRefundAndAfterSalesEntries() throws Exception {
        // Status 1 moves order 1 to page 2, where each line offers a refund through
        // ApplyReturnActivity and the order offers a batch refund with returnMethod 1.
        backend.state.order("1").status = 1;
        OrderDetailActivity d = detail(2, 0);
        View item = rows(d, R.id.recycler).get(0);
        assertEquals("退款", text(item, R.id.tv_order_return));
        tap(item, R.id.tv_order_return);
        assertEquals(ApplyReturnActivity.class.getName(), started(nextStarted(d)));
        assertEquals("批量退款", text(d, R.id.order_return));
        click(d, R.id.order_return);
        Intent batch = nextStarted(d);
        assertEquals(SelectProductListActivity.class.getName() + "|1", started(batch) + "|" + batch.getIntExtra("returnMethod", -1));
        // With status 2 the order is on page 3 and the same line button leads to
        // SelectServiceTypeActivity instead; detail() reopens the list, so the new status applies.
        backend.state.order("1").status = 2;
        OrderDetailActivity shipped = detail(3, 0);
        tap(rows(shipped, R.id.recycler).get(0), R.id.tv_order_return);
        assertEquals(SelectServiceTypeActivity.class.getName(), started(nextStarted(shipped)));
    }

    @Test
    public void detailOpensServiceAndProduct() throws Exception {
        OrderDetailActivity d = detail(0, 1);
        click(d, R.id.order_ll_kefu);
        Intent k = nextStarted(d);
        assertEquals(KeFuActivity.class.getName(), started(k));
        // Only a fragment of the service web URL is checked.
        assertTrue(k.getStringExtra("weburl").contains("kefu?type=1"));
        // The first line's product image opens the product screen for productId 1.
        tap(rows(d, R.id.recycler).get(0), R.id.orderitem_proImage);
        Intent p = nextStarted(d);
        assertEquals(ProductDetailActivity.class.getName() + "|1", started(p) + "|" + p.getStringExtra("productId"));
    }

    @Test
    public void expressShowsTheTraceNewestFirst() throws Exception {
        login();
        // The screen is opened directly with the extras the detail screen would send, for order 1.
        ExpressActivity e = open(ExpressActivity.class, new Intent().putExtra("OrderID", "1").putExtra("exType", "OrderID").putExtra("url", NEWURLAPI.EXPRESS));
        List<View> steps = rows(e, R.id.express_rvdata);
        assertEquals("顺丰速运|2", text(e, R.id.express_type) + "|" + steps.size());
        // Order 1 has two trace steps; the first row must be the newest, with date, time and state
        // in separate fields.
        assertEquals("2026-01-07|08:00:00|深圳南山派件中", text(steps.get(0), R.id.express_date) + "|" + text(steps.get(0), R.id.express_time)
                + "|" + text(steps.get(0), R.id.express_state));
        // Order 2 has no trace, so the carrier field shows the not-found text; order 9 does not
        // exist, so the screen toasts and finishes.
        ExpressActivity none = open(ExpressActivity.class, new Intent().putExtra("OrderID", "2").putExtra("exType", "OrderID").putExtra("url", NEWURLAPI.EXPRESS));
        assertEquals("未查询到物流信息", text(none, R.id.express_type));
        ExpressActivity bad = open(ExpressActivity.class, new Intent().putExtra("OrderID", "9").putExtra("exType", "OrderID").putExtra("url", NEWURLAPI.EXPRESS));
        assertEquals("订单不存在", toast());
        assertTrue(bad.isFinishing());
    }
}
