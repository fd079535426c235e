/*
 * Builds a vertical list of option groups from BigClassification data: each group gets a title
 * TextView and a FlowLayout row of RadioButtons, one per SmallClassification. Clicking an option
 * does four things in order: it unselects the selected sibling in the same row, restyles the
 * clicked button, records its SpecificationID on the group, and then notifies the listener.
 * Selection lives only in each button's selected state and the group's selectSpecificationID
 * field.
 */
package com.briterel.heshanghui.skuselect;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tm.gmy.R;

import java.util.List;

/**
 * Spec picker: one titled row of options per group, one choice per row. The row's FlowLayout is
 * tagged with its index + 1000 and each option with its index in the row; every choice is passed
 * to the listener with the group's bigIndex and selectSpecificationID set.
 */
public class ShoppingSelectView extends LinearLayout {
    /**
     * May be null; clicks still change the selection then, they just report nothing.
     */
    private OnSelectedListener mListener;

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds every row from scratch, so all buttons start unselected even if a group's
     * selectSpecificationID already holds a value; it also writes bigIndex into the passed
     * objects.
     */
    public void setData(List<BigClassification> data) {
        removeAllViews();
        // dp truncates, e.g. 8 at density 2.75 gives 22 pixels.
        int pad = dp(8);
        for (int i = 0; i < data.size(); i++) {
            final BigClassification big = data.get(i);
            big.bigIndex = i;
            TextView title = new TextView(getContext());
            title.setText(big.title);
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(0, pad, 0, pad);
            addView(title);
            final FlowLayout row = new FlowLayout(getContext());
            row.setTag(i + 1000);
            addView(row);
            // A group with no list still gets its title and an empty row, so row tags stay in step
            // with group indexes.
            if (big.list == null) {
                continue;
            }
            for (int j = 0; j < big.list.size(); j++) {
                final BigClassification.SmallClassification small = big.list.get(j);
                final RadioButton button = new RadioButton(getContext());
                button.setTag(j);
                button.setText(small.name);
                button.setButtonDrawable(null);
                button.setPadding(pad * 2, pad, pad * 2, pad);
                // Each button needs its own GradientDrawable: mark casts the background to that
                // type and changes its stroke per button.
                button.setBackground(new GradientDrawable());
                // An isQty of "0" disables the option; a disabled view gets no click, so it never
                // reaches the selected state.
                button.setEnabled(!"0".equals(small.isQty));
                // Runs after setEnabled because mark picks black or the enable colour from
                // isEnabled.
                mark(button, false);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this row's children are cleared, so choices in other groups stay;
                        // the cast holds because only RadioButtons are added to a row.
                        for (int k = 0; k < row.getChildCount(); k++) {
                            RadioButton other = (RadioButton) row.getChildAt(k);
                            if (other.isSelected()) {
                                mark(other, false);
                            }
                        }
                        mark(button, true);
                        big.selectSpecificationID = small.SpecificationID;
                        if (mListener != null) {
                            mListener.onSelected(big);
                        }
                    }
                });
                row.addView(button);
            }
        }
    }

    /**
     * Selected buttons get colorTabBlue text and a matching 1-pixel border; unselected ones get
     * black or enable text and a gray_background border.
     */
    private void mark(RadioButton button, boolean selected) {
        int color = ContextCompat.getColor(getContext(),
                selected ? R.color.colorTabBlue : button.isEnabled() ? R.color.black : R.color.enable);
        button.setSelected(selected);
        button.setTextColor(color);
        GradientDrawable bg = (GradientDrawable) button.getBackground();
        bg.setCornerRadius(dp(4));
        bg.setStroke(1, selected ? color : ContextCompat.getColor(getContext(), R.color.gray_background));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
