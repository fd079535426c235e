/*
 * Drives MainActivity's home screen against the fake backend: hot goods and their paging, menu and
 * banner routing, search, the login gate, the notification reminder and the update, coupon and ad
 * popups. Every test opens the screen through home(), which waits for the hot goods list and
 * settles before any assertion. Tests change backend.state before opening the screen so the app
 * reads the changed data. Popups that are posted with a delay only show after popupDelay advances
 * the main looper clock.
 */
package com.briterel.heshanghui.home;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.activity.CouponProductListActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SignInActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.LD_AlertDialog;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeBase {

    /**
     * Waits until the hot goods list is in the view tree, then settles so pending responses have
     * filled it.
     */
    private MainActivity home() throws Exception {
        MainActivity a = open(MainActivity.class);
        waitFor(() -> a.findViewById(R.id.home_recycler_hot_goods) != null);
        settle();
        return a;
    }

    /** Lets the delayed home popup appear. */
    private static void popupDelay() throws Exception {
        // Advances the paused main looper clock by two seconds so the delayed post runs; settle
        // then lets the popup's own requests answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    @Test
    public void showsHotGoodsMenusAndBadge() throws Exception {
        // Logged in before opening, so the home also loads the cart count, which it keeps in
        // preferences as cartNum rather than in a view.
        login();
        MainActivity a = home();
        RecyclerView hot = list(a, R.id.home_recycler_hot_goods);
        assertEquals(4, hot.getAdapter().getItemCount());
        assertEquals("随身WiFi 全网通", text(row(hot, 1), R.id.item_moment_name));
        assertEquals(5, list(a, R.id.recycler_homemenu).getAdapter().getItemCount());
        assertEquals(2, LD_PreferencesUtil.getIntData("cartNum", 0));
        assertEquals("手机", text(a, R.id.tv_title));
    }

    @Test
    public void hotGoodsLoadMorePages() throws Exception {
        // Nine copies plus the seeded goods make the list longer than one load: 11 rows first, 13
        // after one load-more.
        addProducts(9);
        MainActivity a = home();
        RecyclerView hot = list(a, R.id.home_recycler_hot_goods);
        assertEquals(11, hot.getAdapter().getItemCount());
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertEquals(13, hot.getAdapter().getItemCount());
    }

    @Test
    public void opensHotGoodsTilesBannerAndAdImage() throws Exception {
        MainActivity a = home();
        // Row 1 of the hot goods opens product 19, and the first "good thing" tile opens product
        // 3.
        assertEquals("19", started(a, row(list(a, R.id.home_recycler_hot_goods), 1), ProductDetailActivity.class).getStringExtra("productId"));
        assertEquals("3", started(a, row(list(a, R.id.good_thing_recycler), 0), ProductDetailActivity.class).getStringExtra("productId"));
        assertEquals("12", started(a, a.findViewById(R.id.home_adv), GoodsListActivity.class).getStringExtra("typeID"));
        SliderLayout banner = (SliderLayout) a.findViewById(R.id.home_slider);
        // Auto cycling is stopped and slide 0 is set without animation so the clicked slide cannot
        // change under the click.
        banner.stopAutoCycle();
        banner.setCurrentPosition(0, false);
        assertEquals("1", started(a, banner.getCurrentSlider().getView(), GoodsListActivity.class).getStringExtra("typeID"));
    }

    @Test
    public void signInAndMessagesNeedALogin() throws Exception {
        MainActivity a = home();
        // The same two buttons are clicked before and after login() without reopening the
        // activity, so the login check happens at click time: guests go to login, a logged-in user
        // to sign-in and messages.
        started(a, a.findViewById(R.id.iv_left), LoginActivity.class);
        started(a, a.findViewById(R.id.home_message), LoginActivity.class);
        login();
        started(a, a.findViewById(R.id.iv_left), SignInActivity.class);
        started(a, a.findViewById(R.id.home_message), MessageActivity.class);
    }

    @Test
    public void menuEntriesRouteByType() throws Exception {
        MainActivity a = home();
        RecyclerView menu = list(a, R.id.recycler_homemenu);
        // Row 0 sends a guest to login; row 2 opens the hot list with a title and the isHot flag,
        // and row 3 a goods list filtered by type 11.
        started(a, row(menu, 0), LoginActivity.class);
        Intent hot = started(a, row(menu, 2), GoodsListActivity.class);
        assertEquals("热销产品", hot.getStringExtra("title"));
        assertTrue(hot.getBooleanExtra("isHot", false));
        assertEquals("11", started(a, row(menu, 3), GoodsListActivity.class).getStringExtra("typeID"));
        // Row 4 starts no screen this test tracks, so it instead waits for a successView to appear
        // in the activity.
        row(menu, 4).performClick();
        settle();
        waitFor(() -> a.findViewById(R.id.successView) != null);
    }

    @Test
    public void searchOpensTheGoodsList() throws Exception {
        MainActivity a = home();
        // The title bar opens the search popup; popup() is read again for each view because it
        // returns whatever popup is latest.
        click(a, R.id.tv_titleRoot);
        ((EditText) popup().findViewById(R.id.pop_search_edit)).setText("坚果");
        Intent i = started(a, popup().findViewById(R.id.pop_search_go), GoodsListActivity.class);
        assertEquals("坚果", i.getStringExtra("Keyword"));
        // A keyword search is sent with type id "0" next to the keyword.
        assertEquals("0", i.getStringExtra("typeID"));
        // The goods list is opened with the very intent the click produced, showing the keyword
        // filters the catalog down to the one nuts product.
        GoodsListActivity list = open(GoodsListActivity.class, i);
        assertEquals(Arrays.asList("每日坚果礼包 750g"), texts(list(list, R.id.goods_list_recycler), R.id.item_moment_name));
    }

    @Test
    public void remindsOnceADayToAllowNotifications() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off so the home shows the reminder dialog.
        shadowOf(nm).setNotificationsEnabled(false);
        home();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您未开启通知权限，快去开启吧", ((TextView) d.findViewById(R.id.alert_message)).getText().toString());
        // Declining stores the time of the reminder under NotifyReminder, which the second home()
        // reads.
        d.findViewById(R.id.alert_negative).performClick();
        assertTrue(LD_PreferencesUtil.getLongData("NotifyReminder", -1) > 0);
        // Dialogs are cleared so the next check only sees a dialog the second opening shows; none
        // of the reminder's type is expected.
        ShadowDialog.reset();
        home();
        assertFalse(ShadowDialog.getLatestDialog() instanceof LD_AlertDialog);
    }

    @Test
    public void newerVersionShowsTheUpdatePopup() throws Exception {
        // Raising the served version code to 2 makes the home show the update popup with the
        // version text.
        backend.state.version.code = 2;
        home();
        assertEquals("v1.0", text(popup(), R.id.tv_code));
    }

    @Test
    public void onTheLatestVersionNewUsersGetTheCouponPopup() throws Exception {
        // The second seeded account is logged in, and the coupon popup shown after the delay
        // offers it a claim.
        login("13800000002", "654321");
        MainActivity a = home();
        popupDelay();
        RecyclerView coupons = list(popup(), R.id.recyclerView);
        assertEquals("领取", text(row(coupons, 0), R.id.coupon_tv_receive));
        row(coupons, 0).findViewById(R.id.coupon_tv_receive).performClick();
        settle();
        assertEquals("领取成功", toast());
        // The claim is written as the second user coupon, owned by user 2.
        assertEquals(2, backend.state.userCoupons.get(1).userId);
        // After a claim the same button opens the products of coupon 1 instead of claiming again.
        Intent use = started(a, row(coupons, 0).findViewById(R.id.coupon_tv_receive), CouponProductListActivity.class);
        assertEquals(1, use.getIntExtra("couponID", 0));
    }

    @Test
    public void onTheLatestVersionTheHomeAdPopsUpAndOpensItsProduct() throws Exception {
        // An ad of type 4 with picType 1 and toId "1" is the one the home pops up; clicking its
        // picture opens product 1.
        State.Ad ad = new State.Ad();
        ad.id = "9";
        ad.adType = 4;
        ad.pic = "pop.png";
        ad.picType = 1;
        ad.toId = "1";
        backend.state.ads.add(ad);
        MainActivity a = home();
        popupDelay();
        assertEquals("1", started(a, popup().findViewById(R.id.hpopup_img_content), ProductDetailActivity.class).getStringExtra("productId"));
        // After the ad is opened its id is stored with a trailing comma under AdFiter.
        assertEquals("9,", LD_PreferencesUtil.getStringData("AdFiter", ""));
        // On the next opening ad 9 is not shown again and the coupon popup, with its recyclerView,
        // appears instead.
        home();
        popupDelay();
        assertNotNull(popup().findViewById(R.id.recyclerView));
    }
}
