/*
 * Reserves a gap the drawable's intrinsic height below every item. It paints the drawable in a
 * band ending at each visible child's top edge, across the parent's width less its horizontal
 * padding.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PayRecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Drawable mDrawable;
    private int mColorId;


    public PayRecyclerItemDecoration(Context context, int color) {
        mContext = context;
        // The int is used as a drawable resource id, so the divider thickness comes from that
        // drawable's intrinsic height.
        mDrawable=ContextCompat.getDrawable(mContext, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mDrawable.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect bounds=new Rect();
        bounds.left=parent.getPaddingLeft();
        bounds.right=parent.getWidth()-parent.getPaddingRight();
        // The loop starts at index 0, so a band is drawn above the first visible child as well.
        for (int i=0;i<parent.getChildCount();i++){
        //第i个View
        View child=parent.getChildAt(i);
        bounds.bottom=child.getTop();
        bounds.top=bounds.bottom-mDrawable.getIntrinsicHeight();
        mDrawable.setBounds(bounds);
        mDrawable.draw(c);
        }
        }
}
