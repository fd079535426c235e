/*
 * Shared helpers of the coupon, points and income tests on top of AppTestBase; this part reads the
 * texts of the dialog last shown.
 */
package com.briterel.heshanghui.points;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.tm.gmy.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the coupon, points and income tests: typing, list rows, texts, the shown dialog. */
abstract class PointsBase extends AppTestBase {

    /** Texts of the latest dialog. */
    static String dialog() {
        // Joins every text under the latest dialog's decor view, so callers match with contains;
        // if no dialog has been shown, getLatestDialog gives null and this throws.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

}
