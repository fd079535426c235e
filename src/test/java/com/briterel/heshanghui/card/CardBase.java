package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.tm.gmy.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Helpers of the data-card tests: the signed-in user with a chosen card, typing, rows and dialogs. */
abstract class CardBase extends AppTestBase {
    static final String CARD = "14400000001";

    /** Logs in as user 1 and chooses the seed card as LiuliangKaGLActivity does. */
    void useCard() throws Exception {
        login();
        LoginInfoUtil.setPhoneNum(CARD);
        LoginInfoUtil.setLiuLiAngKaId("1");
    }

    State.Card card(String no) {
        for (State.Card c : backend.state.cards) {
            if (c.no.equals(no)) {
                return c;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of a list. */
    static List<View> rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** Texts of all TextViews in a view tree. */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The latest dialog still showing that has buttons (not the loading dialog). */
    static Dialog dialog() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            if (d.isShowing() && (d instanceof android.app.AlertDialog || d instanceof android.support.v7.app.AlertDialog || d.findViewById(R.id.alert_positive) != null)) {
                return d;
            }
        }
        return null;
    }

    /** Texts shown by the latest dialog. */
    static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Presses the latest dialog's positive (or negative) button: an app dialog or a platform/support AlertDialog. */
    static void press(boolean positive) throws Exception {
        Dialog d = dialog();
        View b = d.findViewById(positive ? R.id.alert_positive : R.id.alert_negative);
        int which = positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        if (d instanceof android.app.AlertDialog) {
            b = ((android.app.AlertDialog) d).getButton(which);
        } else if (d instanceof android.support.v7.app.AlertDialog) {
            b = ((android.support.v7.app.AlertDialog) d).getButton(which);
        }
        b.performClick();
        settle();
    }
}
