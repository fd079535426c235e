/*
 * Tests the coupon centre (CouponActivity without extras), the same screen in checkout pick mode,
 * the three tabs of MyCouponActivity and CouponProductListActivity, all against backend state from
 * PointsBase. Coupon lists are grouped by store: group() finds a store's row by the start of its
 * joined texts, coupons() returns the coupon rows nested in it, and tapCoupon clicks a row and
 * settles. hold() gives user 1 a coupon directly in backend state, so tests can skip claiming it
 * through the screen. Intents are read with nextStarted instead of opening the target screens.
 */
package com.briterel.heshanghui.points;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.CouponProductListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MyCouponActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.MyCouponModel;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

import org.junit.Test;

import java.io.Serializable;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends PointsBase {

    /** The row of the store group named store in a coupon list. */
    private static View group(View list, String store) {
        // texts joins a row's texts with "|" and the store name comes first, so matching name plus
        // "|" keeps a name from matching a longer one.
        for (View g : rows(list)) {
            if (texts(g).startsWith(store + "|")) {
                return g;
            }
        }
        // The error lists every group's texts, which shows what the list held instead.
        throw new AssertionError("no group " + store + " in " + texts(list));
    }

    private static List<View> coupons(View list, String store) {
        return rows(group(list, store).findViewById(R.id.shopcartitem_recyclerview));
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.coupon_item_status)).getText().toString();
    }

    private static void tapCoupon(View row) throws Exception {
        row.findViewById(R.id.coupon_item_rl).performClick();
        settle();
    }

    /** My coupons tab i (0 unused, 1 used, 2 expired), selected and loaded. */
    private static View tab(MyCouponActivity a, int i) throws Exception {
        ViewPager vp = a.findViewById(R.id.coupon_viewPager);
        // Selecting the page and settling lets that tab's fragment create its view and load before
        // its list is read.
        vp.setCurrentItem(i);
        settle();
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.coupon_recycle);
    }

    private State.UserCoupon hold(int couponId) {
        State.UserCoupon uc = new State.UserCoupon();
        // The id is derived from the coupon, so each held coupon gets a distinct id; for example,
        // coupon 13 gives 63.
        uc.id = 50 + couponId;
        uc.couponId = couponId;
        uc.userId = 1;
        backend.state.userCoupons.add(uc);
        return uc;
    }

    @Test
    public void claimedCouponShowsInMyCoupons() throws Exception {
        login();
        CouponActivity c = open(CouponActivity.class);
        assertEquals("领券中心", text(c, R.id.titlebar_text_title));
        // Claiming turns the row's status from claim to use, shows a toast, and raises the claimed
        // count of backend coupon index 1 to 1.
        View row = coupons(c.findViewById(R.id.coupon_recycle), "达人自营店").get(0);
        assertEquals("立即领取", status(row));
        tapCoupon(row);
        assertEquals("领取成功", toast());
        assertEquals("立即使用", status(coupons(c.findViewById(R.id.coupon_recycle), "达人自营店").get(0)));
        assertEquals(1, backend.state.coupons.get(1).got);

        MyCouponActivity my = open(MyCouponActivity.class);
        // The claimed coupon appears on the unused tab with its 900 threshold. The group's store
        // button passes store id 1.
        View mine = coupons(tab(my, 0), "达人自营店").get(0);
        assertEquals("立即使用", status(mine));
        assertTrue(texts(mine).contains("满900元可使用"));
        group(tab(my, 0), "达人自营店").findViewById(R.id.item_tv_gostore).performClick();
        assertEquals(1, nextStarted(my).getIntExtra("StoreID", 0));
    }

    @Test
    public void usingACouponListsItsProducts() throws Exception {
        login();
        MyCouponActivity my = open(MyCouponActivity.class);
        // The seeded user coupon in the shared group opens its product list with couponID 1 and
        // the label "直减5.0". The list has three products, and each opens the detail screen.
        tapCoupon(coupons(tab(my, 0), "全场通用").get(0));
        Intent next = nextStarted(my);
        assertEquals(CouponProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("couponID", 0));
        assertEquals("直减5.0", next.getStringExtra("info"));

        CouponProductListActivity p = open(CouponProductListActivity.class, next);
        List<View> products = rows(p, R.id.recycler);
        assertEquals(3, products.size());
        products.get(0).performClick();
        assertEquals(ProductDetailActivity.class.getName(), nextStarted(p).getComponent().getClassName());
    }

    @Test
    public void centreOpensAClaimedCouponsProductsAndTheStore() throws Exception {
        login();
        CouponActivity c = open(CouponActivity.class);
        // In the centre, tapping a coupon the user already holds opens its product list instead of
        // claiming it again.
        tapCoupon(coupons(c.findViewById(R.id.coupon_recycle), "全场通用").get(0));
        Intent next = nextStarted(c);
        assertEquals(CouponProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("couponID", 0));

        // The store button of a group passes that store's id and name to StoreActivity.
        group(c.findViewById(R.id.coupon_recycle), "好味小铺").findViewById(R.id.item_tv_gostore).performClick();
        next = nextStarted(c);
        assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("StoreID", 0));
        assertEquals("好味小铺", next.getStringExtra("businessName"));
    }

    @Test
    public void claimNeedsLoginAndAStock() throws Exception {
        CouponActivity guest = open(CouponActivity.class);
        // A guest's tap on claim starts LoginActivity instead of claiming.
        tapCoupon(coupons(guest.findViewById(R.id.coupon_recycle), "好味小铺").get(0));
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        login();
        CouponActivity c = open(CouponActivity.class);
        // With got equal to count the coupon is sold out: the claim is refused with a toast and
        // the user still holds only the one seeded coupon.
        backend.state.coupons.get(2).got = backend.state.coupons.get(2).count;
        tapCoupon(coupons(c.findViewById(R.id.coupon_recycle), "好味小铺").get(0));
        assertEquals("优惠券已被抢光", toast());
        assertEquals(1, backend.state.userCoupons.size());
    }

    @Test
    public void checkoutPicksAClaimedCoupon() throws Exception {
        login();
        hold(2);
        OrderConfirmModel[] got = new OrderConfirmModel[1];
        // Asks the backend for a checkout review of SKU 191 with a raw JSON body, to get the
        // coupon list that checkout would pass to the picker.
        new NewNetRequest<OrderConfirmModel>().queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, "{\"Sku\":[{\"SkuID\":\"191\",\"Count\":1}]}", new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel m) {
                got[0] = m;
            }

            @Override
            public void login(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void fail(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> got[0] != null);
        // user true opens the picker mode, shown by its title and the visible no-use button.
        Intent pick = new Intent().putExtra("user", true)
                .putExtra("CustomerCouponList", (Serializable) got[0].BusinessList.get(0).CustomerCouponList);
        CouponActivity c = open(CouponActivity.class, pick);
        assertEquals("使用优惠券", text(c, R.id.titlebar_text_title));
        assertEquals(View.VISIBLE, c.findViewById(R.id.coupon_noUse).getVisibility());
        List<View> list = rows(c, R.id.coupon_recycle);
        // Row 0 is usable and row 1 is not. Tapping the unusable row leaves the screen open, and
        // tapping the usable one returns RESULT_OK with customer coupon 1.
        assertEquals("立即使用", status(list.get(0)));
        assertEquals("暂不可用", status(list.get(1)));
        tapCoupon(list.get(1));
        assertFalse(c.isFinishing());
        tapCoupon(list.get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(1, ((MyCouponModel) shadowOf(c).getResultIntent().getSerializableExtra("myCouponModel"))._customercouponid);

        // A fresh picker closed with no-use also returns RESULT_OK, but with no coupon extra.
        CouponActivity none = open(CouponActivity.class, pick);
        click(none, R.id.coupon_noUse);
        assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
        assertNull(shadowOf(none).getResultIntent().getSerializableExtra("myCouponModel"));
    }

    @Test
    public void couponListsLoadTheirNextPage() throws Exception {
        login();
        hold(2);
        hold(3);
        Gson gson = new Gson();
        // A Gson round trip gives each new store and coupon its own copy of store 1 and coupon
        // index 1. Stores 3 to 10 get coupons 13 to 20, and each is held by the user.
        for (int i = 3; i <= 10; i++) {
            State.Store st = gson.fromJson(gson.toJson(backend.state.store(1)), State.Store.class);
            st.id = i;
            st.name = "店铺" + i;
            backend.state.stores.add(st);
            State.Coupon c = gson.fromJson(gson.toJson(backend.state.coupons.get(1)), State.Coupon.class);
            c.id = 10 + i;
            c.storeId = i;
            backend.state.coupons.add(c);
            hold(c.id);
        }
        CouponActivity centre = open(CouponActivity.class);
        // The centre shows 10 groups on its first page. Load more appends the eleventh, the group
        // for store 10.
        assertEquals(10, rows(centre, R.id.coupon_recycle).size());
        ((SmartRefreshLayout) centre.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertTrue(texts(rows(centre, R.id.coupon_recycle).get(10)).startsWith("店铺10|"));
        assertEquals(11, rows(centre, R.id.coupon_recycle).size());

        View mine = tab(open(MyCouponActivity.class), 0);
        assertEquals(10, rows(mine).size());
        ((SmartRefreshLayout) mine.getParent()).autoLoadMore();
        settle();
        assertEquals(11, rows(mine).size());
    }

    @Test
    public void usedAndExpiredCouponsHaveTheirTabs() throws Exception {
        login();
        // The seeded user coupon is marked used (status 1), and coupon index 2 gets a past end
        // date. That leaves the unused tab empty, puts the seeded coupon on the used tab, and puts
        // the newly held one on the expired tab.
        backend.state.userCoupons.get(0).status = 1;
        hold(3);
        backend.state.coupons.get(2).end = "2020-01-01";
        MyCouponActivity my = open(MyCouponActivity.class);
        assertEquals("", texts(tab(my, 0)));
        assertEquals("已经使用", status(coupons(tab(my, 1), "全场通用").get(0)));
        View expired = tab(my, 2);
        assertEquals("已经过期", status(coupons(expired, "好味小铺").get(0)));
        assertFalse(texts(expired).contains("全场通用"));
    }
}
