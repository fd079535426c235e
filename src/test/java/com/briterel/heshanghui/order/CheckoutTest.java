/*
 * Tests OrderConfirmActivity as reached from the cart and checks both what it shows and what the
 * backend saves. confirmScreen logs in, selects the whole cart, taps buy, and opens the confirm
 * screen with the intent the cart started. Tests change backend.state (cart lines, stock,
 * addresses, coupons) before or after that to steer prices and failures. submit waits out the
 * screen's guard before tapping, and saved() reads the newest order. Results from the address and
 * coupon pickers are handed back with receiveResult.
 */
package com.briterel.heshanghui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.ShopCartActivity;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.MyCouponModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OrderConfirmActivity: review, address, coupon, remark, device number and photo, submit. */
public class CheckoutTest extends OrderBase {

    /** Checks out the whole cart the way the cart screen does and opens the confirm screen it starts. */
    private OrderConfirmActivity confirmScreen() throws Exception {
        login();
        ShopCartActivity cart = open(ShopCartActivity.class);
        click(cart, R.id.shopcart_selectAll);
        click(cart, R.id.shopcart_buy);
        // Opening the confirm screen from the intent the cart actually started means it gets the
        // same extras a user's checkout would.
        return open(OrderConfirmActivity.class, nextStarted(cart));
    }

    private static View store(Activity a, int i) {
        // Each row of the product list is one store group. With cartLine("101", ...) added, row 0
        // is the phone's store and row 1 is the nuts store.
        return rows(a, R.id.orderconfirm_productlist).get(i);
    }

    /** Taps submit as a user does, past the screen's one-second double-tap guard. */
    private static void submit(Activity a) throws Exception {
        Thread.sleep(1000);
        click(a, R.id.orderconfirm_confirm);
    }

    private State.Order saved() {
        // Orders are appended, so the last one is the newest. The backend starts with two, which
        // is why the stock tests count from 2.
        return backend.state.orders.get(backend.state.orders.size() - 1);
    }

    @Test
    public void reviewShowsStoresPostageAndTotal() throws Exception {
        // Adds product 1 beside the seeded cart line, so the order spans two stores.
        cartLine("101", "1", 1);
        OrderConfirmActivity a = confirmScreen();
        assertEquals("小达|广东省深圳市南山区科技园一路1号", text(a, R.id.orderconfirm_addressContact) + "|" + text(a, R.id.orderconfirm_addressAddress));
        View phone = store(a, 0);
        View nuts = store(a, 1);
        assertEquals("达人自营店|包邮|￥999|1张可用", text(phone, R.id.item_tv_storename) + "|" + text(phone, R.id.orderconfirm_shipping_select)
                + "|" + text(phone, R.id.item_tv_storetotal) + "|" + text(phone, R.id.orderconfirm_coupon_user));
        assertEquals("邮费（10.0)|￥89.8|X2", text(nuts, R.id.orderconfirm_shipping_select) + "|" + text(nuts, R.id.item_tv_storetotal)
                + "|" + text(rows(nuts, R.id.item_recyclerview).get(0), R.id.orderitem_proCount));
        // The grand total is 999 + 89.8 = 1088.8, with the 10 of postage noted beside it.
        assertEquals("1088.8(含运费 10.0元)", text(a, R.id.orderconfirm_money));
    }

