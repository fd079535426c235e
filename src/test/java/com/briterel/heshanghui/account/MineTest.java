/*
 * Tests the mine tab of MainActivity and the message list: the profile, the order-count badges,
 * the recommended products, the entries to other screens with their extras, the VIP links,
 * customer service and the login redirects. mine opens MainActivity, clicks the tab and returns
 * the MineFragment's view. The activity is kept in main so tap can read the intent each click
 * started. layout gives a RecyclerView a fixed size so it has child views to click.
 */
package com.briterel.heshanghui.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CollectActivity;
import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.MyAttentionStoreActivity;
import com.briterel.heshanghui.activity.MyCouponActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.PersonalInfoActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SafetyActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.fragment.MineFragment;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineTest extends AccountBase {
    /**
     * Set by mine; tap and the tests read started intents from it, so mine must run first in every
     * test.
     */
    private MainActivity main;

    /** Opens the app and taps the mine tab; returns the tab's view. */
    private View mine() throws Exception {
        main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.commonTablayout)).getChildAt(3).performClick();
        settle();
        // Discards whatever the tab switch started, before the tab's own clicks are checked.
        nextStarted(main);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Fails the test when no MineFragment is attached after the tab switch.
        throw new AssertionError("no mine tab");
    }

    /** The badge laid over an order block (the stand-in wraps the block with it). */
    private static String badge(View root, int id) {
        // The badge is the second child of the block's parent; a badge that is not visible reads
        // as 0, the same as an empty order group.
        TextView b = (TextView) ((ViewGroup) root.findViewById(id).getParent()).getChildAt(1);
        return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "0";
    }

    private static void layout(View list) {
        // With EXACTLY specs the list is forced to 1000 by 4000 pixels, so the measure and layout
        // pass creates the child views clicked below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    private Intent tap(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        settle();
        return nextStarted(main);
    }

    @Test
    public void profileAndOrderCounts() throws Exception {
        login();
        View v = mine();
        // Waits for the profile's nickname before the badges and the saved amount are read.
        waitFor(() -> "小达".equals(text(v, R.id.mine_txt_tel)));
        // User 1 has one order awaiting payment, one awaiting delivery and none awaiting shipping
        // in backend state.
        assertEquals("1", badge(v, R.id.mine_ll_goPay));
        assertEquals("1", badge(v, R.id.mine_ll_goDelivery));
        assertEquals("0", badge(v, R.id.mine_ll_goSend));
        // Loading the profile also saves the balance as the Amount preference; 0.01 is the float
        // tolerance.
        assertEquals(88.5f, LD_PreferencesUtil.getFloatData("Amount", 0), 0.01);
        RecyclerView like = v.findViewById(R.id.mine_recycler);
        waitFor(() -> like.getAdapter().getItemCount() == backend.state.products.size());
        layout(like);
        like.getChildAt(0).performClick();
        settle();
        Intent i = nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), i.getComponent().getClassName());
        // The first list item opens product 19, passed as a string extra.
        assertEquals("19", i.getStringExtra("productId"));
    }

    @Test
    public void loggedOutAsksLogin() throws Exception {
        View v = mine();
        // Logged out, the tab shows a login prompt, hides the VIP block and sends protected
        // entries to the login screen.
        assertEquals("请登录", text(v, R.id.mine_txt_tel));
        assertEquals(View.GONE, v.findViewById(R.id.mine_ll_goSvip).getVisibility());
        assertEquals(LoginActivity.class.getName(), tap(v, R.id.mine_ll_goSafety).getComponent().getClassName());
    }

    @Test
    public void entries() throws Exception {
        login();
        View v = mine();
        waitFor(() -> "小达".equals(text(v, R.id.mine_txt_tel)));
        assertEquals(SetActivity.class.getName(), tap(v, R.id.titlebar_img_right).getComponent().getClassName());
        // Each pair is a clickable id and the activity class that id must start.
        Object[][] entries = {{R.id.mine_ll_goMyInfo, PersonalInfoActivity.class}, {R.id.mine_txt_goQuan, MyCouponActivity.class},
                {R.id.mine_txt_goLiuliangKa, LiuliangKaActivity.class},
                {R.id.mine_ll_goMyCollect, CollectActivity.class}, {R.id.mine_ll_goMyAttention, MyAttentionStoreActivity.class},
                {R.id.mine_ll_goAddress, AddressListActivity.class}, {R.id.mine_ll_goSafety, SafetyActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), tap(v, (Integer) e[0]).getComponent().getClassName());
        }
        // The order shortcuts all open MyOrderActivity and differ only in the page extra, from 0
        // for all orders to 5.
        int[][] orders = {{R.id.mine_txt_goAllOrder, 0}, {R.id.mine_txt_goPay, 1}, {R.id.mine_txt_goSend, 2},
                {R.id.mine_txt_goDelivery, 3}, {R.id.mine_txt_goRemark, 4}, {R.id.mine_txt_goEnd, 5}};
        for (int[] o : orders) {
            Intent i = tap(v, o[0]);
            assertEquals(MyOrderActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(o[1], i.getIntExtra("page", -1));
        }
        Intent vip = tap(v, R.id.mine_ll_goSvip);
        assertEquals(WebActivity.class.getName(), vip.getComponent().getClassName());
        // For a non-member the VIP block links to the purchase page with customer id 1 appended.
        assertEquals(URLAPI.BUYVIP + "1", vip.getStringExtra("weburl"));
    }

    @Test
    public void vipMemberSeesValidityAndCentre() throws Exception {
        // User 2 is a member, so the block shows the card validity and links to the VIP centre
        // with id 2.
        login("13800000002", "654321");
        View v = mine();
        waitFor(() -> "金卡有效期：2030-12-31".equals(text(v, R.id.mine_txt_sviptime)));
        assertEquals(URLAPI.VIPCENTER + "2", tap(v, R.id.mine_ll_goSvip).getStringExtra("weburl"));
    }

    @Test
    public void customerServiceOpens() throws Exception {
        login();
        View v = mine();
        v.findViewById(R.id.mine_ll_goKefu).performClick();
        Intent[] got = new Intent[1];
        // The intent for this click arrives later, so it is captured inside the condition; the
        // one-slot array lets the lambda write it.
        waitFor(() -> (got[0] = nextStarted(main)) != null);
        assertEquals(KeFuActivity.class.getName(), got[0].getComponent().getClassName());
        String url = got[0].getStringExtra("weburl");
        // The service URL is the backend's base URL plus type 1 and the customer id.
        assertEquals(backend.url() + "web/kefu?type=1&customer=1", url);
        KeFuActivity k = open(KeFuActivity.class, got[0]);
        // Opening KeFuActivity with that intent loads the same URL in its WebView.
        assertEquals(url, org.robolectric.Shadows.shadowOf((WebView) k.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void messagesListedAndMarkedRead() throws Exception {
        login();
        // A stored unread count of 3 must drop to 0 once the list loads.
        LD_PreferencesUtil.saveIntData("messageNum", 3);
        MessageActivity a = open(MessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(0, LD_PreferencesUtil.getIntData("messageNum", -1));
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("发货通知", text(first, R.id.tv_info));
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.recycler_product)).getAdapter().getItemCount());
        // The first message has a title and one product; the second has no info text, so its view
        // is gone.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_info).getVisibility());
    }

    @Test
    public void messagesNeedLogin() throws Exception {
        MessageActivity a = open(MessageActivity.class);
        Intent[] got = new Intent[1];
        // Without a session the message screen starts the login screen, though not at once, so the
        // test keeps checking for the intent.
        waitFor(() -> (got[0] = nextStarted(a)) != null);
        assertEquals(LoginActivity.class.getName(), got[0].getComponent().getClassName());
    }
}
