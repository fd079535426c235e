// Stand-in for Android-PickerView 4.x (not served): a dialog with the platform DatePicker (spinners;
// year, month, day fields hidden as the type says); OK hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final AlertDialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type) {
        final DatePicker picker = new DatePicker(context, null, 0, 0);
        picker.setCalendarViewShown(false);
        String[] fields = {"year", "month", "day"};
        for (int i = 0; type != null && i < fields.length; i++) {
            View field = picker.findViewById(Resources.getSystem().getIdentifier(fields[i], "id", "android"));
            if (field != null && !type[i]) {
                field.setVisibility(View.GONE);
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar date = Calendar.getInstance();
                    date.clear();
                    date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    // Passes the OK button as v, where the library passes the view given to
                    // show(View), which this stub lacks.
                    listener.onTimeSelect(date.getTime(), ((AlertDialog) d).getButton(which));
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
