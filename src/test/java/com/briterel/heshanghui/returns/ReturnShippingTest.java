/*
 * End-to-end checks of an existing goods return: it is listed under its order, its detail is
 * shown, courier and tracking number are filled in, and the status texts follow each method and
 * status. Each test logs in and puts one return straight into the backend state with agreed(). It
 * then walks the screens as a user would, from the return list to the detail and onward. The
 * return object stays shared with the backend, so a test can change its fields between screen
 * openings and read back what the app submitted.
 */
package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.ReturnAddressActivity;
import com.briterel.heshanghui.activity.ReturnDetailActivity;
import com.briterel.heshanghui.activity.ReturnListActivity;
import com.tm.gmy.R;

import org.junit.Test;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReturnShippingTest extends ReturnTestBase {

    /** A goods return of order 1 that the shop has agreed to (status 1). */
    private State.Return agreed() {
        State.Return r = new State.Return();
        r.id = "77";
        r.no = "R77";
        r.orderId = "1";
        r.userId = 1;
        // With method 3, status 1 is what the list shows as 商家已同意退货退款 and what offers the shipping
        // step; statusTextsFollowTheReturn walks the other pairs.
        r.method = 3;
        r.status = 1;
        r.reason = "发错货";
        r.remark = "颜色不对";
        // Shown on the detail screen with two decimals, as ￥999.00.
        r.amount = 999;
        r.date = "2026-01-08 10:00:00";
        // One product line, so the detail's product list holds exactly one row.
        r.lines.put("1", 1);
        // Added to the backend state the screens read from; without it the list for order 1 has no
        // row 0.
        backend.state.returns.add(r);
        return r;
    }

    /**
     * Opens the return list for order 1 and checks that its first row is R77 and that the row's
     * first product shows the expected status text. It then clicks that product and opens the
     * detail screen the click starts. The screens read the backend again on each call, so calling
     * it after changing the return shows the new status.
     */
    private ReturnDetailActivity detailOfFirst(String status) throws Exception {
        ReturnListActivity l = open(ReturnListActivity.class, new Intent().putExtra("orderID", "1"));
        View row = row(l.findViewById(R.id.recycler), 0);
        assertEquals("退款编号：R77", ((TextView) row.findViewById(R.id.return_id)).getText().toString());
        View product = row(row.findViewById(R.id.recycler_product), 0);
        assertEquals(status, ((TextView) product.findViewById(R.id.product_status)).getText().toString());
        product.performClick();
        return follow(l, ReturnDetailActivity.class);
    }

    @Test
    public void returnListedAndShown() throws Exception {
        login();
        agreed();
        ReturnDetailActivity d = detailOfFirst("商家已同意退货退款");
        assertEquals("退款编号：R77", text(d, R.id.tv_id));
        assertEquals("提交原因：发错货", text(d, R.id.tv_why));
        assertEquals("问题说明：颜色不对", text(d, R.id.tv_info));
        assertEquals("￥999.00", text(d, R.id.apply_price));
        assertEquals("商家已同意退货退款", text(d, R.id.return_state));
        assertEquals("退货退款", text(d, R.id.tv_returnType));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recyclerPro)).getAdapter().getItemCount());
        click(d, R.id.ll_kefu);
        // The customer-service screen may be started after the click returns, so the test waits
        // for a queued intent before taking it.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent k = nextStarted(d);
        assertEquals(KeFuActivity.class.getName(), k.getComponent().getClassName());
        // Only part of the web address is checked: it must contain kefu.
        assertTrue(k.getStringExtra("weburl").contains("kefu"));
    }

    @Test
    public void shippingFilledForAgreedReturn() throws Exception {
        login();
        State.Return r = agreed();
        ReturnDetailActivity d = detailOfFirst("商家已同意退货退款");
        click(d, R.id.tv_go_address);
        ReturnAddressActivity a = follow(d, ReturnAddressActivity.class);
        // The detail screen finishes itself when it opens the address screen.
        assertTrue(d.isFinishing());
        click(a, R.id.return_device);
        // Submitting checks the courier before the tracking number: with both empty, only the
        // courier message appears.
        assertEquals("请先选择快递公司", toast());
        courier(a, 0);
        // Courier 0 of the picker list is 顺丰速运, which the backend later records with type SF.
        assertEquals("顺丰速运", text(a, R.id.tv_express));
        click(a, R.id.return_device);
        assertEquals("请输入快递单号", toast());
        ((EditText) a.findViewById(R.id.ed_odd_numbers)).setText("SF2026");
        click(a, R.id.return_device);
        // Nothing is sent until the confirm dialog is accepted, and the screen finishes only once
        // the submission is done, hence the wait before reading the toast and the stored fields.
        confirm();
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // The backend's own return object holds the submitted fields, which shows the request
        // reached it.
        assertEquals("SF2026", r.expressCode);
        assertEquals("顺丰速运", r.expressName);
        assertEquals("SF", r.expressType);
    }

    @Test
    public void statusTextsFollowTheReturn() throws Exception {
        login();
        State.Return r = agreed();
        // Method 1 with status 2 is a finished refund: the list shows 退款成功, and the detail shows
        // the refund amount and hides the shipping button.
        r.method = 1;
        r.status = 2;
        ReturnDetailActivity d = detailOfFirst("退款成功");
        assertEquals("退款金额：￥999.00", text(d, R.id.tv_price));
        assertEquals(View.GONE, d.findViewById(R.id.tv_go_address).getVisibility());
        r.method = 3;
        // Status -1 is a refused return and 0 one still awaiting review; each call reopens the
        // screens, so each reflects the new value.
        r.status = -1;
        detailOfFirst("拒绝退货退款");
        r.status = 0;
        assertEquals("请等待商家审核", text(detailOfFirst("请等待商家审核"), R.id.return_state));
    }
}
