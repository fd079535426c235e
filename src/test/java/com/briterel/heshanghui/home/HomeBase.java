/*
 * Shared helpers for the home, catalog and store Robolectric tests: adding products to the fake
 * backend state, finding the popup on screen, forcing a RecyclerView to lay out so its rows exist,
 * reading one text from every row and asserting which screen a click starts. Rows only exist after
 * a layout pass, so row forces one at a fixed size, and texts and most list checks in the tests go
 * through it.
 */
package com.briterel.heshanghui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home/catalog/store tests: popups, list rows, texts and started screens. */
abstract class HomeBase extends AppTestBase {

    /** Adds n copies of the nuts product (ids c1..cn) after the seeded ones. */
    void addProducts(int n) {
        // A Gson round trip gives a separate copy of product "3", so changing id and sort below
        // leaves the seeded product as it was.
        Gson gson = new Gson();
        for (int i = 1; i <= n; i++) {
            State.Product p = gson.fromJson(gson.toJson(backend.state.product("3")), State.Product.class);
            p.id = "c" + i;
            // For example, addProducts(9) adds ids c1 to c9 with sort 11 to 19.
            p.sort = 10 + i;
            backend.state.products.add(p);
        }
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null both when no popup was ever shown and when the latest one was dismissed, so
        // a test can check a popup closed with assertNull.
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The laid-out row at pos of a list. */
    static View row(RecyclerView rv, int pos) {
        // Scrolling first moves pos into the range the following layout pass binds.
        rv.scrollToPosition(pos);
        // Robolectric runs no layout on its own, so the list is measured and laid out explicitly
        // at 1080 by 20000 pixels; the tall height keeps many rows bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        // If pos was not laid out the holder is null and this throws a NullPointerException rather
        // than failing an assertion.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of view id in each row of a list. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Each item goes through row, so a list of n items is laid out n times; an empty adapter
        // gives an empty list, in adapter order otherwise.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** Clicks v, lets the answers arrive and returns the next screen started by a. */
    static Intent started(Activity a, View v, Class<?> cls) throws Exception {
        v.performClick();
        settle();
        Intent i = nextStarted(a);
        // Only the target class is asserted; extras are left to the caller through the returned
        // intent.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
