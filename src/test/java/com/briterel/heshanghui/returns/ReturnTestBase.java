/*
 * Shared steps for the return tests, built on AppTestBase's opening, clicking and fetching
 * helpers. Screens are reached as the app reaches them: an order detail is opened with the model
 * fetched from the backend, and each next screen is taken from the intent the previous one
 * started. Lists are laid out by hand before rows are clicked. Picked results, sheets and popups
 * are driven through Robolectric's shadows.
 */
package com.briterel.heshanghui.returns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.activity.ExpressCompanyActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.tm.gmy.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the return screens as the app reaches them, and clicks on their lists, dialogs and popups. */
abstract class ReturnTestBase extends AppTestBase {

    /** Order 2 (坚果礼包 x1 at 39.90, postage 10, 49.90 paid) as paid and waiting to be shipped. */
    State.Order paidOrder() {
        State.Order o = backend.state.order("2");
        // Sets both status and payStatus on the backend's order object in place, so the next fetch
        // of order 2 already reports it as paid.
        o.status = o.payStatus = 1;
        return o;
    }

    /** The order's detail screen as the order list opens it, with the model Order/OrderDetail answers. */
    OrderDetailActivity detail(String id) throws Exception {
        Bundle b = new Bundle();
        // The screen gets the model that the backend's ORDERDETAIL answer parses into, under the
        // orderModel key.
        b.putSerializable("orderModel", order(id));
        return open(OrderDetailActivity.class, new Intent().putExtras(b));
    }

    /**
     * Fetches the order through the ORDERDETAIL endpoint with the single OrderID parameter and
     * parses the answer as an OrderListModel.
     */
    OrderListModel order(String id) throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("OrderID", id);
        return fetch(NEWURLAPI.ORDERDETAIL, OrderListModel.class, p);
    }

    /** Opens the screen a has just started, checking which one it is. */
    static <T extends Activity> T follow(Activity a, Class<T> cls) throws Exception {
        Intent i = nextStarted(a);
        // Checking the class first gives a clear failure when a click started some other screen.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /** Chooses courier i through ExpressCompanyActivity, as a's choose_kd starts it. */
    static void courier(Activity a, int i) throws Exception {
        click(a, R.id.choose_kd);
        // Peeked before follow, because follow takes the intent off the queue; receiveResult needs
        // this same intent to match the result to its request.
        Intent pick = shadowOf(a).peekNextStartedActivity();
        ExpressCompanyActivity e = follow(a, ExpressCompanyActivity.class);
        row(e.findViewById(R.id.recycler), i).performClick();
        assertTrue(e.isFinishing());
        // Finishing e does not by itself hand its result back, so the shadow delivers e's result
        // code and data to a as an activity result.
        shadowOf(a).receiveResult(pick, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    /** The view of a list row, laying the list out first. */
    static View row(RecyclerView rv, int pos) {
        // A RecyclerView creates no view holders until it is measured and laid out, here exactly
        // 1080 wide and at most 4000 high. Rows past that height are not laid out, so a far
        // position gives no holder and itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Picks item i (from 0) of the open action sheet. */
    static void sheet(int i) throws Exception {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(i).performClick();
        settle();
    }

    /** Picks reason i of the open reason popup. */
    static void reason(int i) throws Exception {
        // The reason list lives in a PopupWindow, not in the activity's view tree, so it is found
        // as the latest popup the application's shadow recorded.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(pop.findViewById(R.id.why_pop_recycler), i).performClick();
        settle();
    }
}
