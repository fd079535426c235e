/*
 * Builds a bottom-anchored dialog from a builder: create() inflates one row per item into the item
 * box, fills the cancel row, and binds every row to a click handler that dismisses the dialog and
 * reports the row's index. The builder's fields are read when create() runs, except listener,
 * which each click reads from the builder at tap time, so a listener set after create() still
 * takes effect. setItems must be called before create(), since the loop reads items.length.
 */
package com.briterel.heshanghui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.gmy.R;

/**
 * Bottom sheet listing the items above a cancel entry. Any tap closes it and tells the listener
 * the index: 0 for cancel, 1..n for the items in the order given.
 */
public class LD_ActionSheet extends Dialog {

    private LD_ActionSheet(Context context) {
        super(context);
        // Removes the title bar; the feature must be requested before setContentView, which
        // create() calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String cancelString;
        private String[] items;
        private OnActionSheetselectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setcancelString(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setItems(String... items) {
            this.items = items;
            return this;
        }

        public Builder setListner(OnActionSheetselectListener listener) {
            this.listener = listener;
            return this;
        }

        public LD_ActionSheet create() {
            LD_ActionSheet dialog = new LD_ActionSheet(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_action_sheet, null);
            LinearLayout box = view.findViewById(R.id.action_sheet_items);
            for (int i = 0; i < items.length; i++) {
                // Inflating with box as parent but attachToRoot false gives the row box's layout
                // params; it is then added explicitly so rows keep the order of items.
                TextView item = (TextView) inflater.inflate(R.layout.dialog_action_sheet_item, box, false);
                item.setText(items[i]);
                box.addView(item);
                // Items are numbered from 1 so that 0 stays free for cancel: items {"Camera",
                // "Album"} report 1 and 2.
                bind(dialog, item, i + 1);
            }
            TextView cancel = view.findViewById(R.id.action_sheet_cancel);
            cancel.setText(cancelString);
            bind(dialog, cancel, 0);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own shapes show instead of the
            // default dialog frame; bottom gravity and MATCH_PARENT width pin the sheet full-width
            // to the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private void bind(final Dialog dialog, View view, final int index) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes first, so the dialog is already closing when the listener
                    // runs, and a null listener still closes it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.itemSelect(dialog, index);
                    }
                }
            });
        }

        public interface OnActionSheetselectListener {
            void itemSelect(Dialog dialog, int index);
        }
    }
}
