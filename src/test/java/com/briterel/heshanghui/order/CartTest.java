/*
 * Robolectric tests for the shopping cart, both as ShopCartActivity and as the cart tab inside
 * MainActivity. Lines are grouped by store in an outer list, with a nested list per store, and
 * line() reaches one line by those two indexes. Selecting, changing the quantity and deleting each
 * act on backend.state through the fake backend, and the tests read the totals and rows back from
 * the screen. Checking out builds an OrderConfirmModel and a JSON sku request and starts
 * OrderConfirmActivity. The seeded cart line used in most tests is sku 301 with quantity 2.
 */
package com.briterel.heshanghui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.ShopCartActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.fragment.ShopCartFragment;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ShopCartActivity and the cart tab (ShopCartFragment): list, count, select, quantity, delete, check out. */
public class CartTest extends OrderBase {

    /**
     * Logs in first, because a guest cart loads no lines, as guestCartIsEmpty shows.
     */
    private ShopCartActivity cart() throws Exception {
        login();
        return open(ShopCartActivity.class);
    }

    /**
     * Picks line number `line` of store number `store`, by going into that store row's nested
     * recycler.
     */
    private static View line(View root, int store, int line) {
        return rows(rows(root, R.id.shopcart_productlist).get(store), R.id.shopcartitem_recyclerview).get(line);
    }

    @Test
    public void listsLinesByStoreWithTheCountInTheTitle() throws Exception {
        login();
        // Adds one line for sku 191 (product 19); here it lands in store 0 and pushes the nuts
        // store to index 1.
        cartLine("191", "19", 1);
        ShopCartActivity a = open(ShopCartActivity.class);
        assertEquals("购物车(3)", text(a, R.id.titlebar_text_title));
        List<View> stores = rows(a, R.id.shopcart_productlist);
        assertEquals("达人自营店", text(stores.get(0), R.id.shopcartitem_storeid));
        assertEquals("好味小铺", text(stores.get(1), R.id.shopcartitem_storeid));
        View nuts = line(a.getWindow().getDecorView(), 1, 0);
        assertEquals("坚果礼包|原味|￥39.9|2", text(nuts, R.id.shopcartitem_proName) + "|" + text(nuts, R.id.shopcartitem_proMessage)
                + "|" + text(nuts, R.id.shopcartitem_proPrice) + "|" + text(nuts, R.id.shopcartitem_count));
    }

    @Test
    public void selectingLinesStoresOrAllPricesTheSelection() throws Exception {
        login();
        cartLine("191", "19", 1);
        ShopCartActivity a = open(ShopCartActivity.class);
        View root = a.getWindow().getDecorView();
        tap(line(root, 1, 0), R.id.shopcartitem_proCheck);
        // Selecting the nuts line, 2 × 39.9, gives 79.80 with one line counted.
        assertEquals("结算(1)|￥79.80", text(a, R.id.shopcart_buy) + "|" + text(a, R.id.shopcart_money));
        // The store checkbox selects that store's line, and 138.80 − 79.80 = 59.00 comes from the
        // sku 191 line; with every line selected, select-all turns on.
        tap(rows(a, R.id.shopcart_productlist).get(0), R.id.shopcartitem_proCheck);
        assertEquals("结算(2)|￥138.80", text(a, R.id.shopcart_buy) + "|" + text(a, R.id.shopcart_money));
        assertTrue(a.findViewById(R.id.shopcart_selectAll).isSelected());
        // Select-all while everything is selected clears the whole selection back to zero.
        click(a, R.id.shopcart_selectAll);
        assertEquals("结算(0)|￥0.00", text(a, R.id.shopcart_buy) + "|" + text(a, R.id.shopcart_money));
    }

