/*
 * Wrapping row layout with a fixed 10 dp gap between children and between rows. onMeasure measures
 * every child against the parent's specs, then runs place without layout to get the total height.
 * onLayout runs the same pass with layout on, so both passes wrap at the same points while the
 * width matches. The measured width is always the spec's size, whatever its mode.
 */
package com.briterel.heshanghui.skuselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 */
public class FlowLayout extends ViewGroup {
    private final int mSpace;

    public FlowLayout(Context context) {
        super(context);
        // 10 dp in px, e.g. 20 at density 2; used both across and down.
        mSpace = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Dry run: only the height of the rows is needed here.
        int height = place(MeasureSpec.getSize(widthMeasureSpec), false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the rows for the given width, laying the children out if asked, and returns the
     * height they take.
     */
    private int place(int width, boolean layout) {
        // Right edge children may reach; coordinates are relative to this view.
        int max = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds a child, so one wider than the row sits alone
            // rather than leaving an empty row. With width 300, no padding and a 20 px gap, 120 px
            // children land at x 0 and 140, and the third (280+120 > 300) starts the next row.
            if (x > getPaddingLeft() && x + w > max) {
                x = getPaddingLeft();
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            // The gap follows every child, even the last in its row, but is not counted when
            // testing whether the next child fits.
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
        // Bottom of the last row plus bottom padding; with no visible children this is just the
        // vertical padding.
        return y + rowHeight + getPaddingBottom();
    }
}
