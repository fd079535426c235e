package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.briterel.heshanghui.activity.ApplyReturnActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.tm.gmy.R;

import org.junit.Test;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RefundTest extends ReturnTestBase {

    /** Per-item 退款 on a paid order, as the order detail opens it. */
    private ApplyReturnActivity refundForm(OrderDetailActivity d) throws Exception {
        row(d.findViewById(R.id.recycler), 0).findViewById(R.id.tv_order_return).performClick();
        return follow(d, ApplyReturnActivity.class);
    }

    @Test
    public void refundAppliedFromOrderDetail() throws Exception {
        login();
        paidOrder();
        OrderDetailActivity d = detail("2");
        ApplyReturnActivity a = refundForm(d);
        assertEquals("申请退款", text(a, R.id.tv_title));
        click(a, R.id.tv_why);
        reason(1);
        assertEquals("商品质量问题", text(a, R.id.tv_why));
        ((EditText) a.findViewById(R.id.edt_price)).setText("20");
        ((EditText) a.findViewById(R.id.edt_info)).setText("盒子压坏了");
        click(a, R.id.tv_sumbit);
        confirm();
        waitFor(a::isFinishing);
        assertEquals("申请成功，请等待商家审核", toast());
        State.Return r = backend.state.returns.get(0);
        assertEquals("2", r.orderId);
        assertEquals(1, r.method);
        assertEquals(20f, r.amount, 0.001);
        assertEquals("商品质量问题", r.reason);
        assertEquals("盒子压坏了", r.remark);
        assertEquals(Integer.valueOf(1), r.lines.get("2"));
        RecyclerView items = d.findViewById(R.id.recycler);
        waitFor(() -> "申请中".equals(((android.widget.TextView) row(items, 0).findViewById(R.id.tv_order_return)).getText().toString()));
    }
}