    @Test
    public void quantityChangesOnTheServerWithinOneAndTheStock() throws Exception {
        ShopCartActivity a = cart();
        View root = a.getWindow().getDecorView();
        // The quantity goes from 2 to 3 both on the server and in the row, so the row shows the
        // server's value.
        tap(line(root, 0, 0), R.id.shopcartitem_add);
        assertEquals(3, backend.state.cart.get(0).qty);
        assertEquals("3", text(line(root, 0, 0), R.id.shopcartitem_count));
        // With the stock set to 3 and the quantity already 3, the next add is refused.
        backend.state.sku("301").stock = 3;
        tap(line(root, 0, 0), R.id.shopcartitem_add);
        assertEquals("库存不足", toast());
        // The quantity is set to 1 on the server and a new screen is opened, because the open one
        // still shows 3.
        backend.state.cart.get(0).qty = 1;
        ShopCartActivity b = open(ShopCartActivity.class);
        // Lowering a quantity of 1 is refused, and the server value stays 1.
        tap(line(b.getWindow().getDecorView(), 0, 0), R.id.shopcartitem_sub);
        assertEquals("不能再少了", toast());
        assertEquals(1, backend.state.cart.get(0).qty);
    }

    @Test
    public void deletesSelectedLinesInEditModeAfterConfirming() throws Exception {
        ShopCartActivity a = cart();
        // The title-bar right button switches to edit mode, where the buy button becomes a delete
        // button.
        click(a, R.id.titlebar_tv_right);
        assertEquals("删除", text(a, R.id.shopcart_buy));
        // Deleting with nothing selected shows a prompt and makes no request.
        click(a, R.id.shopcart_buy);
        assertEquals("请选择要删除的商品", toast());
        click(a, R.id.shopcart_selectAll);
        click(a, R.id.shopcart_buy);
        confirm();
        assertEquals("删除成功", toast());
        assertTrue(backend.state.cart.isEmpty());
        assertEquals(0, rows(a, R.id.shopcart_productlist).size());
        // With the cart empty the title loses its "(n)" count.
        assertEquals("购物车", text(a, R.id.titlebar_text_title));
    }

    @Test
    public void swipeMenuDeletesOneLine() throws Exception {
        ShopCartActivity a = cart();
        // The row's swipe-menu delete removes just that line, after the same confirmation.
        tap(line(a.getWindow().getDecorView(), 0, 0), R.id.tv_delete);
        confirm();
        assertTrue(backend.state.cart.isEmpty());
    }

    @Test
    public void checkOutPricesTheSelectedLinesWithPostage() throws Exception {
        ShopCartActivity a = cart();
        // Checking out with nothing selected is refused before any screen starts.
        click(a, R.id.shopcart_buy);
        assertEquals("请选择要购买的商品", toast());
        click(a, R.id.shopcart_selectAll);
        click(a, R.id.shopcart_buy);
        Intent i = nextStarted(a);
        assertEquals(OrderConfirmActivity.class.getName(), i.getComponent().getClassName());
        OrderConfirmModel m = (OrderConfirmModel) i.getSerializableExtra("orderConfirmModel");
        // 89.8 = 79.8 for two items at 39.9 plus the store's postage of 10.
        assertEquals(89.8f, m.OrderAmount, 0.001);
        assertEquals(10f, m.BusinessList.get(0).ExpressPrice, 0);
        assertEquals("科技园一路1号", m.Address._adrdetail);
        // requestStr lists only the selected skus and their quantities, as JSON.
        assertEquals("{\"Sku\":[{\"SkuID\":\"301\",\"Count\":2}]}", i.getStringExtra("requestStr"));
    }

    @Test
    public void storeCouponsAreClaimedAndStoreAndProductOpen() throws Exception {
        ShopCartActivity a = cart();
        View store = rows(a, R.id.shopcart_productlist).get(0);
        tap(store, R.id.shopcartitem_coupon);
        // The coupon list appears in a PopupWindow, found as the latest popup of the application.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup), texts(popup).contains("满39减5"));
        tap(rows(popup, R.id.recycler).get(0), R.id.coupon_item_rl);
        assertEquals("领取成功", toast());
        // The claimed coupon is appended at index 1 of userCoupons, after the coupon the user
        // already has.
        assertEquals(3, backend.state.userCoupons.get(1).couponId);
        tap(store, R.id.shopcartitem_storeid);
        // The store name opens that store, and the nuts store has id 2.
        assertEquals(2, nextStarted(a).getIntExtra("StoreID", 0));
        tap(line(a.getWindow().getDecorView(), 0, 0), R.id.rl_main);
        Intent i = nextStarted(a);
        assertEquals(ProductDetailActivity.class.getName() + "|3", i.getComponent().getClassName() + "|" + i.getStringExtra("productId"));
    }

