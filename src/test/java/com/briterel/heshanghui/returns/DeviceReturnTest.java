/*
 * Tests returning a leased device: the screen shows the return address, checks courier, tracking
 * number and refund account in that order, and on confirm marks the backend lease returned. open()
 * builds the FlowOrderModel the lease screens pass from the first seeded flow order, setting
 * payMethod on both the backend record and the model. payMethod 3 fixes the refund type, and a
 * non-empty return code makes the screen view-only.
 */
package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.widget.EditText;

import com.briterel.heshanghui.activity.ReturnDeviceActivity;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DeviceReturnTest extends ReturnTestBase {
    /**
     * The backend lease the current test opened, kept so checks can read the fields the return
     * wrote.
     */
    private State.FlowOrder f;

    /** The return screen for the seeded lease, with the order as the lease screens hand it over. */
    private ReturnDeviceActivity open(int payMethod, String returnCode) throws Exception {
        login();
        f = backend.state.flowOrders.get(0);
        f.payMethod = payMethod;
        FlowOrderModel m = new FlowOrderModel();
        m._floworderid = f.id;
        m._productname = f.productName;
        m._flowproductpic = backend.state.img(f.pic);
        m._price = f.price;
        m._calcamount = f.rent;
        m._paymethod = payMethod;
        m._returnexpresscode = returnCode;
        return open(ReturnDeviceActivity.class, new Intent().putExtra("model", m));
    }

    private void send(ReturnDeviceActivity a) throws Exception {
        click(a, R.id.return_device);
        confirm();
        // The screen finishes only after the backend call returns, so the test waits on
        // isFinishing before checking the toast and returnStatus 1.
        waitFor(a::isFinishing);
        assertEquals("归还成功", toast());
        assertEquals(1, f.returnStatus);
    }

    @Test
    public void deviceReturnedWithAlipayRefund() throws Exception {
        ReturnDeviceActivity a = open(1, "");
        // Payee and address arrive asynchronously, so the test waits for the payee first.
        waitFor(() -> "售后部".equals(text(a, R.id.order_payee)));
        assertEquals(backend.state.info.get("_returnaddress"), text(a, R.id.order_address));
        assertEquals("押金：￥199.00", text(a, R.id.orderitem_proMessage));
        // Each missing field, checked in turn as courier, tracking number, then Alipay account,
        // gives its own toast and stops the submit.
        click(a, R.id.return_device);
        assertEquals("请先选择快递公司", toast());
        courier(a, 1);
        assertEquals("中通快递", text(a, R.id.tv_express));
        click(a, R.id.return_device);
        assertEquals("请输入快递单号", toast());
        ((EditText) a.findViewById(R.id.ed_odd_numbers)).setText("ZT100");
        click(a, R.id.return_device);
        assertEquals("请输入您的支付宝账号，退还押金使用", toast());
        ((EditText) a.findViewById(R.id.ed_ali)).setText("a@b.cn");
        send(a);
        // An Alipay refund is stored as refundMethod 1 along with the account, courier and
        // tracking number.
        assertEquals(1, f.refundMethod);
        assertEquals("a@b.cn", f.zhifubaoId);
        assertEquals("中通快递", f.expressName);
        assertEquals("ZT100", f.expressCode);
    }

    @Test
    public void weChatRefundChosen() throws Exception {
        ReturnDeviceActivity a = open(1, "");
        ((EditText) a.findViewById(R.id.ed_ali)).setText("a@b.cn");
        click(a, R.id.ll_choose_return_type);
        // Item 1 of the refund sheet switches to WeChat and clears the Alipay field, and is stored
        // as refundMethod 2.
        sheet(1);
        assertEquals("微信", text(a, R.id.return_type));
        assertEquals("", text(a, R.id.ed_ali));
        courier(a, 0);
        ((EditText) a.findViewById(R.id.ed_odd_numbers)).setText("SF1");
        send(a);
        assertEquals(2, f.refundMethod);
    }

    @Test
    public void depositReleaseIsFixed() throws Exception {
        ReturnDeviceActivity a = open(3, "");
        assertEquals("支付宝抵押解除", text(a, R.id.return_type));
        // With payMethod 3, tapping the refund-type row opens no new dialog: the latest dialog
        // stays the same object.
        Object before = ShadowDialog.getLatestDialog();
        click(a, R.id.ll_choose_return_type);
        assertSame(before, ShadowDialog.getLatestDialog());
        courier(a, 0);
        ((EditText) a.findViewById(R.id.ed_odd_numbers)).setText("SF2");
        send(a);
        assertEquals(3, f.refundMethod);
    }

    @Test
    public void returnedDeviceIsViewOnly() throws Exception {
        // With a return code already set the button reads 返回, the code is shown, and tapping only
        // closes the screen, leaving returnStatus 0.
        ReturnDeviceActivity a = open(1, "SF9");
        assertEquals("返回", text(a, R.id.return_device));
        assertEquals("SF9", text(a, R.id.ed_odd_numbers));
        click(a, R.id.return_device);
        assertTrue(a.isFinishing());
        assertEquals(0, f.returnStatus);
    }
}
