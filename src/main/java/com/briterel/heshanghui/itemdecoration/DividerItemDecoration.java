/*
 * Convenience divider that fixes the colour to R.color.gray_background and defaults the thickness
 * to 1 px; orientation comes from the caller, and all drawing is done by RecycleViewDivider.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;

import com.tm.gmy.R;

/**
 * Grey line of the given height (px, 1 by default) after every item of a list with the given
 * orientation.
 */
public class DividerItemDecoration extends RecycleViewDivider {

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight) {
        super(context, orientation, dividerHeight, R.color.gray_background);
    }
}
