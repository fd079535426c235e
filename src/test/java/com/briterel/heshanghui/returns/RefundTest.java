/*
 * Tests applying to refund one item from order detail: a reason is required, the amount is capped
 * at what was paid, photos come through the image picker and are uploaded, and the result appears
 * in the order detail and the return list. Each test seeds paid order "2" with paidOrder(), opens
 * its detail, taps the first line's refund button and follows into ApplyReturnActivity.
 */
package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.activity.ApplyReturnActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.activity.ReturnListActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends ReturnTestBase {

    /** Per-item 退款 on a paid order, as the order detail opens it. */
    private ApplyReturnActivity refundForm(OrderDetailActivity d) throws Exception {
        // The refund button sits inside the first item row, not on the screen itself.
        row(d.findViewById(R.id.recycler), 0).findViewById(R.id.tv_order_return).performClick();
        return follow(d, ApplyReturnActivity.class);
    }

    @Test
    public void refundAppliedFromOrderDetail() throws Exception {
        login();
        paidOrder();
        OrderDetailActivity d = detail("2");
        ApplyReturnActivity a = refundForm(d);
        assertEquals("申请退款", text(a, R.id.titlebar_text_title));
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
        // A per-item refund is method 1, for one unit of line "2".
        assertEquals(1, r.method);
        assertEquals(20f, r.amount, 0.001);
        assertEquals("商品质量问题", r.reason);
        assertEquals("盒子压坏了", r.remark);
        assertEquals(Integer.valueOf(1), r.lines.get("2"));
        RecyclerView items = d.findViewById(R.id.recycler);
        // The detail row's button changes to 申请中 only after its list reloads, so the test waits
        // for it.
        waitFor(() -> "申请中".equals(((TextView) row(items, 0).findViewById(R.id.tv_order_return)).getText().toString()));
        ReturnListActivity l = open(ReturnListActivity.class, new Intent().putExtra("orderID", "2"));
        View row = row(l.findViewById(R.id.recycler), 0);
        assertEquals("退款编号：" + r.no, ((TextView) row.findViewById(R.id.return_id)).getText().toString());
        View product = row(row.findViewById(R.id.recycler_product), 0);
        assertEquals("坚果礼包", ((TextView) product.findViewById(R.id.product_context)).getText().toString());
        assertEquals("请等待商家审核", ((TextView) product.findViewById(R.id.product_status)).getText().toString());
    }

    @Test
    public void submitNeedsReason() throws Exception {
        login();
        paidOrder();
        ApplyReturnActivity a = refundForm(detail("2"));
        click(a, R.id.tv_sumbit);
        assertEquals("请选择退款原因", toast());
        assertTrue(backend.state.returns.isEmpty());
    }

    @Test
    public void amountCappedAtWhatWasPaid() throws Exception {
        login();
        State.Order o = paidOrder();
        ApplyReturnActivity a = refundForm(detail("2"));
        EditText price = a.findViewById(R.id.edt_price);
        // The hint shows the paid amount as both the maximum and the default.
        assertEquals("请输入退款金额(最高49.90,默认49.90)", price.getHint().toString());
        // Too large a value and a malformed number are both reset to the maximum 49.90; empty is
        // left alone so the default applies.
        price.setText("60");
        assertEquals("49.90", price.getText().toString());
        price.setText("1.2.3");
        assertEquals("49.90", price.getText().toString());
        price.setText("");
        click(a, R.id.tv_why);
        reason(0);
        // The backend payAmount is lowered after the form opened, so the default 49.90 the form
        // sends is refused as over 44.90; restoring 49.9 lets the same submit through.
        o.payAmount = 44.9f;
        click(a, R.id.tv_sumbit);
        confirm();
        waitFor(() -> "退款金额不能超过44.90".equals(toast()));
        o.payAmount = 49.9f;
        click(a, R.id.tv_sumbit);
        confirm();
        waitFor(() -> !backend.state.returns.isEmpty());
        assertEquals(49.9f, backend.state.returns.get(0).amount, 0.001);
    }

    @Test
    public void photosThroughPicker() throws Exception {
        login();
        paidOrder();
        ApplyReturnActivity a = refundForm(detail("2"));
        RecyclerView pics = a.findViewById(R.id.recyclerImg);
        // Cell 0 starts as the add slot; sheet item 1 opens ImageGridActivity.
        row(pics, 0).performClick();
        sheet(1);
        Intent pick = nextStarted(a);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> got = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem it = new ImageItem();
            it.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png").getPath();
            // Real files are written to the cache so the upload has bytes to send; 1004 and
            // extra_result_items match what the picker hands back.
            Files.write(new File(it.path).toPath(), new byte[]{1, 2, 3});
            got.add(it);
        }
        shadowOf(a).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", got));
        settle();
        // Two photos plus the add slot give three cells.
        assertEquals(3, pics.getAdapter().getItemCount());
        row(pics, 0).findViewById(R.id.releaseitem_delete).performClick();
        // Deleting the first photo leaves one photo and the add slot.
        assertEquals(2, pics.getAdapter().getItemCount());
        row(pics, 1).performClick();
        sheet(1);
        pick = shadowOf(a).peekNextStartedActivity();
        // The picker opens with the one chosen photo passed in IMAGES; returning its own result
        // unchanged keeps two cells.
        assertEquals(1, ((List<?>) pick.getSerializableExtra("IMAGES")).size());
        ImageGridActivity g = follow(a, ImageGridActivity.class);
        shadowOf(a).receiveResult(pick, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        assertEquals(2, pics.getAdapter().getItemCount());
        click(a, R.id.tv_why);
        reason(0);
        click(a, R.id.tv_sumbit);
        confirm();
        waitFor(() -> !backend.state.returns.isEmpty());
        State.Return r = backend.state.returns.get(0);
        // Only the remaining photo is uploaded, and its key is stored in the backend's files.
        assertEquals(1, r.pics.size());
        assertTrue(backend.state.files.containsKey(r.pics.get(0)));
    }
}
