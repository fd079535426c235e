/*
 * Shared base for the data-card tests. It fixes the seed card number, signs in with that card
 * chosen, looks up backend card records, and finds and presses the latest button dialog.
 */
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
    /**
     * useCard pairs this number with card id "1".
     */
    static final String CARD = "14400000001";

    /** Logs in as user 1 and chooses the seed card as LiuliangKaGLActivity does. */
    void useCard() throws Exception {
        login();
        LoginInfoUtil.setPhoneNum(CARD);
        LoginInfoUtil.setLiuLiAngKaId("1");
    }

    /**
     * Linear search by number over backend.state.cards. Returns null for an unknown number, so
     * callers that chain a field access need a seeded number.
     */
    State.Card card(String no) {
        for (State.Card c : backend.state.cards) {
            if (c.no.equals(no)) {
                return c;
            }
        }
        return null;
    }

    /** The latest dialog still showing that has buttons (not the loading dialog). */
    static Dialog dialog() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, so the most recent showing dialog wins. The alert_positive
        // check covers app dialogs that are not AlertDialog subclasses.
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
        // App dialogs are searched by button id first; for either AlertDialog type the button
        // comes from getButton instead. Precondition: a matching dialog must be showing.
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