    @Test
    public void cartTabListsSuggestsAndChecksOut() throws Exception {
        login();
        MainActivity a = open(MainActivity.class);
        ((ViewGroup) a.findViewById(R.id.commonTablayout)).getChildAt(2).performClick();
        settle();
        View root = a.getWindow().getDecorView();
        assertEquals("坚果礼包", text(line(root, 0, 0), R.id.shopcartitem_proName));
        assertEquals("随身WiFi 全网通", text(rows(root, R.id.shocartsuggest_recycle).get(0), R.id.item_moment_name));
        tap(line(root, 0, 0), R.id.shopcartitem_proCheck);
        click(a, R.id.shopcart_buy);
        Intent i = nextStarted(a);
        // Skips other intents started when the tab opens until the OrderConfirmActivity one; if
        // none comes, i ends null and the next line fails.
        while (i != null && !i.getComponent().getClassName().equals(OrderConfirmActivity.class.getName())) {
            i = nextStarted(a);
        }
        // Same 89.8 as the cart activity: 2 × 39.9 plus 10 postage.
        assertEquals(89.8f, ((OrderConfirmModel) i.getSerializableExtra("orderConfirmModel")).OrderAmount, 0.001);
    }

    @Test
    public void suggestionsOpenTheirProduct() throws Exception {
        ShopCartActivity a = cart();
        View like = rows(a, R.id.shocartsuggest_recycle).get(0);
        assertEquals("随身WiFi 全网通", text(like, R.id.item_moment_name));
        like.performClick();
        // The suggested WIFI item opens product "19".
        assertEquals("19", nextStarted(a).getStringExtra("productId"));
    }

    @Test
    public void cartTabChangesQuantityAndDeletes() throws Exception {
        login();
        cartLine("191", "19", 1);
        MainActivity a = open(MainActivity.class);
        ((ViewGroup) a.findViewById(R.id.commonTablayout)).getChildAt(2).performClick();
        settle();
        View root = null;
        // Keeps the view of the last ShopCartFragment found; root stays null if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            root = f instanceof ShopCartFragment ? f.getView() : root;
        }
        // Store 1 here is the nuts line, so its quantity goes from 2 to 3.
        tap(line(root, 1, 0), R.id.shopcartitem_add);
        assertEquals("3", text(line(root, 1, 0), R.id.shopcartitem_count));
        // Store 0 holds the added line with quantity 1, so it cannot be lowered.
        tap(line(root, 0, 0), R.id.shopcartitem_sub);
        assertEquals("不能再少了", toast());
        tap(line(root, 0, 0), R.id.tv_delete);
        confirm();
        // Deleting that one line leaves only the nuts line.
        assertEquals(1, backend.state.cart.size());
        tap(root, R.id.titlebar_tv_right);
        tap(root, R.id.shopcart_buy);
        assertEquals("请选择要删除的商品", toast());
        tap(root, R.id.shopcart_selectAll);
        tap(root, R.id.shopcart_buy);
        confirm();
        assertTrue(backend.state.cart.isEmpty());
    }

    @Test
    public void guestCartIsEmpty() throws Exception {
        // No login, so the list has no stores and the title shows no count.
        ShopCartActivity a = open(ShopCartActivity.class);
        assertEquals(0, rows(a, R.id.shopcart_productlist).size());
        assertEquals("购物车", text(a, R.id.titlebar_text_title));
    }
}