    @Test
    public void submitSavesTheOrderEmptiesTheCartAndOpensPay() throws Exception {
        OrderConfirmActivity a = confirmScreen();
        ((EditText) store(a, 0).findViewById(R.id.orderconfirm_remark)).setText("请尽快发货");
        submit(a);
        State.Order o = saved();
        // The seeded cart is two of SKU 301. The order is saved unpaid (status 0, payStatus 0)
        // with goods 79.8, postage 10, pay amount 89.8, the typed remark and one line of 301 × 2.
        assertEquals("0|0|79.8|10.0|89.8|请尽快发货|301x2", o.status + "|" + o.payStatus + "|" + o.amount + "|" + o.expressPrice + "|" + o.payAmount
                + "|" + o.remark + "|" + o.lines.get(0).skuId + "x" + o.lines.get(0).qty);
        assertTrue(backend.state.cart.isEmpty());
        Intent pay = nextStarted(a);
        OrderSaveModel m = (OrderSaveModel) pay.getSerializableExtra("model");
        // The pay screen gets an OrderSaveModel with the order's mainId and the 89.8 to pay, and
        // the confirm screen finishes.
        assertEquals(PayActivity.class.getName() + "|" + o.mainId + "|89.8", pay.getComponent().getClassName() + "|" + m.OrderID + "|" + m.Amount);
        assertTrue(a.isFinishing());
        MyOrderActivity unpaid = open(MyOrderActivity.class, new Intent().putExtra("page", 1));
        // Page 1 of the order list shows the new order with its store, item count and total.
        assertEquals("好味小铺|共计2件商品,合计:89.8元", text(shown(unpaid).get(0), R.id.item_tv_storename) + "|"
                + text(shown(unpaid).get(0), R.id.orderitem_ordermessage));
    }

    @Test
    public void threeItemsAt39_9TotalExactly119_7() throws Exception {
        // Three of the 39.9 item must show exactly 119.7, not a float remainder such as 119.69999.
        // This time the row shows free shipping instead of postage, and the order list repeats the
        // same total.
        backend.state.cart.get(0).qty = 3;
        OrderConfirmActivity a = confirmScreen();
        assertEquals("119.7(包邮)", text(a, R.id.orderconfirm_money));
        submit(a);
        MyOrderActivity unpaid = open(MyOrderActivity.class, new Intent().putExtra("page", 1));
        assertEquals("共计3件商品,合计:119.7元", text(shown(unpaid).get(0), R.id.orderitem_ordermessage));
    }

    @Test
    public void anotherAddressRepricesAndIsSaved() throws Exception {
        // second() adds another address. Tapping the address bar opens the address list in pick
        // mode (isSelect true).
        second();
        OrderConfirmActivity a = confirmScreen();
        click(a, R.id.orderconfirm_llAddress);
        Intent pick = nextStarted(a);
        assertTrue(pick.getBooleanExtra("isSelect", false));
        AddressListActivity list = open(AddressListActivity.class, pick);
        rows(list, R.id.address_list).get(1).performClick();
        // Robolectric does not route results between activities, so the list's result intent is
        // handed back to the confirm screen by hand.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        settle();
        assertEquals("小王|广东省深圳市福田区福华路2号", text(a, R.id.orderconfirm_addressContact) + "|" + text(a, R.id.orderconfirm_addressAddress));
        // After the new address reprices the order, the list is rebuilt with one store row instead
        // of gaining a duplicate, and the saved order uses the chosen address.
        assertEquals(1, rows(a, R.id.orderconfirm_productlist).size());
        submit(a);
        assertEquals("福华路2号", saved().address.detail);
    }

