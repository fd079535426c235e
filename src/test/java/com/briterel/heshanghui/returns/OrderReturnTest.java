/*
 * Tests returning a whole order: opened with the order's id and number, the screen lists its one
 * line, and confirming creates a backend return for all of it. The return is method 3 with one
 * unit of line "1" and amount 999, and the order line's returnQty rises to 1.
 */
package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.briterel.heshanghui.activity.OrderReturnActivity;
import com.tm.gmy.R;

import org.junit.Test;

import backend.State;

import static org.junit.Assert.assertEquals;

public class OrderReturnTest extends ReturnTestBase {

    @Test
    public void wholeOrderReturned() throws Exception {
        login();
        State.Order o = backend.state.order("1");
        OrderReturnActivity a = open(OrderReturnActivity.class, new Intent().putExtra("orderid", o.id).putExtra("orderno", o.no));
        assertEquals("订单号:" + o.no, text(a, R.id.order_id));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(a, R.id.order_return);
        confirm();
        // Submitting is asynchronous; the screen finishes once the backend answers, so the checks
        // wait for that.
        waitFor(a::isFinishing);
        assertEquals("退货申请成功，我们将尽快处理", toast());
        State.Return r = backend.state.returns.get(0);
        assertEquals(3, r.method);
        assertEquals(Integer.valueOf(1), r.lines.get("1"));
        assertEquals(999f, r.amount, 0.001);
        assertEquals(1, o.lines.get(0).returnQty);
    }
}
