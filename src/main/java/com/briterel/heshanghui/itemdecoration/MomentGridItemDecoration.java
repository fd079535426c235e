/*
 * Spaces grid items: every item gets bottom spacing, and every item except the first of each row
 * gets left spacing, with the row length given by itemNum.
 */
package com.briterel.heshanghui.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MomentGridItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpace;
        private int itemNum;

            public MomentGridItemDecoration(int itemSpace,
            int itemNum) {
            this.itemSpace = itemSpace;
            this.itemNum = itemNum;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemSpace;
            // Uses the layout position; with itemNum 3, positions 0, 3 and 6 start rows and get no
            // left margin.
            int itemPosition = parent. getChildLayoutPosition(view);
            // 每行第一个不留左边距
            if (itemPosition % itemNum == 0) {
            outRect.left = 0;
            } else {
            outRect.left = itemSpace;
            }

    }
}
