/*
 * Shared helpers for the account tests: the error text of a field, whether a toast appeared, and
 * the verification code the backend replacement stored for a phone after a send button is clicked.
 */
package com.briterel.heshanghui.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.briterel.heshanghui.AppTestBase;
import com.tm.gmy.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account tests: typing, field errors, the shown dialog's buttons. */
abstract class AccountBase extends AppTestBase {

    /** True once a toast with this text was shown (later toasts of other screens may cover it). */
    static boolean shown(String toast) {
        return ShadowToast.showedToast(toast);
    }

    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        // Null when the field shows no error, so a test can assertNull on a field that passed its
        // check.
        return e == null ? null : e.toString();
    }

    /** Asks the backend for a code the way the screen does and reads it as the user reads the text. */
    String code(Activity a, int sendId, String phone) throws Exception {
        click(a, sendId);
        waitFor(() -> backend.state.codes.containsKey(phone));
        return backend.state.codes.get(phone);
    }

}
