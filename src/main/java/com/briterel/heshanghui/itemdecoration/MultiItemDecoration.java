/*
 * Spaces the items that follow a leading run of title items; the title items get no offsets.
 */
package com.briterel.heshanghui.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MultiItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int titleCount;

    public MultiItemDecoration(int space, int titleCount) {
        this.space = space;
        this.titleCount = titleCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                /*1.设置竖直方向的偏移量*/
        //获取位置
        int pos = parent.getChildAdapterPosition(view);
        if (pos < titleCount) {
            // 标题项不设置间隔
            return;
        }
        // 设置竖向偏移量
        outRect.bottom = space;
        // Example with titleCount 1: position 1 gives (1-1)%2 == 0 and also gets right spacing,
        // position 2 gets only left and bottom, and position 3 gets right spacing again.
        outRect.left = space;
        //设置水平方向的偏移量

        if ((pos - titleCount) % 2 == 0) {
            //若是第1或第3个Item，则要设置右偏移量
            outRect.right = space;
        }

    }
}
