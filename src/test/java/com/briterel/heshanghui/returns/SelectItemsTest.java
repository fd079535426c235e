/*
 * Follows the ways a return is begun from an order's detail screen and checks what each passes on
 * to ApplyReturnActivity. A paid but unshipped order goes straight from item selection to a
 * refund. Order 1, left as the backend holds it, goes through SelectServiceTypeActivity to choose
 * refund or return-and-refund, and a single item can be returned from its own row. The last test
 * submits the form and reads the new return from the backend state.
 */
package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.briterel.heshanghui.activity.ApplyReturnActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.activity.SelectProductListActivity;
import com.briterel.heshanghui.activity.SelectServiceTypeActivity;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SelectItemsTest extends ReturnTestBase {

    @Test
    public void batchRefundPicksItems() throws Exception {
        login();
        // With order 2 paid and not shipped, picking items leads straight to a refund with
        // returnMethod 1 and no service-type screen, unlike order 1 below.
        paidOrder();
        OrderDetailActivity d = detail("2");
        click(d, R.id.order_return);
        SelectProductListActivity s = follow(d, SelectProductListActivity.class);
        click(s, R.id.tv_sure);
        // With nothing selected, confirming only shows a message and starts nothing.
        assertEquals("请选择需要退款的商品", toast());
        RecyclerView list = s.findViewById(R.id.recycler);
        row(list, 0).findViewById(R.id.iv_add).performClick();
        // The only item was bought once, so raising its count is refused.
        assertEquals("不能超过购买的个数", toast());
        row(list, 0).performClick();
        // Selecting the only row also turns select-all on.
        assertTrue(s.findViewById(R.id.tv_selectAll).isSelected());
        click(s, R.id.tv_sure);
        Intent i = nextStarted(s);
        assertEquals(ApplyReturnActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("returnMethod", 0));
        assertTrue(i.getBooleanExtra("isSelectAll", false));
        // 10 is order 2's postage, passed on as _expressamount.
        assertEquals(10f, i.getFloatExtra("_expressamount", 0), 0.001);
        assertEquals("2", i.getStringExtra("orderID"));
        assertEquals(1, ((List<?>) i.getSerializableExtra("list")).size());
        // The selection screen finishes once it hands over.
        assertTrue(s.isFinishing());
    }

    @Test
    public void batchAfterSalesReturnAndRefund() throws Exception {
        login();
        OrderDetailActivity d = detail("1");
        click(d, R.id.order_return);
        SelectProductListActivity s = follow(d, SelectProductListActivity.class);
        click(s, R.id.tv_selectAll);
        // Select-all toggles: the second click clears it, and the third sets it again before
        // confirming.
        click(s, R.id.tv_selectAll);
        assertFalse(s.findViewById(R.id.tv_selectAll).isSelected());
        click(s, R.id.tv_selectAll);
        click(s, R.id.tv_sure);
        SelectServiceTypeActivity t = follow(s, SelectServiceTypeActivity.class);
        click(t, R.id.ll_refundAndReturn);
        Intent i = nextStarted(t);
        assertEquals(ApplyReturnActivity.class.getName(), i.getComponent().getClassName());
        // 3 is return-and-refund; ll_refund leads to method 2, as the last test's stored return
        // shows.
        assertEquals(3, i.getIntExtra("returnMethod", 0));
        assertEquals("我要退货退款", i.getStringExtra("title"));
        assertTrue(t.isFinishing());
    }

    @Test
    public void itemRefundOnlyAfterDelivery() throws Exception {
        login();
        OrderDetailActivity d = detail("1");
        // The return button in the order's product row skips item selection and goes straight to
        // the service-type screen.
        row(d.findViewById(R.id.recycler), 0).findViewById(R.id.tv_order_return).performClick();
        SelectServiceTypeActivity t = follow(d, SelectServiceTypeActivity.class);
        click(t, R.id.ll_refund);
        ApplyReturnActivity a = follow(t, ApplyReturnActivity.class);
        assertEquals("我要退款(无需退货)", text(a, R.id.titlebar_text_title));
        // The hint offers the item's 999.00 as both the cap and the default; submitting with the
        // field left empty stores 999.
        assertEquals("请输入退款金额(最高999.00,默认999.00)", ((EditText) a.findViewById(R.id.edt_price)).getHint().toString());
        click(a, R.id.tv_why);
        // Reason 0 of the popup is 不想要了, as the stored return shows.
        reason(0);
        click(a, R.id.tv_sumbit);
        confirm();
        // The return appears only after the dialog is confirmed and the request is answered; the
        // test takes the first entry of the list as the new one.
        waitFor(() -> !backend.state.returns.isEmpty());
        State.Return r = backend.state.returns.get(0);
        assertEquals(2, r.method);
        assertEquals(999f, r.amount, 0.001);
        assertEquals("不想要了", r.reason);
    }
}
