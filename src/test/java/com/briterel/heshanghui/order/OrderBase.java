/*
 * Shared fixtures and view lookups for the order tests: adds backend records for user 1, such as
 * an extra address and cart lines, and finds the order rows of whichever MyOrderActivity tab is
 * visible.
 */
package com.briterel.heshanghui.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.fragment.OrderFragment;
import com.tm.gmy.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Helpers of the cart/order tests: typing, list rows, the shown dialog's buttons. */
abstract class OrderBase extends AppTestBase {

    /** A second address of user 1, in Shenzhen. */
    void second() {
        State.Address a = new State.Address();
        a.id = "2";
        a.userId = 1;
        a.contact = "小王";
        a.mobile = "13900000000";
        a.province = "440000";
        a.city = "440300";
        a.area = "440304";
        a.detail = "福华路2号";
        backend.state.addresses.add(a);
    }

    /** Taps the view id inside a row and waits. */
    static void tap(View row, int id) throws Exception {
        row.findViewById(id).performClick();
        // Settling after the click lets the caller assert on what the click led to.
        settle();
    }

    /** The view of MyOrderActivity's shown tab. */
    static View tab(MyOrderActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first tab fragment reporting a user-visible hint wins; if no tab is shown, the
            // test fails.
            if (f instanceof OrderFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    static List<View> shown(MyOrderActivity a) {
        // These are the visible tab's order rows; an empty tab gives an empty list.
        return rows(tab(a), R.id.orderlist_list);
    }

    void cartLine(String sku, String product, int qty) {
        // The cart item id is "c" plus the sku, e.g. sku 101 gives c101; qty is stored as given.
        State.CartItem c = new State.CartItem();
        c.id = "c" + sku;
        c.userId = 1;
        c.productId = product;
        c.skuId = sku;
        c.qty = qty;
        backend.state.cart.add(c);
    }
}
