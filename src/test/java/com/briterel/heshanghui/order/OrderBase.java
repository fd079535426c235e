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

/** Helpers of the cart/order tests: typing, list rows, the shown dialog's buttons. */
abstract class OrderBase extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of a list. */
    static List<View> rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    static List<View> rows(Activity a, int id) {
        return rows(a.findViewById(id));
    }

    static List<View> rows(View root, int id) {
        return rows(root.findViewById(id));
    }

    /** Taps the view id inside a row and waits. */
    static void tap(View row, int id) throws Exception {
        row.findViewById(id).performClick();
        settle();
    }

    /** Texts of all TextViews in a view tree. */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The view of MyOrderActivity's shown tab. */
    static View tab(MyOrderActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    static List<View> shown(MyOrderActivity a) {
        return rows(tab(a), R.id.orderlist_list);
    }

    static void confirm() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.alert_positive).performClick();
        settle();
    }
}
