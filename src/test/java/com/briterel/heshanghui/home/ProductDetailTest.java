/*
 * Exercises ProductDetailActivity against the fake backend: what it shows, the flash-sale
 * countdown, removed products, the SKU popup used to add to cart or buy, favourites, coupons, the
 * parameter and share popups, links to other screens and the video slide. pick() chooses options
 * in the open SKU popup and cartItem() reads the backend cart, so a test can click through the
 * popup and then check what the server stored. Tests change backend.state and reopen through
 * product(id) to see the change.
 */
package com.briterel.heshanghui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.briterel.heshanghui.activity.EvaluateListActivity;
import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.ShopCartActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.activity.VideoActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.daimajia.slider.library.SliderLayout;
import com.tm.gmy.R;

import org.junit.Test;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProductDetailTest extends HomeBase {

    private ProductDetailActivity product(String id) throws Exception {
        return open(ProductDetailActivity.class, new Intent().putExtra("productId", id));
    }

    /** Picks option opt of each spec group in the open SKU popup. */
    private static View pick(int... opt) {
        // Spec groups in the popup are tagged 1000 plus their index, and opt[i] is the option
        // clicked in group i; pick(1, 1) clicks the second option of groups 1000 and 1001. The
        // popup is returned so a test can go on to click its buttons.
        View p = popup();
        for (int i = 0; i < opt.length; i++) {
            ((ViewGroup) p.findViewWithTag(1000 + i)).getChildAt(opt[i]).performClick();
        }
        return p;
    }

    private State.CartItem cartItem(String sku) {
        // Returns the first cart line with that SKU, or null when none exists, which tests use to
        // show nothing was added.
        for (State.CartItem c : backend.state.cart) {
            if (c.skuId.equals(sku)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void showsTheProductAndFailsForAnUnknownOne() throws Exception {
        ProductDetailActivity a = product("1");
        assertEquals("青柚手机 X1", text(a, R.id.product_title));
        // The detail screen drops the decimals of a whole price.
        assertEquals("￥999", text(a, R.id.product_price));
        assertEquals("销量:320", text(a, R.id.product_sale));
        assertEquals("当天发货", text(a, R.id.product_ensure_info));
        assertEquals("分享得佣金10.0元", text(a, R.id.product_commission));
        assertEquals("赚10元", text(a, R.id.product_tv_shareiofo4));
        assertEquals("产品评价(1)", text(a, R.id.product_num));
        assertEquals("手机很好用", text(a, R.id.product_context));
        assertEquals("直减5", text(a, R.id.product_tv_couponiofo1));
        assertEquals("满900减100", text(a, R.id.product_tv_couponiofo2));
        assertEquals("达人自营店", text(a, R.id.product_tv_storename));
        assertEquals(2, list(a, R.id.product_recycler).getAdapter().getItemCount());
        // An unknown id answers with a not-found toast and the screen finishes itself.
        ProductDetailActivity gone = product("404");
        assertEquals("商品不存在", toast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void flashSaleShowsItsCountdown() throws Exception {
        ProductDetailActivity a = product("19");
        assertEquals("距抢购结束", text(a, R.id.seckilltimeNotice));
        // The seeded flash sale of product 19 is running, so the hours left are positive; moving
        // its start far into the future switches the notice to a countdown to the start.
        assertTrue(Integer.parseInt(text(a, R.id.home_miaoshaHour)) > 0);
        backend.state.product("19").secStart = "2098-01-01 00:00";
        assertEquals("距抢购开始", text(product("19"), R.id.seckilltimeNotice));
        // Product 1 has no flash sale, so its countdown block is hidden.
        assertEquals(View.GONE, product("1").findViewById(R.id.productdetail_seckillview).getVisibility());
    }

    @Test
    public void removedProductShowsTheRemovedBarInsteadOfBuying() throws Exception {
        // Marking product 3 deleted shows the removed bar and hides the cart and buy buttons.
        backend.state.product("3").deleted = 1;
        ProductDetailActivity a = product("3");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_del).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_cartAndBuy).getVisibility());
        assertEquals(View.GONE, product("1").findViewById(R.id.ll_del).getVisibility());
    }

    @Test
    public void addsTheChosenSkuToTheCart() throws Exception {
        login();
        ProductDetailActivity a = product("1");
        click(a, R.id.btn_add);
        // Choosing the second option of both groups selects SKU 104, whose name and price replace
        // those shown on the page.
        pick(1, 1).findViewById(R.id.sku_confirm).performClick();
        settle();
        assertEquals("加入购物车成功", toast());
        assertEquals(1, cartItem("104").qty);
        assertEquals("白色,128G", text(a, R.id.product_tv_norms));
        assertEquals("￥1199", text(a, R.id.product_price));
    }

    @Test
    public void skuRules() throws Exception {
        login();
        ProductDetailActivity a = product("1");
        click(a, R.id.btn_add);
        // Choosing only the first group disables the second group's first option and shows a stock
        // of 2.
        View p = pick(1);
        assertFalse(((ViewGroup) p.findViewWithTag(1001)).getChildAt(0).isEnabled());
        assertEquals("库存数量：2", text(p, R.id.tvSalesOrQty));
        // Confirming with one group unchosen names that group in a toast and adds nothing.
        p.findViewById(R.id.sku_confirm).performClick();
        settle();
        assertEquals("请选择 内存 ", toast());
        // Three taps from a count of 1 stop at 2, the stock of the chosen option.
        p.findViewById(R.id.sku_countadd).performClick();
        p.findViewById(R.id.sku_countadd).performClick();
        p.findViewById(R.id.sku_countadd).performClick();
        assertEquals("2", text(p, R.id.sku_count));
        // With SKU 104 out of stock the confirm is refused with a stock toast and no cart line is
        // created.
        backend.state.sku("104").stock = 0;
        pick(1, 1).findViewById(R.id.sku_confirm).performClick();
        settle();
        assertEquals("库存不足", toast());
        assertNull(cartItem("104"));
    }

    @Test
    public void guestsAreSentToLoginAndAnEmptyProductCannotBeBought() throws Exception {
        ProductDetailActivity a = product("1");
        // Guests are sent to login by both the add button and the cart icon.
        started(a, a.findViewById(R.id.btn_add), LoginActivity.class);
        started(a, a.findViewById(R.id.titlebar_img_shopcart), LoginActivity.class);
        login();
        // With every SKU of product 19 at zero stock, buying shows a stock toast before any SKU
        // popup opens.
        for (State.Sku k : backend.state.product("19").skus) {
            k.stock = 0;
        }
        click(product("19"), R.id.btn_buy);
        assertEquals("库存不足", toast());
        assertNull(popup());
    }

    @Test
    public void buyNowOpensOrderConfirmation() throws Exception {
        login();
        ProductDetailActivity a = product("3");
        click(a, R.id.btn_buy);
        Intent i = started(a, pick(1).findViewById(R.id.sku_confirm), OrderConfirmActivity.class);
        // Buying now passes the chosen SKU and count to order confirmation as a JSON string.
        assertEquals("{\"Sku\":[{\"SkuID\":\"302\",\"Count\":1}]}", i.getStringExtra("requestStr"));
        // With no spec groups and one SKU left, confirming without picking buys SKU 301.
        backend.state.product("3").specTypes.clear();
        backend.state.product("3").skus.remove(1);
        ProductDetailActivity single = product("3");
        click(single, R.id.btn_buy);
        i = started(single, popup().findViewById(R.id.sku_confirm), OrderConfirmActivity.class);
        assertEquals("{\"Sku\":[{\"SkuID\":\"301\",\"Count\":1}]}", i.getStringExtra("requestStr"));
    }

    @Test
    public void specRowAddsToCartOrBuysFromThePopup() throws Exception {
        login();
        ProductDetailActivity a = product("3");
        click(a, R.id.product_ll_norms);
        // One extra tap before adding is expected to leave the cart line for SKU 301 at 4.
        View p = pick(0);
        p.findViewById(R.id.sku_countadd).performClick();
        p.findViewById(R.id.sku2_goCart).performClick();
        settle();
        assertEquals(4, cartItem("301").qty);
        click(a, R.id.product_ll_norms);
        // The same spec row also offers buy now, which opens order confirmation.
        started(a, pick(1).findViewById(R.id.sku_goBuy), OrderConfirmActivity.class);
    }

    @Test
    public void favouriteToggles() throws Exception {
        login();
        ProductDetailActivity a = product("1");
        // The first click stores a favourite after the seeded one; the second click takes it away,
        // leaving only the seeded one.
        click(a, R.id.tv_collect);
        assertEquals("收藏成功", toast());
        assertEquals("1", backend.state.collects.get(1).productId);
        click(a, R.id.tv_collect);
        assertEquals(1, backend.state.collects.size());
    }

    @Test
    public void couponPopupClaimsACoupon() throws Exception {
        login();
        ProductDetailActivity a = product("1");
        click(a, R.id.product_tv_getcoupon);
        // The first coupon is already claimed; claiming the second writes it as the second user
        // coupon and turns its row to claimed.
        assertEquals("已领取", text(row(list(popup(), R.id.recycler), 0), R.id.coupon_item_status));
        View row = row(list(popup(), R.id.recycler), 1);
        assertEquals("立即领取", text(row, R.id.coupon_item_status));
        row.findViewById(R.id.coupon_item_rl).performClick();
        settle();
        assertEquals("领取成功", toast());
        assertEquals(2, backend.state.userCoupons.get(1).couponId);
        assertEquals("已领取", text(row(list(popup(), R.id.recycler), 1), R.id.coupon_item_status));
        // Setting got to 50 on the third coupon is expected to show the second row of product 3 as
        // sold out.
        backend.state.coupons.get(2).got = 50;
        click(product("3"), R.id.product_tv_getcoupon);
        assertEquals("已被抢光", text(row(list(popup(), R.id.recycler), 1), R.id.coupon_item_status));
    }

    @Test
    public void paramsAndSharePopups() throws Exception {
        ProductDetailActivity a = product("1");
        click(a, R.id.product_params_ll);
        assertEquals("屏幕", text(row(list(popup(), R.id.specifications_recycler), 1), R.id.item_name));
        click(a, R.id.titlebar_img_right);
        // With neither WeChat nor QQ installed, each share button only shows an install prompt.
        popup().findViewById(R.id.share_popup_wx).performClick();
        assertEquals("请先安装微信", toast());
        popup().findViewById(R.id.share_popup_qq).performClick();
        assertEquals("请先安装QQ", toast());
    }

    @Test
    public void linksToOtherScreens() throws Exception {
        ProductDetailActivity a = product("1");
        // The store link carries the store id and name.
        Intent s = started(a, a.findViewById(R.id.tv_store), StoreActivity.class);
        assertEquals(1, s.getIntExtra("StoreID", 0));
        assertEquals("达人自营店", s.getStringExtra("businessName"));
        assertEquals("1", started(a, a.findViewById(R.id.product_goAll), EvaluateListActivity.class).getStringExtra("productId"));
        View related = row(list(a, R.id.product_recycler), 1);
        assertEquals("19", started(a, related, ProductDetailActivity.class).getStringExtra("productId"));
        assertEquals(URLAPI.RUHEFENXIANG, started(a, a.findViewById(R.id.product_ll_share), WebActivity.class).getStringExtra("weburl"));
        // The buy-VIP link is checked only after login, with the product id appended to BUYVIP.
        login();
        assertEquals(URLAPI.BUYVIP + "1", started(a, a.findViewById(R.id.product_ll_buyvip), WebActivity.class).getStringExtra("weburl"));
        assertTrue(started(a, a.findViewById(R.id.tv_customer), KeFuActivity.class).getStringExtra("weburl").contains("kefu"));
        started(a, a.findViewById(R.id.titlebar_img_shopcart), ShopCartActivity.class);
        // The back arrow finishes the screen.
        click(a, R.id.titlebar_img_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstSlidePlaysTheVideo() throws Exception {
        // A product with a video gets a video slide first, which starts the player with the full
        // backend URL and type 0.
        backend.state.product("1").video = "v1.mp4";
        ProductDetailActivity a = product("1");
        SliderLayout slider = (SliderLayout) a.findViewById(R.id.product_slider);
        slider.stopAutoCycle();
        slider.setCurrentPosition(0, false);
        Intent v = started(a, slider.getCurrentSlider().getView(), VideoActivity.class);
        assertEquals(backend.url() + "img/v1.mp4", v.getStringExtra("videoUrl"));
        assertEquals(0, v.getIntExtra("type", -1));
    }
}