    @Test
    public void chosenCouponLowersTheTotalAndIsSpent() throws Exception {
        OrderConfirmActivity a = confirmScreen();
        // The store's coupon button opens CouponActivity with that store's usable coupons. The
        // first one is passed back as if the user picked it.
        tap(store(a, 0), R.id.orderconfirm_coupon);
        Intent pick = nextStarted(a);
        assertEquals(CouponActivity.class.getName(), pick.getComponent().getClassName());
        MyCouponModel c = ((List<MyCouponModel>) pick.getSerializableExtra("CustomerCouponList")).get(0);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("myCouponModel", c));
        // The 5.0 coupon lowers the total from 89.8 to 84.8 while postage stays 10. After submit,
        // the order keeps both amounts and the user's coupon has status 1.
        assertEquals("5.0元|84.8(含运费 10.0元)", text(a, R.id.orderconfirm_dikou) + "|" + text(a, R.id.orderconfirm_money));
        submit(a);
        assertEquals("5.0|84.8", saved().couponAmount + "|" + saved().payAmount);
        assertEquals(1, backend.state.userCoupons.get(0).status);
    }

    @Test
    public void nothingToPayGoesToTheOrderList() throws Exception {
        // A coupon worth 200 exceeds the 89.8 order, so the amount to pay is 0. The screen then
        // opens page 2 of the order list instead of the pay screen.
        backend.state.coupons.get(0).amount = 200;
        OrderConfirmActivity a = confirmScreen();
        tap(store(a, 0), R.id.orderconfirm_coupon);
        Intent pick = nextStarted(a);
        MyCouponModel c = ((List<MyCouponModel>) pick.getSerializableExtra("CustomerCouponList")).get(0);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("myCouponModel", c));
        submit(a);
        Intent next = nextStarted(a);
        assertEquals(MyOrderActivity.class.getName() + "|2", next.getComponent().getClassName() + "|" + next.getIntExtra("page", -1));
        assertEquals(0f, saved().payAmount, 0);
    }

    @Test
    public void submitNeedsAnAddressAndStock() throws Exception {
        // Without addresses, the address line shows a placeholder and submit is refused with the
        // same text as a toast.
        backend.state.addresses.clear();
        OrderConfirmActivity a = confirmScreen();
        assertEquals("请选择收货地址", text(a, R.id.orderconfirm_addressAddress));
        submit(a);
        assertEquals("请选择收货地址", toast());
        // The backend is reset to its seed. Stock 1 against a quantity of 2 is refused with no new
        // order, and stock equal to the quantity (2) is accepted as the third order.
        backend.reset();
        backend.state.sku("301").stock = 1;
        OrderConfirmActivity b = confirmScreen();
        submit(b);
        assertEquals("库存不足", toast());
        assertEquals(2, backend.state.orders.size());
        backend.state.sku("301").stock = 2;
        submit(confirmScreen());
        assertEquals(3, backend.state.orders.size());
    }

    @Test
    public void stockGoneMeanwhileSavesNoStoreOrder() throws Exception {
        cartLine("101", "1", 1);
        OrderConfirmActivity a = confirmScreen();
        // Stock drops after the screen has loaded. Submit still fails on the backend, no order is
        // saved for any store, and both cart lines stay.
        backend.state.sku("301").stock = 1;
        submit(a);
        assertEquals("库存不足", toast());
        assertEquals(2, backend.state.orders.size());
        assertEquals(2, backend.state.cart.size());
    }

    @Test
    public void deviceOrderAsksForNumberAndPhoto() throws Exception {
        // SKU 191 alone in the cart shows the device section. Submit first demands the device
        // number and then the photo, and saves nothing until both are given.
        backend.state.cart.clear();
        cartLine("191", "19", 1);
        OrderConfirmActivity a = confirmScreen();
        View row = store(a, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.orderconfirm_ll_llbid).getVisibility());
        submit(a);
        assertEquals("请填写设备号！", toast());
        ((EditText) row.findViewById(R.id.orderconfirm_llbid)).setText("SN-0001");
        submit(a);
        assertEquals("请上传设备图片！", toast());
        tap(row, R.id.upload_tv);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        Intent pick = nextStarted(a);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(!pick.hasExtra("TAKE"));
        assertEquals(2, backend.state.orders.size());
        pickPhoto(a, pick);
        // The thumbnail appears only after the picked photo has been processed, so the test polls
        // for it.
        waitFor(() -> store(a, 0).findViewById(R.id.llb_img).getVisibility() == View.VISIBLE);
        tap(store(a, 0), R.id.llb_img);
        // Tapping the thumbnail shows it enlarged as a bitmap in a popup, and tapping the picture
        // closes the popup.
        PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView photo = big.getContentView().findViewById(R.id.hpopup_img_content);
        assertTrue(big.isShowing() && photo.getDrawable() instanceof BitmapDrawable);
        photo.performClick();
        assertFalse(big.isShowing());
        submit(a);
        // The order is saved only after the upload, so the test polls for the third order. It then
        // checks the device number and the file stored under the order's id.
        waitFor(() -> backend.state.orders.size() == 3);
        assertEquals("SN-0001", saved().ssid);
        assertNotNull(backend.state.files.get("ssid" + saved().id + ".png"));
    }
}
